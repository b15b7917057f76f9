// Stand-in for the IDE's Addin: an extension part the host initializes at start-up.
package oracle.ide;

public interface Addin
{
    void initialize();
}
