// Stand-in for the IDE's KeyUtil: the accelerator text of a command for tooltips.
package oracle.ide.keyboard;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.KeyStroke;

public class KeyUtil
{
    /** E.g. "Ctrl+Enter"; empty when the command has no key stroke. */
    public static String getAcceleratorTooltip(KeyStrokeMap map, int cmdId)
    {
        List<KeyStroke> strokes = map.getKeyStrokes(cmdId);
        if (strokes.isEmpty())
        {
            return "";
        }
        KeyStroke ks = strokes.get(0);
        String mods = InputEvent.getModifiersExText(ks.getModifiers());
        String key = KeyEvent.getKeyText(ks.getKeyCode());
        return mods.length() > 0 ? mods + "+" + key : key;
    }
}
