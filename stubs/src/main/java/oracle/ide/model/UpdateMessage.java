// Stand-in for the IDE's UpdateMessage: the change an observed object tells its observers about.
package oracle.ide.model;

public class UpdateMessage
{
}
