// Stand-in for the IDE's ContextMenu: a popup menu shown where the context's mouse event happened.
package oracle.ide.controller;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import oracle.ide.Context;

public class ContextMenu
{
    private final JPopupMenu _popup = new JPopupMenu();

    public JPopupMenu getGUI()
    {
        return _popup;
    }

    public JMenuItem add(JMenuItem item)
    {
        return _popup.add(item);
    }

    public void show(Context context)
    {
        if (_popup.getComponentCount() > 0 && context.getEvent() instanceof MouseEvent)
        {
            MouseEvent e = (MouseEvent) context.getEvent();
            _popup.show((Component) e.getSource(), e.getX(), e.getY());
        }
    }
}
