// Stand-in for the IDE's EditorAddin: describes an editor class the EditorManager can open.
package oracle.ide.editor;

import oracle.ide.Addin;
import oracle.ide.util.MenuSpec;

public abstract class EditorAddin implements Addin
{
    public abstract Class getEditorClass();

    public MenuSpec getMenuSpecification()
    {
        return null;
    }

    /** Whether this editor opens by default for the node classes it is registered with. */
    public boolean isDefault()
    {
        return false;
    }

    public boolean isDuplicable()
    {
        return true;
    }

    public boolean restoreAtStartup()
    {
        return false;
    }

    public void initialize()
    {
    }
}
