// Stand-in for the IDE's KeyStrokeMap: the key strokes bound to command ids.
package oracle.ide.keyboard;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.KeyStroke;

public class KeyStrokeMap
{
    private final Map<KeyStroke, Integer> _map = new LinkedHashMap<KeyStroke, Integer>();

    public void put(KeyStroke keyStroke, int cmdId)
    {
        _map.put(keyStroke, Integer.valueOf(cmdId));
    }

    public Map<KeyStroke, Integer> getMap()
    {
        return _map;
    }

    public List<KeyStroke> getKeyStrokes(int cmdId)
    {
        List<KeyStroke> list = new ArrayList<KeyStroke>();
        for (Map.Entry<KeyStroke, Integer> e : _map.entrySet())
        {
            if (e.getValue().intValue() == cmdId)
            {
                list.add(e.getKey());
            }
        }
        return list;
    }
}
