// Stand-in for the IDE's LifecycleEvent: a server instance changed its status.
package oracle.jdeveloper.server.lifecycle;

import oracle.jdeveloper.server.InstanceInfo;

public class LifecycleEvent {
    private final InstanceInfo _info;
    private final InstanceStatus _status;

    public LifecycleEvent(InstanceInfo info, InstanceStatus status) {
        _info = info;
        _status = status;
    }

    public InstanceInfo getInstanceInfo() {
        return _info;
    }

    public InstanceStatus getStatus() {
        return _status;
    }
}
