// Stand-in for the IDE's Controller: handles IdeActions and decides whether they are enabled.
package oracle.ide.controller;

import oracle.ide.Context;

public interface Controller
{
    /** True when this controller handled the action; the host then asks no one else. */
    boolean handleEvent(IdeAction action, Context context);

    /** True when this controller took care of the action's state (enabled); the host then stops. */
    boolean update(IdeAction action, Context context);
}
