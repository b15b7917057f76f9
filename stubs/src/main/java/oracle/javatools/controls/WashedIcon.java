// Stand-in for the IDE's washed icon: another icon painted faded by a given amount.
package oracle.javatools.controls;

import java.awt.AlphaComposite;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Icon;

public class WashedIcon implements Icon
{
    private final Icon m_icon;
    private final float m_wash;

    /** wash 0 paints the icon as it is, 1 not at all. */
    public WashedIcon(Icon icon, float wash)
    {
        m_icon = icon;
        m_wash = Math.max(0f, Math.min(1f, wash));
    }

    public void paintIcon(Component c, Graphics g, int x, int y)
    {
        Graphics2D g2 = (Graphics2D)g.create();
        try
        {
            g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f - m_wash));
            m_icon.paintIcon(c, g2, x, y);
        }
        finally
        {
            g2.dispose();
        }
    }

    public int getIconWidth()
    {
        return m_icon.getIconWidth();
    }

    public int getIconHeight()
    {
        return m_icon.getIconHeight();
    }
}
