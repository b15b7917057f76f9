package oracle.adf.logging.dt.analyzer.ui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;

import oracle.adf.logging.dt.analyzer.model.LogMessageNode;
import oracle.adf.logging.dt.analyzer.model.ODLogMessage;
import oracle.adf.logging.dt.analyzer.res.LogAnalyzerArb;
import oracle.ide.controls.AbstractTreeTableModel;
import oracle.ide.controls.TreeTableModel;
import oracle.javatools.icons.OracleIcons;

/**
 * ADFRequestLogTreeTableModel is an TreeTableModel implementation used
 * as the model for tree table that display request operation data.  
 * It extends the AbstractTreeTableModel class provided in IDE - 5 columns are
 * defined: Marker, ADF Message, Context, Elapsed Time (ms), % of Request Time.
 */
public class ADFRequestLogTreeTableModel extends AbstractTreeTableModel {
    /**
     * Built lazily once and shared by all instances. Its order must match the COL_ constants, and
     * the marker column has an empty header.
     */
    private static List<String> columnNames;

    /**
     * the constructor of this class
     * 
     * @param root 
     *        The request operation data to be displayed.
     */

    public ADFRequestLogTreeTableModel(LogMessageNode root) {
        super(root);
    }

    /**
     * Class defines the icon and tooltip for the marker column if any.
     */
    public enum Marker {
        /**
         * No icon and no tip, so the marker renderer leaves the cell blank.
         */
        EMPTY(null, null),
        WARNING_INCOMPLETE(OracleIcons.getIcon("warning.png"),
                           ADFRequestLogTreeTable.ADF_OPERATION_INCOMPLETE);

        private final Icon icon;
        private final String tip;

        Marker(Icon icon, String tip) {
            this.icon = icon;
            this.tip = tip;
        }

        public Icon getIcon() {
            return icon;
        }

        public String getTip() {
            return tip;
        }

        /**
         * Returns "" so the default renderer draws no text next to the icon.
         */
        @Override
        public String toString() {
            return "";
        }
    }

    @Override
    public LogMessageNode getRoot() {
        return (LogMessageNode)super.getRoot();
    }

    /**
     * Returns the number of columns in the model.
     */
    public int getColumnCount() {
        return COLUMNS_COUNT;
    }

    /** 
     * Returns the name for a given column, overrides getColumnName inside
     * AbstractTableModel
     * @param column
     *        a number between 0 and 4 indicating one of the five columns to
     *        display objects from
     * @return name of column
     */
    public String getColumnName(int column) {
        // Out-of-range columns are rejected before the name list is touched.
        if (column < 0 || column >= COLUMNS_COUNT)
            throw new ArrayIndexOutOfBoundsException(column);

        if (columnNames == null) {
            columnNames = new ArrayList<String>();
            columnNames.add("");
            columnNames.add(LogAnalyzerArb.getString(LogAnalyzerArb.ADF_MESSAGE));
            columnNames.add(LogAnalyzerArb.getString(LogAnalyzerArb.ADF_MESSAGE_CONTEXT));
            columnNames.add(LogAnalyzerArb.getString(LogAnalyzerArb.ADF_MESSAGE_TIME));
            columnNames.add(LogAnalyzerArb.getString(LogAnalyzerArb.ADF_MESSAGE_PERCENT));
        }
        return columnNames.get(column);
    }

    /* called when building the actual display
     */
    public Object getValueAt(Object node, int column) {
        LogMessageNode data = checkInput(node);
        final ODLogMessage logMessage = data.getLogMessage();
        switch (column) {
        case COL_MARKER:
            // The warning appears only when the node is instrumented and its end message is
            // missing.
            if (data.isInstrumented() && data.isEndMessageMissing())
                return Marker.WARNING_INCOMPLETE;
            return Marker.EMPTY;
        case COL_ADF_MESSAGE:
            return logMessage.getMessageId();
        case COL_CONTEXT:

            String context = logMessage.getADFContextDataFirstValue();
            // A missing context is shown as an empty string.
            return (context == null) ? "" : context;
        case COL_TIME_MILLIS:
            // Declared as Long. ADFRequestLogTreeTable renders a null value as incomplete.
            return data.getElapsedMillis();
        case COL_TIME_PERCENT:
            // Must be a float[2] for the percent bar to be drawn.
            return data.getPercentOfTotalRequestTime();
        default:
            throw new IllegalArgumentException("Invalid column index");
        }
    }

    @Override
    public LogMessageNode getChild(Object parent, int index) {
        LogMessageNode data = checkInput(parent);
        // An out-of-range index fails in List.get with IndexOutOfBoundsException.
        return data.getChildren().get(index);
    }

    @Override
    public int getChildCount(Object parent) {
        LogMessageNode data = checkInput(parent);
        return data.getChildren().size();
    }

    /**
     * A null node throws NullPointerException from getClass() instead of IllegalArgumentException.
     */
    private LogMessageNode checkInput(Object node) {
        if (!(node instanceof LogMessageNode))
            throw new IllegalArgumentException(node.getClass().getName());
        return (LogMessageNode)node;
    }

    /** overrides TableModel - avoids using JTable based classloaders,
     *  identifies column classes belonging to us
     * */
    @Override
    @SuppressWarnings("unchecked")
    public Class getColumnClass(int column) {
        if (column == ADFRequestLogTreeTableModel.COL_MARKER)
            return Marker.class;
        // TreeTableModel.class marks this as the column that holds the tree.
        if (column == ADFRequestLogTreeTableModel.COL_ADF_MESSAGE)
            return TreeTableModel.class;

        if (column == ADFRequestLogTreeTableModel.COL_TIME_MILLIS)
            return Long.class;

        if (column == ADFRequestLogTreeTableModel.COL_TIME_PERCENT)
            return float[].class;
        return super.getColumnClass(column);
    }

    /**column indexes*/
    public static final int COL_MARKER = 0;
    public static final int COL_ADF_MESSAGE = 1;
    public static final int COL_CONTEXT = 2;
    public static final int COL_TIME_MILLIS = 3;
    public static final int COL_TIME_PERCENT = 4;

    /**
     * Bounds both getColumnCount and the range check in getColumnName.
     */
    public static final int COLUMNS_COUNT = 5;

}
