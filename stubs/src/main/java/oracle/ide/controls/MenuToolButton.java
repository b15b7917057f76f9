// Stand-in for the IDE's menu tool button: a tool button that drops down a popup menu of items.
package oracle.ide.controls;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.event.PopupMenuListener;

/**
 * A click shows the popup below the button (listeners added through addPopupMenuListener fill it
 * while it becomes visible); the button's own action runs as well.
 */
public class MenuToolButton extends ToolButton
{
    private static final int ARROW_WIDTH = 8;
    private final JPopupMenu m_popup = new JPopupMenu();

    public MenuToolButton(Action action)
    {
        super(action);
        setHorizontalAlignment(LEFT);
        addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                showPopup();
            }
        });
    }

    public JPopupMenu getPopupMenu()
    {
        return m_popup;
    }

    public JMenuItem add(JMenuItem item)
    {
        return m_popup.add(item);
    }

    /** The item of the popup (or of its submenus) whose action is the given one, else null. */
    public JMenuItem findPopupItem(Action action)
    {
        return find(m_popup.getSubElements(), action);
    }

    private static JMenuItem find(MenuElement[] elements, Action action)
    {
        for (MenuElement element : elements)
        {
            if (element instanceof JMenuItem && ((JMenuItem)element).getAction() == action)
            {
                return (JMenuItem)element;
            }
            JMenuItem inner = find(element.getSubElements(), action);
            if (inner != null)
            {
                return inner;
            }
        }
        return null;
    }

    public void addPopupMenuListener(PopupMenuListener listener)
    {
        m_popup.addPopupMenuListener(listener);
    }

    /** Room for the drop-down arrow right of the icon. */
    public Dimension getPreferredSize()
    {
        Dimension d = super.getPreferredSize();
        return new Dimension(d.width + ARROW_WIDTH, d.height);
    }

    protected void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        int x = getWidth() - ARROW_WIDTH;
        int y = getHeight() / 2 - 1;
        g.setColor(isEnabled() ? getForeground() : Color.GRAY);
        g.fillPolygon(new int[] { x, x + 5, x + 2 }, new int[] { y, y, y + 3 }, 3);
    }

    protected void showPopup()
    {
        if (isShowing() && !m_popup.isVisible())
        {
            m_popup.show(this, 0, getHeight());
        }
    }
}
