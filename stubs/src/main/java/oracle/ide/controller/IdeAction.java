// Stand-in for the IDE's IdeAction: one Swing action per command id, run by controllers or a Command.
package oracle.ide.controller;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.editor.EditorManager;

/**
 * actionPerformed asks the controllers registered for the active editor, then the action's own
 * controllers (those that are Swing components only while they show), in order, and if none
 * handles it runs a new instance of the action's Command class.
 */
public class IdeAction extends AbstractAction
{
    private static final Map<Integer, IdeAction> s_actions = new HashMap<Integer, IdeAction>();

    private final int _cmdId;
    private String _cmdClass;
    private final List<Controller> _controllers = new ArrayList<Controller>();

    private IdeAction(int cmdId)
    {
        _cmdId = cmdId;
    }

    /** The one action of the id, created on first use. */
    public static synchronized IdeAction get(int cmdId)
    {
        IdeAction action = s_actions.get(cmdId);
        if (action == null)
        {
            action = new IdeAction(cmdId);
            s_actions.put(cmdId, action);
            Ide.getIdeActionMap().put(Integer.valueOf(cmdId), action);
        }
        return action;
    }

    /** The one action of the id, given its command class, name, category, mnemonic and icon. */
    public static synchronized IdeAction get(int cmdId, String cmdClass, String name,
                                             String category, Integer mnemonic, Icon icon,
                                             Object data, boolean enabled)
    {
        IdeAction action = get(cmdId);
        if (action._cmdClass == null)
        {
            action._cmdClass = cmdClass;
            action.putValue(Action.NAME, name);
            action.putValue("Category", category);
            if (mnemonic != null && mnemonic.intValue() != 0)
            {
                action.putValue(Action.MNEMONIC_KEY, mnemonic);
            }
            action.putValue(Action.SMALL_ICON, icon);
            action.putValue("Data", data);
            action.setEnabled(enabled);
        }
        return action;
    }

    public int getCommandId()
    {
        return _cmdId;
    }

    public synchronized void addController(Controller controller)
    {
        if (!_controllers.contains(controller))
        {
            _controllers.add(controller);
        }
    }

    public synchronized void removeController(Controller controller)
    {
        _controllers.remove(controller);
    }

    private synchronized List<Controller> controllers(Context context)
    {
        List<Controller> all =
            new ArrayList<Controller>(EditorManager.getEditorManager().getControllers(context.getView()));
        for (Controller controller : _controllers)
        {
            // A controller that is a Swing component (a panel of a view) takes part while it shows.
            if (!(controller instanceof Component) || ((Component) controller).isShowing())
            {
                all.add(controller);
            }
        }
        return all;
    }

    /** Lets the controllers set the state of the action, as the host does before a menu shows. */
    public void updateAction(Context context)
    {
        for (Controller controller : controllers(context))
        {
            if (controller.update(this, context))
            {
                return;
            }
        }
    }

    public void actionPerformed(ActionEvent e)
    {
        performAction(Ide.getContext());
    }

    /** Runs the action on the given context; returns false when nothing handled it. */
    public boolean performAction(Context context)
    {
        for (Controller controller : controllers(context))
        {
            if (controller.handleEvent(this, context))
            {
                return true;
            }
        }
        if (_cmdClass == null)
        {
            return false;
        }
        try
        {
            Command command = (Command) Class.forName(_cmdClass).getDeclaredConstructor().newInstance();
            command.setContext(context);
            command.doit();
            return true;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return false;
        }
    }
}
