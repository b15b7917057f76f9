package oracle.adf.logging.dt.analyzer.ui;

import java.util.EventListener;

/**
 * Listener notified when a selection in the log analyzer changes, for example when the
 * "Group by Id" check box is toggled.
 */
interface SelectionChangedListener extends EventListener {
    /**
     * The event source is the component whose selection changed.
     */
    void selectionChanged(SelectionChangedEvent event);
}
