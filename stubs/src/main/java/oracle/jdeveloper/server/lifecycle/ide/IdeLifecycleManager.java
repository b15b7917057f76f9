// Stand-in for the IDE's IdeLifecycleManager: which server instances are started, and their run info.
package oracle.jdeveloper.server.lifecycle.ide;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import oracle.jdeveloper.server.InstanceInfo;
import oracle.jdeveloper.server.lifecycle.LifecycleException;
import oracle.jdeveloper.server.lifecycle.LifecycleManager;

public class IdeLifecycleManager extends LifecycleManager {
    private static final IdeLifecycleManager s_manager = new IdeLifecycleManager();
    private final Map<String, ServerInstanceInfo> _active = new ConcurrentHashMap<String, ServerInstanceInfo>();

    /** Spelled as the callers spell it. */
    public static IdeLifecycleManager getIdeLifcycleManager() {
        return s_manager;
    }

    public boolean isStarted(InstanceInfo info) {
        return info != null && _active.containsKey(info.getName());
    }

    /** The run info of a started instance, null when it is not started. */
    public ServerInstanceInfo getActiveServerInfo(InstanceInfo info) throws LifecycleException {
        if (info == null)
            throw new LifecycleException("No instance");
        return _active.get(info.getName());
    }

    /** Marks the instance started (run info given) or stopped (null). */
    public void setActiveServerInfo(InstanceInfo info, ServerInstanceInfo active) {
        if (active == null)
            _active.remove(info.getName());
        else
            _active.put(info.getName(), active);
    }
}
