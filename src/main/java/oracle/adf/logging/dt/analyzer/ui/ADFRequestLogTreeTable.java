/*
 * Displays one request's log message tree as a tree table, adding column sizing and per-column
 * renderers on top of JTreeTable. The node-based constructor wraps the root in
 * ADFRequestLogTreeTableModel and delegates to the model-based constructor, which sets the tree
 * and header renderers; it then sizes the columns from the parent width. For each cell,
 * getCellRenderer picks a renderer by column index: a warning icon for the marker column, an
 * incomplete tooltip when the elapsed time is null, and a painted two-color bar for the percent
 * column. Every other column falls back to the inherited renderer. Row 0 is treated as the request
 * root, so its tooltips speak of the request rather than an operation.
 */
package oracle.adf.logging.dt.analyzer.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

import oracle.adf.logging.dt.analyzer.model.LogMessageNode;
import oracle.adf.logging.dt.analyzer.res.LogAnalyzerArb;
import oracle.ide.controls.JTreeTable;

/**
 * ADFRequestLogTreeTable class extends JTreeTable and customizes the
 * cell rendering of the tree table data.
 */
public class ADFRequestLogTreeTable extends JTreeTable {
    /**
     * Constructs an ADFRequestLogTreeTable based on the provided
     * ADFRequestLogTreeTableModel.
     *
     * @param treeTableModel - the ADFRequestLogTreeTableModel
     *
     * @precondition treeTableModel != null
     */

    public ADFRequestLogTreeTable(ADFRequestLogTreeTableModel treeTableModel) {
      super(treeTableModel);
         
        // JTreeTable takes the model as both its tree and its table source. The tree column's cell
        // renderer is then replaced with the extended renderer nested in LogMsgTreeTable, which is
        // handed this table.
        getTree().setCellRenderer(new LogMsgTreeTable.DefaultTreeCellRendererExtended(this));

        // Header renderers setup
         getTableHeader().setDefaultRenderer(new DefaultTableCellRenderer() {
            // One header renderer serves all columns. The elapsed-time header is centered to line
            // up with its centered cells, and every other header is left-aligned.
            @Override
            public Component getTableCellRendererComponent(JTable table,
                                                           Object value, boolean isSelected,
                                                           boolean hasFocus, int row, int column) {

                Component c = super.getTableCellRendererComponent(table,
                                                                  value,
                                                                  isSelected,
                                                                  hasFocus,
                                                                  row,
                                                                  column);
                if (c instanceof JLabel) {
                    JLabel label = (JLabel) c;
                    if (column == ADFRequestLogTreeTableModel.COL_TIME_MILLIS) {
                        label.setHorizontalAlignment(SwingConstants.CENTER);
                    } else {
                        label.setHorizontalAlignment(SwingConstants.LEFT);
                    }
                  }


                return c;
            }
 
            // Returns a new line border in the table's gridColor on each call, so header cells
            // keep an outline even after the second constructor hides the grid on the table body.
            @Override
            public Border getBorder() {
                return BorderFactory.createLineBorder(gridColor);
            }
          });


    }
    /**
     * Constructs an ADFRequestLogTreeTable based on a model built from the
     * provided request root node.  It also performs some additional
     * configuration with regards to the JTable.
     *
     * @param requestRoot - the root log message node of the request
     * @param width - the parent panel width
     *
     * @precondition requestRoot != null
     */
    public ADFRequestLogTreeTable(LogMessageNode requestRoot, int width) {
        // Expects the width of the enclosing panel in pixels. The widths below are preferred
        // values, and the table resizes all columns from them once AUTO_RESIZE_ALL_COLUMNS is
        // restored at the end.
        this(new ADFRequestLogTreeTableModel(requestRoot));
        setAutoResizeMode(AUTO_RESIZE_OFF);
        setShowGrid(false);
        // The marker column holds just an icon, so it is pinned between 30 and 40 pixels, and the
        // elapsed-time column between 40 and 80.
        getColumnModel().getColumn(ADFRequestLogTreeTableModel.COL_MARKER).setMinWidth(30);
        
        getColumnModel().getColumn(ADFRequestLogTreeTableModel.COL_MARKER).setPreferredWidth(40); 
        getColumnModel().getColumn(ADFRequestLogTreeTableModel.COL_MARKER).setMaxWidth(40);



        getColumnModel().getColumn(ADFRequestLogTreeTableModel.COL_TIME_MILLIS).setMinWidth(40);
        getColumnModel().getColumn(ADFRequestLogTreeTableModel.COL_TIME_MILLIS).setPreferredWidth(80);
        getColumnModel().getColumn(ADFRequestLogTreeTableModel.COL_TIME_MILLIS).setMaxWidth(80);
        // Both maximum widths are subtracted first, and the message and context columns each get
        // two fifths of the rest. For a width of 800: 800 - 40 - 80 = 680, msgWidth = 2 * 680 / 5
        // = 272, and the percent column gets 680 - 544 = 136.
        width = width - 40 - 80;
        int msgWidth = 2 * width / 5;
        getColumnModel().getColumn(ADFRequestLogTreeTableModel.COL_ADF_MESSAGE).setMinWidth(50);
        getColumnModel().getColumn(ADFRequestLogTreeTableModel.COL_ADF_MESSAGE).setPreferredWidth(msgWidth);
        getColumnModel().getColumn(ADFRequestLogTreeTableModel.COL_ADF_MESSAGE).setResizable(true);

        getColumnModel().getColumn(ADFRequestLogTreeTableModel.COL_CONTEXT).setMinWidth(60);
        getColumnModel().getColumn(ADFRequestLogTreeTableModel.COL_CONTEXT).setPreferredWidth(msgWidth);
        getColumnModel().getColumn(ADFRequestLogTreeTableModel.COL_ADF_MESSAGE).setResizable(true);

        getColumnModel().getColumn(ADFRequestLogTreeTableModel.COL_TIME_PERCENT).setMinWidth(60);
        // The percent column takes whatever the two message-sized columns leave. TableColumn
        // clamps each preferred width into its min/max range, so a small or negative result falls
        // back to the minimums set here.
        getColumnModel().getColumn(ADFRequestLogTreeTableModel.COL_TIME_PERCENT).setPreferredWidth(width - 2 * msgWidth);
        getColumnModel().getColumn(ADFRequestLogTreeTableModel.COL_ADF_MESSAGE).setResizable(true);


        setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);



    }


    /**
     * Resolved once when the class loads. The model's Marker enum also reads
     * ADF_OPERATION_INCOMPLETE as its warning tooltip.
     */
    static final String ADF_REQUEST_INCOMPLETE =
        LogAnalyzerArb.getString(LogAnalyzerArb.ADF_REQUEST_INCOMPLETE);

    static final String ADF_OPERATION_INCOMPLETE =
        LogAnalyzerArb.getString(LogAnalyzerArb.ADF_OPERATION_INCOMPLETE);


    /**
     * Builds a new renderer on every call for the marker, elapsed-time and percent columns.
     * Because each renderer is fresh, no icon or tooltip carries over from another cell.
     */
    @Override
    public TableCellRenderer getCellRenderer(final int row, final int column) {

        if (column == ADFRequestLogTreeTableModel.COL_MARKER) {
            return new DefaultTableCellRenderer() {

                @Override
                public Component getTableCellRendererComponent(JTable table,
                                                               Object value,
                                                               boolean isSelected,
                                                               boolean hasFocus,
                                                               int row,
                                                               int column) {
                    // For a Marker value, the icon is shown when present and the tooltip comes
                    // from the marker. The exception is row 0, the request root, where the
                    // request-incomplete text replaces the operation text. The default rendering
                    // that follows sets the label text from the value's toString, which is empty
                    // for Marker.
                    setHorizontalAlignment(SwingConstants.CENTER);

                    if (value instanceof ADFRequestLogTreeTableModel.Marker) {
                        ADFRequestLogTreeTableModel.Marker marker = (ADFRequestLogTreeTableModel.Marker)value;
                        if (marker.getIcon() != null)
                            setIcon(marker.getIcon());
                        if (marker.getTip() != null) {
                            setText(null);
                            if (row == 0)
                                setToolTipText(ADF_REQUEST_INCOMPLETE);
                            else
                                setToolTipText(marker.getTip());
                        }
                    }

                    return super.getTableCellRendererComponent(table, value,
                                                               isSelected,
                                                               hasFocus, row,
                                                               column);
                }
            };
        } else if (column == ADFRequestLogTreeTableModel.COL_TIME_MILLIS) {
            return new DefaultTableCellRenderer() {
                @Override
                public Component getTableCellRendererComponent(JTable table,
                                                               Object value,
                                                               boolean isSelected,
                                                               boolean hasFocus,
                                                               int row,
                                                               int column) {

                    setHorizontalAlignment(SwingConstants.CENTER);

                    // A null elapsed time from the model leaves the cell blank. Row 0 gets the
                    // request-incomplete tooltip, and any deeper row gets the operation-incomplete
                    // one.
                    if (value == null) {
                        setText(null);
                        String tip = (row > 0) ? ADF_OPERATION_INCOMPLETE :
                                     ADF_REQUEST_INCOMPLETE;
                        setToolTipText(tip);
                    }
                    return super.getTableCellRendererComponent(table, value,
                                                               isSelected,
                                                               hasFocus, row,
                                                               column);
                }
            };

        } else if (column == ADFRequestLogTreeTableModel.COL_TIME_PERCENT) {
            return new DefaultTableCellRenderer() {
                @Override
                public Component getTableCellRendererComponent(JTable table,
                                                               Object value,
                                                               boolean isSelected,
                                                               boolean hasFocus,
                                                               int row,
                                                               int column) {

                    assert column == ADFRequestLogTreeTableModel.COL_TIME_PERCENT;

                    // Starts as the operation-incomplete text, which is used when the value is not
                    // a two-element float array; row 0 swaps in the request text further down.
                    String tip = ADF_OPERATION_INCOMPLETE;
                    // A two-element array holds the instrumented and uninstrumented shares of
                    // total request time as fractions, read through the index constants at the end
                    // of the class.
                    if (value instanceof float[] &&
                        ((float[])value).length == 2) {

                        float[] percentages = (float[])value;
                        final float instrumentedPercent = percentages[INDEX_INSTRUMENTED_PERCENT];
                        final float uninstrumentedPercent = percentages[INDEX_UNINSTRUMENTED_PERCENT];


                        // The percent format multiplies by 100 and keeps at most one decimal, with
                        // locale-specific symbols. So 0.75 becomes 75% and 1/3 becomes 33.3%.
                        NumberFormat nf = NumberFormat.getPercentInstance();
                        nf.setMaximumFractionDigits(1);
                        // Worked example: 0.3 and 0.1 sum to 0.4, giving relative shares of 75%
                        // and 25%. If both are 0, both shares are 0%.
                        float requestPercentage =
                            instrumentedPercent + uninstrumentedPercent;

                        // recalculate non-rounded two percentages, relatively to (instrumented+uninstrumented) as 100% 
                        float relativeInstrumentedPercent =
                            requestPercentage == 0 ? 0 : instrumentedPercent / requestPercentage;
                        float relativeUninstrumentedPercent =
                            requestPercentage == 0 ? 0 : uninstrumentedPercent / requestPercentage;

                        String[] percents =
                        { nf.format(relativeInstrumentedPercent),
                          nf.format(relativeUninstrumentedPercent) };

                        // The two relative shares fill the message pattern's arguments in order,
                        // instrumented first.
                        tip = LogAnalyzerArb.format(LogAnalyzerArb.ADF_MESSAGE_PERCENT_TIP,
                                                    percents);
                        setToolTipText(tip);
                        
                        // A custom-painted panel is returned in place of the label, so the tooltip
                        // is set on the panel as well. The table takes its tooltip from whichever
                        // component the renderer returns.
                        JPanel percentageBar =
                            new JPanel() { /* instead of setText */

                            @Override
                            protected void paintComponent(Graphics g) {

                                // Bar lengths use the absolute fractions, not the relative ones
                                // shown in the tooltip, scaled to the panel width. In a cell 100
                                // pixels wide and 16 high, 0.3 and 0.1 give a green bar 30 pixels
                                // long at x=2 and an orange bar 10 pixels long at x=32, both 12
                                // pixels high.
                                int w1,
                                w2;
                                int h;

                                // round widths scaled to the cell width

                                w1 =
      Math.round(instrumentedPercent * getWidth());

                                w2 =
      Math.round(uninstrumentedPercent * getWidth());

                                h =
      getHeight() - 2 * INSET_BARGRAPH;

                                g.setColor(Color.green);
                                g.fillRect(INSET_BARGRAPH,
                                           INSET_BARGRAPH, w1, h);

                                g.setColor(Color.orange);
                                // The orange bar starts where the green one ends, so the two
                                // shares read as one continuous bar from the left.
                                g.fillRect(INSET_BARGRAPH + w1, INSET_BARGRAPH, w2, h);
                            }
                        };
                        percentageBar.setToolTipText(tip);
                        return percentageBar;

                    } else {
                        // Any other value renders as a blank label carrying the incomplete
                        // tooltip.
                        if (row == 0)
                            tip = ADF_REQUEST_INCOMPLETE;
                        setText(null);
                        setToolTipText(tip);
                    }
                    return super.getTableCellRendererComponent(table, value,
                                                               isSelected,
                                                               hasFocus, row,
                                                               column);
                }
            };

        }
        // The message and context columns keep JTreeTable's own renderers. The message column is
        // the tree column, according to the model's getColumnClass.
        return super.getCellRenderer(row, column);

    } /* getCellRenderer */
    /**
     * Applied as the x and y offset of both bars and subtracted twice from the cell height.
     */
    static final int INSET_BARGRAPH = 2; // pixel insets around percent bar graph
    /**
     * Position of each value in the float[] the model returns for the percent column.
     */
    private static final int INDEX_INSTRUMENTED_PERCENT =
        0; // index in float[] of instrumented percent value

    private static final int INDEX_UNINSTRUMENTED_PERCENT =
        1; // index in float[] of uninstrumented percent value
} // class ADFRequestLogTreeTable
