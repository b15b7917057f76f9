// Stand-in for the IDE's LifecycleManager: keeps the lifecycle listeners and tells them of status changes.
package oracle.jdeveloper.server.lifecycle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.jdeveloper.server.InstanceInfo;

public class LifecycleManager {
    private static final List<LifecycleListener> s_listeners = new CopyOnWriteArrayList<LifecycleListener>();

    public static void addLifecycleListener(LifecycleListener listener) {
        s_listeners.add(listener);
    }

    public static void removeLifecycleListener(LifecycleListener listener) {
        s_listeners.remove(listener);
    }

    /** Tells every listener in turn, on the calling thread; a failing listener does not stop the others. */
    public static void fireStatusChanged(InstanceInfo info, InstanceStatus status) {
        LifecycleEvent event = new LifecycleEvent(info, status);
        for (LifecycleListener listener : s_listeners) {
            try {
                listener.statusChanged(event);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }
}
