// Stand-in for the IDE's settings: the key stroke options.
package oracle.ide.config;

import oracle.ide.keyboard.KeyStrokeOptions;

public class Settings
{
    private final KeyStrokeOptions _keyStrokeOptions = new KeyStrokeOptions();

    public KeyStrokeOptions getKeyStrokeOptions()
    {
        return _keyStrokeOptions;
    }
}
