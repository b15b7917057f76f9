// Stand-in for the IDE's menu tool button: a tool button that drops down a popup menu of items.
package oracle.ide.controls;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuListener;

/**
 * A click shows the popup below the button (listeners added through addPopupMenuListener fill it
 * while it becomes visible); the button's own action runs as well.
 */
public class MenuToolButton extends ToolButton
{
    private final JPopupMenu m_popup = new JPopupMenu();

    public MenuToolButton(Action action)
    {
        super(action);
        Object name = action.getValue(Action.NAME);
        if (getToolTipText() == null && name != null)
        {
            setToolTipText(name.toString());
        }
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

    private static JMenuItem find(javax.swing.MenuElement[] elements, Action action)
    {
        for (javax.swing.MenuElement element : elements)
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

    protected void showPopup()
    {
        if (isShowing() && !m_popup.isVisible())
        {
            m_popup.show(this, 0, getHeight());
        }
    }
}
