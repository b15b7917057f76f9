// Stand-in for the IDE's KeyStrokeContextRegistry: key stroke contexts by accelerator file name.
package oracle.ide.keyboard;

import java.util.HashMap;
import java.util.Map;

public class KeyStrokeContextRegistry
{
    private final Map<String, KeyStrokeContext> _contexts = new HashMap<String, KeyStrokeContext>();

    public synchronized void addContext(KeyStrokeContext context)
    {
        _contexts.put(context.getName(), context);
    }

    /** The registered context, or null. */
    public synchronized KeyStrokeContext getContext(String name)
    {
        return _contexts.get(name);
    }
}
