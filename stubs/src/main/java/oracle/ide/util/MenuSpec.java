// Stand-in for the IDE's MenuSpec: the caption, icon and tooltip an editor is shown with.
package oracle.ide.util;

import javax.swing.Icon;

public class MenuSpec
{
    private final String _caption;
    private final Icon _icon;
    private final String _toolTip;

    public MenuSpec(String caption, Icon icon)
    {
        this(caption, icon, null);
    }

    public MenuSpec(String caption, Icon icon, String toolTip)
    {
        _caption = caption;
        _icon = icon;
        _toolTip = toolTip;
    }

    public String getCaption()
    {
        return _caption;
    }

    public Icon getIcon()
    {
        return _icon;
    }

    public String getToolTip()
    {
        return _toolTip;
    }
}
