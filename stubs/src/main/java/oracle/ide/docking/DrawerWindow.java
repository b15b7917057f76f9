// Stand-in for the IDE's drawer window: an accordion with one expandable drawer (bar, toolbar, GUI) per View.
package oracle.ide.docking;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.Scrollable;
import javax.swing.UIManager;

import oracle.ide.view.View;

/**
 * Drawers are stacked top to bottom; a click on a drawer's bar expands or collapses it. The GUI
 * of a drawer's view is asked for when the drawer first expands. Expanded drawers share the
 * height left by the bars, each at least MIN_CONTENT_HEIGHT high (the window scrolls beyond).
 */
public class DrawerWindow
{
    private static final int MIN_CONTENT_HEIGHT = 120;

    private final List<Drawer> m_drawers = new ArrayList<Drawer>();
    private final AccordionPanel m_accordion = new AccordionPanel();
    private JScrollPane m_gui;

    /** The id, the owning view and the window settings only matter to a docked window, which
     *  this stand-in never makes: its GUI is placed by the caller. */
    public DrawerWindow(String id, View view, DrawerWindowConfig config)
    {
    }

    public void addDrawer(View view, DrawerConfig config)
    {
        Drawer drawer = new Drawer(view, config);
        m_drawers.add(drawer);
        m_accordion.add(drawer);
        m_accordion.revalidate();
    }

    public void expand(View view)
    {
        Drawer drawer = find(view);
        if (drawer != null)
        {
            drawer.setExpanded(true);
        }
    }

    public Component getGUI()
    {
        if (m_gui == null)
        {
            m_gui = new JScrollPane(m_accordion);
            m_gui.setBorder(null);
            m_gui.getVerticalScrollBar().setUnitIncrement(16);
        }
        return m_gui;
    }

    private Drawer find(View view)
    {
        for (Drawer drawer : m_drawers)
        {
            if (drawer.m_drawerView == view)
            {
                return drawer;
            }
        }
        return null;
    }

    /** One drawer: its bar (disclosure, title, the view's toolbar) and, when expanded, the GUI. */
    private class Drawer extends JPanel
    {
        private final View m_drawerView;
        private final JPanel m_bar = new JPanel(new BorderLayout(4, 0));
        private final JLabel m_title = new JLabel();
        private Component m_content;
        private boolean m_expanded;

        Drawer(View view, DrawerConfig config)
        {
            super(new BorderLayout());
            m_drawerView = view;
            m_title.setText(config == null ? view.getId() : config.getTitle());
            m_title.setIcon(new DisclosureIcon());
            m_title.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
            m_bar.setBackground(new Color(0xE4, 0xE9, 0xF0));
            m_bar.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.GRAY));
            m_bar.add(m_title, BorderLayout.CENTER);
            Component toolbar = view.getToolbar();
            if (toolbar != null)
            {
                if (toolbar instanceof JComponent)
                {
                    ((JComponent)toolbar).setOpaque(false);
                }
                m_bar.add(toolbar, BorderLayout.EAST);
            }
            m_bar.addMouseListener(new MouseAdapter()
            {
                public void mouseClicked(MouseEvent e)
                {
                    setExpanded(!m_expanded);
                }
            });
            add(m_bar, BorderLayout.NORTH);
        }

        int getBarHeight()
        {
            return m_bar.getPreferredSize().height;
        }

        void setExpanded(boolean expanded)
        {
            if (expanded == m_expanded)
            {
                return;
            }
            m_expanded = expanded;
            if (expanded)
            {
                if (m_content == null)
                {
                    m_content = m_drawerView.getGUI();
                }
                if (m_content != null)
                {
                    add(m_content, BorderLayout.CENTER);
                }
            }
            else if (m_content != null)
            {
                remove(m_content);
            }
            m_title.repaint();
            m_accordion.revalidate();
            m_accordion.repaint();
        }

        /** A small triangle: pointing right when collapsed, down when expanded. */
        private class DisclosureIcon implements Icon
        {
            public void paintIcon(Component c, Graphics g, int x, int y)
            {
                g.setColor(UIManager.getColor("Label.foreground"));
                if (m_expanded)
                {
                    g.fillPolygon(new int[] { x + 2, x + 12, x + 7 }, new int[] { y + 4, y + 4, y + 10 }, 3);
                }
                else
                {
                    g.fillPolygon(new int[] { x + 4, x + 10, x + 4 }, new int[] { y + 2, y + 7, y + 12 }, 3);
                }
            }

            public int getIconWidth()
            {
                return 14;
            }

            public int getIconHeight()
            {
                return 14;
            }
        }
    }

    /** Lays the drawers out top to bottom and fills the viewport while it is high enough. */
    private class AccordionPanel extends JPanel implements Scrollable
    {
        AccordionPanel()
        {
            super(null);
        }

        private int expandedCount()
        {
            int n = 0;
            for (Drawer drawer : m_drawers)
            {
                if (drawer.m_expanded)
                {
                    n++;
                }
            }
            return n;
        }

        private int barsHeight()
        {
            int h = 0;
            for (Drawer drawer : m_drawers)
            {
                h += drawer.getBarHeight();
            }
            return h;
        }

        public Dimension getPreferredSize()
        {
            int width = 0;
            for (Drawer drawer : m_drawers)
            {
                width = Math.max(width, drawer.m_bar.getPreferredSize().width);
            }
            Insets in = getInsets();
            return new Dimension(width + in.left + in.right,
                                 barsHeight() + expandedCount() * MIN_CONTENT_HEIGHT + in.top + in.bottom);
        }

        public void doLayout()
        {
            Insets in = getInsets();
            int width = getWidth() - in.left - in.right;
            int expanded = expandedCount();
            int rest = getHeight() - in.top - in.bottom - barsHeight();
            int share = expanded == 0 ? 0 : Math.max(MIN_CONTENT_HEIGHT, rest / expanded);
            int y = in.top;
            for (Drawer drawer : m_drawers)
            {
                int h = drawer.getBarHeight() + (drawer.m_expanded ? share : 0);
                drawer.setBounds(in.left, y, width, h);
                drawer.validate();
                y += h;
            }
        }

        public Dimension getPreferredScrollableViewportSize()
        {
            return getPreferredSize();
        }

        public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction)
        {
            return 16;
        }

        public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction)
        {
            return visibleRect.height;
        }

        public boolean getScrollableTracksViewportWidth()
        {
            return true;
        }

        public boolean getScrollableTracksViewportHeight()
        {
            return getParent() != null && getParent().getHeight() >= getPreferredSize().height;
        }
    }
}
