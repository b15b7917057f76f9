// Stand-in for the IDE's section header: bold title with a rule, optionally expandable by a click.
package oracle.javatools.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * Fires the property "expanded" when a click (or setExpanded) changes the expanded state.
 */
public class Header extends JPanel
{
    public enum Level
    {
        PAGE, SECTION, SUB
    }

    public static final String PROPERTY_EXPANDED = "expanded";

    private final JLabel m_label = new JLabel();
    private Level m_level = Level.SECTION;
    private boolean m_expanded = true;
    private boolean m_expandable = false;

    public Header()
    {
        this(null);
    }

    public Header(String text)
    {
        super(new BorderLayout());
        setOpaque(false);
        m_label.setText(text);
        m_label.setIconTextGap(4);
        add(m_label, BorderLayout.WEST);
        setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 0));
        updateLook();
        m_label.addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent e)
            {
                if (m_expandable)
                {
                    setExpanded(!m_expanded);
                }
            }
        });
    }

    public void setText(String text)
    {
        m_label.setText(text);
        revalidate();
        repaint();
    }

    public String getText()
    {
        return m_label.getText();
    }

    public void setLevel(Level level)
    {
        m_level = level;
        updateLook();
    }

    public boolean isExpanded()
    {
        return m_expanded;
    }

    public void setExpanded(boolean expanded)
    {
        boolean old = m_expanded;
        m_expanded = expanded;
        m_label.repaint();
        firePropertyChange(PROPERTY_EXPANDED, old, expanded);
    }

    public void setExpandable(boolean expandable)
    {
        m_expandable = expandable;
        updateLook();
    }

    private void updateLook()
    {
        Font base = UIManager.getFont("Label.font");
        if (base != null)
        {
            float size = base.getSize2D() + (m_level == Level.PAGE ? 4f : m_level == Level.SECTION ? 1f : 0f);
            m_label.setFont(base.deriveFont(Font.BOLD, size));
        }
        m_label.setIcon(m_expandable ? new DisclosureIcon() : null);
        m_label.setCursor(m_expandable ? Cursor.getPredefinedCursor(Cursor.HAND_CURSOR) : null);
        revalidate();
        repaint();
    }

    /** A rule from the end of the title to the right edge. */
    protected void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        int x = m_label.getX() + m_label.getWidth() + 6;
        int y = m_label.getY() + m_label.getHeight() / 2;
        if (x < getWidth())
        {
            g.setColor(new Color(0xC8, 0xCD, 0xD4));
            g.drawLine(x, y, getWidth() - 1, y);
        }
    }

    private class DisclosureIcon implements Icon
    {
        public void paintIcon(Component c, Graphics g, int x, int y)
        {
            g.setColor(c.getForeground());
            if (m_expanded)
            {
                g.fillPolygon(new int[] { x + 1, x + 10, x + 5 }, new int[] { y + 3, y + 3, y + 9 }, 3);
            }
            else
            {
                g.fillPolygon(new int[] { x + 3, x + 9, x + 3 }, new int[] { y + 1, y + 6, y + 11 }, 3);
            }
        }

        public int getIconWidth()
        {
            return 11;
        }

        public int getIconHeight()
        {
            return 12;
        }
    }
}
