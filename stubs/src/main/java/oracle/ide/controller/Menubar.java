// Stand-in for the IDE's Menubar: the main window's Swing menu bar, with menu items sorted by section.
package oracle.ide.controller;

import java.awt.Component;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import oracle.ide.Ide;

public class Menubar extends JMenuBar
{
    private static final String SECTION = "oracle.ide.menuSection";

    /** A top-level menu; before it shows, its IdeActions are updated by their controllers. */
    public JMenu addMenu(String name, int mnemonic)
    {
        final JMenu menu = createSubMenu(name, mnemonic);
        menu.addMenuListener(new MenuListener()
        {
            public void menuSelected(MenuEvent e)
            {
                for (Component c : menu.getMenuComponents())
                {
                    if (c instanceof JMenuItem && ((JMenuItem) c).getAction() instanceof IdeAction)
                    {
                        ((IdeAction) ((JMenuItem) c).getAction()).updateAction(Ide.getContext());
                    }
                }
            }

            public void menuDeselected(MenuEvent e)
            {
            }

            public void menuCanceled(MenuEvent e)
            {
            }
        });
        add(menu);
        return menu;
    }

    public JMenu getJMenu(String name)
    {
        for (int i = 0; i < getMenuCount(); i++)
        {
            if (getMenu(i).getText().equals(name))
            {
                return getMenu(i);
            }
        }
        return null;
    }

    public JMenuItem createMenuItem(IdeAction action)
    {
        return new JMenuItem(action);
    }

    public JMenu createSubMenu(String label, int mnemonic)
    {
        JMenu menu = new JMenu(label);
        if (mnemonic != 0)
        {
            menu.setMnemonic(mnemonic);
        }
        return menu;
    }

    /** Adds the item to the menu after the items of the same or a lower section. */
    public void add(JMenuItem item, JMenu menu, float section)
    {
        item.putClientProperty(SECTION, Float.valueOf(section));
        int index = 0;
        for (Component c : menu.getMenuComponents())
        {
            Object s = c instanceof JMenuItem ? ((JMenuItem) c).getClientProperty(SECTION) : null;
            if (s != null && ((Float) s).floatValue() > section)
            {
                break;
            }
            index++;
        }
        menu.insert(item, index);
    }
}
