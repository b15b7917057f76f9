// Stand-in for the IDE's ServerInstanceInfo: a started instance and the process it runs in.
package oracle.jdeveloper.server.lifecycle.ide;

import oracle.jdeveloper.runner.JRunProcess;
import oracle.jdeveloper.server.InstanceInfo;

public class ServerInstanceInfo {
    private final InstanceInfo _info;
    private final JRunProcess _process;

    public ServerInstanceInfo(InstanceInfo info, JRunProcess process) {
        _info = info;
        _process = process;
    }

    public InstanceInfo getInstanceInfo() {
        return _info;
    }

    public JRunProcess getInstanceJRunProcess() {
        return _process;
    }
}
