// Stand-in for the IDE's OpenEditorOptions: the context to open and, optionally, the editor class.
package oracle.ide.editor;

import oracle.ide.Context;

public class OpenEditorOptions
{
    private final Context _context;
    private Class _editorClass;

    public OpenEditorOptions(Context context)
    {
        _context = context;
    }

    public Context getContext()
    {
        return _context;
    }

    public Class getEditorClass()
    {
        return _editorClass;
    }

    public void setEditorClass(Class editorClass)
    {
        _editorClass = editorClass;
    }
}
