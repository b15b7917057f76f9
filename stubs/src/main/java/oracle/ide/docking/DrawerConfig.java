// Stand-in for the IDE's drawer settings: the title shown on a drawer's bar.
package oracle.ide.docking;

public class DrawerConfig
{
    private final String m_title;

    public DrawerConfig(String title)
    {
        m_title = title;
    }

    public String getTitle()
    {
        return m_title;
    }
}
