// Stand-in for the IDE's drawer window settings: icon, tab name and title of a docked window (kept, not shown).
package oracle.ide.docking;

import javax.swing.Icon;

public class DrawerWindowConfig
{
    private Icon m_icon;
    private String m_tabName;
    private String m_titleName;

    public DrawerWindowConfig icon(Icon icon)
    {
        m_icon = icon;
        return this;
    }

    public DrawerWindowConfig tabName(String tabName)
    {
        m_tabName = tabName;
        return this;
    }

    public DrawerWindowConfig titleName(String titleName)
    {
        m_titleName = titleName;
        return this;
    }

}
