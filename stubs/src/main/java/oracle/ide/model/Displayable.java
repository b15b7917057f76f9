// Stand-in for the IDE's Displayable: anything the IDE shows with a label, an icon and a tooltip.
package oracle.ide.model;

import javax.swing.Icon;

public interface Displayable
{
    String getShortLabel();

    String getLongLabel();

    Icon getIcon();

    String getToolTipText();
}
