// Stand-in for the IDE's LifecycleListener: told of server status changes.
package oracle.jdeveloper.server.lifecycle;

public interface LifecycleListener {
    void statusChanged(LifecycleEvent event);
}
