// Stand-in for the IDE's Editor: a view that edits the node of its context, shown in an editor tab.
package oracle.ide.editor;

import oracle.ide.controller.ContextMenu;
import oracle.ide.model.UpdateMessage;
import oracle.ide.view.View;

/**
 * The host creates the editor with its no-arg constructor, calls setContext, then open(), and
 * shows getGUI() (with getToolbar() above it) in a tab; closing the tab calls close().
 */
public abstract class Editor extends View
{
    private ContextMenu _contextMenu;

    public Editor()
    {
    }

    public Editor(String id)
    {
        super(id);
    }

    public void open()
    {
    }

    public void close()
    {
    }

    public void update(Object observed, UpdateMessage change)
    {
    }

    /** Editor attributes the host asks for ("scrollable", ...); none by default. */
    public Object getEditorAttribute(String name)
    {
        return null;
    }

    /** An empty context menu the editor's callers fill. */
    public ContextMenu getContextMenu()
    {
        if (_contextMenu == null)
        {
            _contextMenu = new ContextMenu();
        }
        return _contextMenu;
    }
}
