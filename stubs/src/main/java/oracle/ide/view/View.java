// Stand-in for the IDE's View: a part of the IDE window with a GUI, a toolbar and a context.
package oracle.ide.view;

import java.awt.Component;

import oracle.ide.Context;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controls.Toolbar;
import oracle.ide.help.HelpInfo;

public abstract class View
{
    private final String _id;
    private Context _context;

    public View()
    {
        this(null);
    }

    public View(String id)
    {
        _id = id;
    }

    public String getId()
    {
        return _id;
    }

    public abstract Component getGUI();

    /** The toolbar shown above the GUI; none by default. */
    public Toolbar getToolbar()
    {
        return null;
    }

    public Context getContext()
    {
        return _context;
    }

    public void setContext(Context context)
    {
        _context = context;
    }

    public ContextMenu getContextMenu()
    {
        return null;
    }

    public HelpInfo getHelpInfo()
    {
        return null;
    }
}
