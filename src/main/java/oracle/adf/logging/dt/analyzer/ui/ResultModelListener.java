package oracle.adf.logging.dt.analyzer.ui;

import java.util.EventListener;

/**
 * Listener notified when results described by a ResultModelEvent are processed.
 */
public interface ResultModelListener extends EventListener {
    /**
     * Called per result event. allResultsProcessed carries no event.
     */
    public void resultsProcessed(ResultModelEvent event);
    public void allResultsProcessed();
}
