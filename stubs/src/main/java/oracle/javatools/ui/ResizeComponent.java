// Stand-in for the IDE's resizable wrapper: a component with a grip below it to drag its height.
package oracle.javatools.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class ResizeComponent extends JPanel
{
    private static final int GRIP = 5;
    private final Component m_component;
    private int m_height = -1;

    public ResizeComponent(Component component)
    {
        super(new BorderLayout());
        setOpaque(false);
        m_component = component;
        add(component, BorderLayout.CENTER);
        add(new Grip(), BorderLayout.SOUTH);
    }

    /** The wrapped component's own preferred height until the user drags the grip. */
    public Dimension getPreferredSize()
    {
        Dimension d = super.getPreferredSize();
        if (m_height >= 0)
        {
            d.height = m_height + GRIP;
        }
        return d;
    }

    private class Grip extends JComponent
    {
        private int m_startY;
        private int m_startHeight;

        Grip()
        {
            setPreferredSize(new Dimension(10, GRIP));
            setCursor(Cursor.getPredefinedCursor(Cursor.S_RESIZE_CURSOR));
            MouseAdapter drag = new MouseAdapter()
            {
                public void mousePressed(MouseEvent e)
                {
                    m_startY = e.getYOnScreen();
                    m_startHeight = m_component.getHeight();
                }

                public void mouseDragged(MouseEvent e)
                {
                    m_height = Math.max(20, m_startHeight + e.getYOnScreen() - m_startY);
                    ResizeComponent.this.revalidate();
                }
            };
            addMouseListener(drag);
            addMouseMotionListener(drag);
        }

        protected void paintComponent(Graphics g)
        {
            g.setColor(Color.GRAY);
            int x = getWidth() / 2;
            for (int i = -6; i <= 6; i += 3)
            {
                g.fillRect(x + i, 2, 1, 1);
            }
        }
    }
}
