// Stand-in for the IDE's KeyStrokeContext: a named set of key bindings (an accelerator file).
package oracle.ide.keyboard;

public class KeyStrokeContext
{
    private final String _name;
    private final KeyStrokeMap _map;

    public KeyStrokeContext(String name, KeyStrokeMap map)
    {
        _name = name;
        _map = map;
    }

    public String getName()
    {
        return _name;
    }

    public KeyStrokeMap getKeyStrokeMap()
    {
        return _map;
    }
}
