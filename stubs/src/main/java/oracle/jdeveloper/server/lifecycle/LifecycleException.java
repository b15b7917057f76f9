// Stand-in for the IDE's LifecycleException: a server lifecycle request failed.
package oracle.jdeveloper.server.lifecycle;

public class LifecycleException extends Exception {
    public LifecycleException(String message) {
        super(message);
    }
}
