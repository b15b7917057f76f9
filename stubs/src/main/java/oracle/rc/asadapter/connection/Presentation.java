// Stand-in for the server adapter's Presentation: one borrowed view of a server connection.
package oracle.rc.asadapter.connection;

public class Presentation<T> {
    private final T _value;

    public Presentation(T value) {
        _value = value;
    }

    public T get() {
        return _value;
    }
}
