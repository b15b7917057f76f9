// Stand-in for the IDE's AdrsException: a failure looking up an integrated server instance.
package oracle.jdeveloper.adrs;

public class AdrsException extends Exception {
    public AdrsException(String message) {
        super(message);
    }
}
