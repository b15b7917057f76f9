// Stand-in for the IDE's MenuManager: finds the main window's top-level menus by name.
package oracle.ide.controller;

import javax.swing.JMenu;

import oracle.ide.Ide;

public class MenuManager
{
    /** The top-level menu of the main window named so ("File", "Tools", "Run", "Help"), else null. */
    public static JMenu getJMenu(String name)
    {
        return Ide.getMenubar().getJMenu(name);
    }
}
