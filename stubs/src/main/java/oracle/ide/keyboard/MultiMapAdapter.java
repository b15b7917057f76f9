// Stand-in for the IDE's MultiMapAdapter: builds the input map of a key stroke context.
package oracle.ide.keyboard;

import java.util.Map;

import javax.swing.KeyStroke;

public class MultiMapAdapter
{
    /** A new input map binding the context's key strokes to their command ids (Integer). */
    public static MultiInputMap getLocalMap(KeyStrokeOptions options, KeyStrokeContext context)
    {
        MultiInputMap map = new MultiInputMap();
        fillLocalMap(map, options, context);
        return map;
    }

    public static void fillLocalMap(MultiInputMap map, KeyStrokeOptions options,
                                    KeyStrokeContext context)
    {
        map.clear();
        if (context != null)
        {
            for (Map.Entry<KeyStroke, Integer> e : context.getKeyStrokeMap().getMap().entrySet())
            {
                map.put(e.getKey(), e.getValue());
            }
        }
    }
}
