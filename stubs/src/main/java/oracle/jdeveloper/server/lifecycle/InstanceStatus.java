// Stand-in for the IDE's InstanceStatus: the states a server instance passes through.
package oracle.jdeveloper.server.lifecycle;

public enum InstanceStatus {
    STARTING, STARTED, STOPPING, STOPPED
}
