package oracle.adf.logging.dt.analyzer.ui;

import java.beans.PropertyChangeListener;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.table.DefaultTableModel;

import oracle.adf.logging.dt.analyzer.model.ODLogMessage;
import oracle.ide.model.Displayable;
import oracle.javatools.controls.HyperlinkButton;

/**
 * Defines the table model for the results of the LogAnalyzer window
 */
public class LogAnalyzerTableModel extends DefaultTableModel {
    /** Cache of objects used for listening to changes of the items in the table. */
    private final Map<String, PropertyChangeListener> _listenerCache;
    
    /**
     * Indexed by table row in getLogMessage, and emptied together with the rows in clearData.
     */
    private  Vector logMessageVector = new Vector();

    /** Null value returned by getValueAt. */
    private static final Displayable NULL_DISPLAYABLE = new NullDisplayable();
    
    /**
     * Expected classes for the eight result columns. Columns 1 and 3 hold hyperlinks, and column 7
     * holds a related button.
     */
    protected static Class[] cTypes =
        {String.class, HyperlinkButton.class, String.class, HyperlinkButton.class, String.class, String.class, String.class,
         RelatedButton.class};

    LogAnalyzerTableModel() {
        super();
        _listenerCache = new HashMap<String, PropertyChangeListener>(5);
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Editability depends only on row 0's value class, whatever rowIndex is, so it needs at
        // least one row. A null cell becomes NullDisplayable and is not editable.
        final Class columnClass = getValueAt(0, columnIndex).getClass();
        
        if(columnClass.equals(HyperlinkButton.class) || columnClass.equals(RelatedButton.class)){
            return true;
        }
        else{
            return false;
        }
    }

    public String getColumnName(final int column) {
        return super.getColumnName(column);
    }

    /**
     * Never returns null. Empty cells become NULL_DISPLAYABLE, which renders as an empty string.
     */
    public Object getValueAt(final int row, final int column) {
        final Object fromSuper = super.getValueAt(row, column);
        
        if (fromSuper == null) {
            return NULL_DISPLAYABLE;
        }
        
        return fromSuper;
    }
    
    public ODLogMessage getLogMessage(final int row) {
        return (ODLogMessage)logMessageVector.get(row);
    }


    public void clearData() {
        setRowCount(0);
        logMessageVector.clear();
    }

    /**
     * The column IDs are not used. The row is appended as given.
     */
    public void addRow(final Object[] rowData,final String[] columnIDs ) {

        addRow(rowData);
    }

    /**
     * Appends the row and keeps its message at the same index for getLogMessage.
     */
    public void addRow(final Object[] rowData, final ODLogMessage logMessage) {
        logMessageVector.add(logMessage);
        addRow(rowData);
    }

    public void setColumnIdentifiers(final Vector columnIdentifiers) {
        super.setColumnIdentifiers(columnIdentifiers);
        // The cached listeners belong to the old columns, so they are dropped.
        _listenerCache.clear();
    }

    
    /**
     * Returns null for every column except 0 and 3, meaning no custom comparator.
     */
    public Comparator getColumnSortComparator(int column) {
        // The strings in this column should be compared
        // using String.compareTo for desired sort.
        if (column == 0) {
                return new Comparator<String>(){
                    public int compare(String s1, String s2)
                    {
                        return s1.compareTo(s2);
                    }
                };
            
        }

            // Numeric order puts "9" before "10", while string order would not. Button text that
            // is not a number makes Long.valueOf throw NumberFormatException.
            if (column == 3) {
                        // This column contains IDs that should be sorted
                        // numerically rather than alphabetically.  In order to
                        // do the sort numerically, we extract the string values
                        // from the buttons, convert those strings to numbers, then compare
                        // the numbers.
                        return new Comparator<HyperlinkButton>() {
                        public int compare(HyperlinkButton button1, HyperlinkButton button2)
                                    {
                                        final String text1 =
                                            button1.getText();
                                        final String text2 =
                                            button2.getText();
                                        final Long num1 =
                                            Long.valueOf(text1);
                                        final Long num2 =
                                            Long.valueOf(text2);
                                        return num1.compareTo(num2);
                                    }
                                };
            }
            return null;
    }

    /**
     * Empty, never changing implementation of the Displayable interface. Used by
     * getValueAt to return a Displayable rather than NULL.
     */
    private static class NullDisplayable implements Displayable {
        
        public String getShortLabel() {
            return "";
        }

        public String getLongLabel() {
            return getShortLabel();
        }

        public Icon getIcon() {
            return null;
        }

        public String getToolTipText() {
            return getShortLabel();
        }

        public String toString() {
            return getShortLabel();
        }
    }

}
