// Stand-in for the IDE's DocumentInfo: the description and icon of a kind of document.
package oracle.ide.model;

import javax.swing.Icon;

public class DocumentInfo
{
    private final String _description;
    private Icon _icon;
    private Class _iconClass;

    public DocumentInfo(String description, Icon icon)
    {
        _description = description;
        _icon = icon;
    }

    public String getDescription()
    {
        return _description;
    }

    /** The icon comes from the given node class (its getIcon()). */
    public void setIcon(Class nodeClass)
    {
        _iconClass = nodeClass;
    }

    public Icon getIcon()
    {
        if (_icon == null && _iconClass != null)
        {
            try
            {
                _icon = ((Node) _iconClass.getDeclaredConstructor().newInstance()).getIcon();
            }
            catch (Exception e)
            {
                // no icon
            }
        }
        return _icon;
    }
}
