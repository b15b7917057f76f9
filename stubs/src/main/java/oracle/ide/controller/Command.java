// Stand-in for the IDE's Command: the default work of an IdeAction, created from its class name.
package oracle.ide.controller;

import oracle.ide.Context;

public abstract class Command
{
    private final int _id;
    private Context _context;

    public Command(int id)
    {
        _id = id;
    }

    public int getId()
    {
        return _id;
    }

    public Context getContext()
    {
        return _context;
    }

    public void setContext(Context context)
    {
        _context = context;
    }

    /** Returns 0 on success. */
    public abstract int doit() throws Exception;
}
