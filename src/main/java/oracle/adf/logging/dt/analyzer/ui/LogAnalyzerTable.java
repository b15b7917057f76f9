package oracle.adf.logging.dt.analyzer.ui;

import oracle.javatools.ui.table.GenericTable;

/**
 * Specialized table used for showing results of Log Analyzer queries.
 */
public class LogAnalyzerTable extends GenericTable {
    
    
    /**
     * Written by setQueryIsActive. Nothing in this class reads it.
     */
    private boolean _queryIsActive;

    LogAnalyzerTable() {
        super();
    }
    
    /** Sorting is not performed by this table; the request is ignored. */
    public void setSortColumn(final int modelColumn,
                              final boolean isSortAscending) {
    }
    
    void setQueryIsActive(boolean queryIsActive) {
        _queryIsActive = queryIsActive;
    }

}
