// Stand-in for the IDE's Element: a displayable item of the IDE's model (nodes are elements).
package oracle.ide.model;

public interface Element extends Displayable
{
}
