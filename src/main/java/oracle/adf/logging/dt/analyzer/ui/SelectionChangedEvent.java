package oracle.adf.logging.dt.analyzer.ui;

import java.awt.event.ActionEvent;

import oracle.ide.Context;

/**
 * Selection changed event carrying the IDE context of the new selection.
 */
@SuppressWarnings("serial")
class SelectionChangedEvent extends ActionEvent {
    private final Context _context;

    public SelectionChangedEvent(final Object source, final Context context) {
        super(source, ActionEvent.ACTION_PERFORMED, "selection-changed");
        _context = context;
    }

    public Context getContext() {
        // Never returns null. Without a context, each call returns a new empty Context, so calls
        // do not share one instance.
        return _context != null ? _context : new Context();
    }
}
