package oracle.adf.logging.dt.analyzer;

import oracle.ide.Context;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;

/**
 * Controller for the log analyzer action; it is always enabled.
 *
 */
public class LogAnalyzerController implements Controller {   
    public LogAnalyzerController() {
        super();
    }
    
    /**
     * Event receiver
     *
     * @param action      The receiving action
     * @param context     Context associated with the action
     * @return true if we handled the event
     */
    public boolean handleEvent(IdeAction action, Context context) {
        // Returns false, so this controller never claims the event and handling is left to the
        // action's command.
        return false;
    }
    
    /**
     * Update method invoked by the IDE before menu is shown
     *
     * @param action      The receiving action
     * @param context     Context associated with the action
     * @return false for menu items that are not supposed to be visisble or enabled
     */
    public boolean update(IdeAction action, Context context) {
        // Always returns true, so the action stays enabled in every context.
        return true;
    }
}
