// Stand-in for the IDE's server InstanceInfo: a server instance known to the lifecycle manager.
package oracle.jdeveloper.server;

public interface InstanceInfo {
    String getName();
}
