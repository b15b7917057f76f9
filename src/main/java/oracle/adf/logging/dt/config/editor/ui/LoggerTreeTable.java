/*
 * Shows loggers in a tree-table whose first column is a tree drawing each logger with a persistent
 * or transient icon, looked up by name in the shared LogConfigModel. The constructor swaps the
 * base class's tree for that renderer, rebuilds the table model on it, and sizes the columns and
 * viewport. Edit stops and cancels reach the base table and also the listeners registered here.
 * Two flags per edit session make sure an editor removed without a stop or cancel still reaches
 * the listeners as a cancel.
 */
package oracle.adf.logging.dt.config.editor.ui;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeSelectionModel;

import oracle.adf.logging.dt.config.model.LogConfigModel;
import oracle.adf.logging.dt.config.model.LoggerData;
import oracle.ide.controls.JTreeTable;
import oracle.ide.controls.TreeTableModel;
import oracle.ide.controls.TreeTableModelAdapter;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.ui.table.GenericTableHeaderRenderer;
import oracle.javatools.ui.table.GenericTableModel;

public class LoggerTreeTable extends JTreeTable {

    protected HashMap properties;
    protected HashMap customPropertyNodeAndCellEditors;
    protected JTree theTree;
    protected JPanel parentPanel;
    
    /**
     * Kept so the icon renderer can map each tree node back to its LoggerData.
     */
    protected LoggerTableModel treeTableModel = null;
    protected ArrayList cellEditorListeners = new ArrayList();
    
    /**
     * True until editingStopped runs in the current edit session; removeEditor reads it to tell a
     * stopped edit from an abandoned one.
     */
    protected   boolean editingCanceled = true;
    /**
     * Set once editingCanceled has told the listeners, so removeEditor does not report the same
     * cancel twice.
     */
    protected   boolean editingCanceledVisited = false;

    
    public LoggerTreeTable(LoggerTableModel treeTableModel)
    {
        super(treeTableModel);
        
        this.treeTableModel = treeTableModel;
        // Taken before the tree is replaced, so the new tree keeps the base constructor's
        // selection model instead of making its own.
        TreeSelectionModel model = tree.getSelectionModel();
        tree = new TreeTableCellRendererExtended(treeTableModel, this);
        tree.setRootVisible(false);
        tree.setShowsRootHandles(true);
        tree.setSelectionModel(model);
        tree.putClientProperty("JTree.lineStyle", "Angled");

        tree.setCellEditor(new DefaultTreeCellEditor(tree, (DefaultTreeCellRenderer)tree.getCellRenderer()));

        // Rebuilt so the table's rows come from the replacement tree rather than the one the base
        // constructor made.
        super.setModel(new TreeTableModelAdapterExtended(treeTableModel, tree));
        
        setDefaultRenderer(TreeTableModel.class, tree);        
        setDefaultEditor(TreeTableModel.class, new JTreeTable.TreeTableCellEditor(this));

        setDefaultRenderer(String.class, new DefaultTableCellRenderer(){
    
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
            {
                super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                setToolTipText(null);
                return this;            
            }    
            
        });
                
        getTableHeader().setDefaultRenderer(new GenericTableHeaderRenderer());
        setIntercellSpacing(new Dimension(1,1));
        setShowHorizontalLines(true);
        setShowVerticalLines(true);
        setIntercellSpacing(new Dimension(1,1));

        // A JTree reports a row height below 1 when its rows size themselves, so the table falls
        // back to 18 pixels.
        if (tree.getRowHeight() < 1) {
            setRowHeight(18);            
        } else {
            setRowHeight(getRowHeight());
        }
        
        properties = new HashMap();
                   
        // Column 0 holds the tree and gets most of the width.
        getColumnModel().getColumn(0).setWidth(400);
        getColumnModel().getColumn(0).setPreferredWidth(300);

        getColumnModel().getColumn(2).setWidth(50);
        getColumnModel().getColumn(2).setPreferredWidth(50);
        // Runs after the row height is set: with 18-pixel rows the viewport asks for 18 * 15 = 270
        // pixels of height.
        setTableSize();
       
    }

    /**
     * Listeners are called in the order they were added; one added twice is called twice.
     */
    public void addCellEditorListener(CellEditorListener l)
    {
        cellEditorListeners.add(l);
    }
    
    // Number Of Visible Rows to show
    private int getVisibleRowCount() {
        return 15;
    }
    
    // Set Table size
    private void setTableSize() {
        setPreferredScrollableViewportSize(new Dimension((int)getPreferredSize().getWidth(), getRowHeight() * getVisibleRowCount()));
    }

    public void valueChanged(ListSelectionEvent e)
    {
        super.valueChanged(e);
    }    
    
    
    /**
     * Cleared before super because JTable.editingStopped calls removeEditor, which must see the
     * edit as stopped; listeners hear of it only after the value is stored and the editor removed.
     */
    public void editingStopped(ChangeEvent e)
    {
         editingCanceled = false ;       
        super.editingStopped(e);

        for (int i = 0; i < cellEditorListeners.size(); i++)
        {
            ((CellEditorListener)cellEditorListeners.get(i)).editingStopped(e);
        }
    }    

    
    /**
     * Marked first so the removeEditor call inside JTable.editingCanceled fires no second cancel;
     * listeners are told while the editor is still installed.
     */
    public void editingCanceled(ChangeEvent e)
    {
        editingCanceledVisited = true;         


        for (int i = 0; i < cellEditorListeners.size(); i++)
        {
            ((CellEditorListener)cellEditorListeners.get(i)).editingCanceled(e);
        }

        super.editingCanceled(e);
    }    

    public void removeEditor()
    {
        // An editor removed without being stopped or canceled counts as canceled
        if(editingCanceled && !editingCanceledVisited) {
            // Listeners receive null as the event in this case.
            editingCanceled(null);
        }
        super.removeEditor();
        // Reset after super so the next edit session starts neither stopped nor reported.
        editingCanceled = true;
        editingCanceledVisited = false ;
        
    }
    

    public void setCellEditors()
    {

        JCellEditorTextField txtfield = new JCellEditorTextField();
        DefaultCellEditor editor = new DefaultCellEditor(txtfield);
        editor.setClickCountToStart(1);
        
        
        
    }

    public TableCellEditor getCellEditor(int row, int col)
    {
        Object aValue = getModel().getValueAt(row, 0);
        
        if (col == 0)
        {
             return super.getCellEditor(row, col);
        }
        return super.getCellEditor(row, col);
       
    }    
    
    class TreeTableCellRendererExtended extends JTreeTable.TreeTableCellRenderer {
    
        public TreeTableCellRendererExtended(TreeModel model, JTable treetable)
        {
            super(LoggerTreeTable.this, model);
            setCellRenderer(new DefaultTreeCellRendererExtended(treetable));
        }
     
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
        {
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            setToolTipText(null);
            return this;            
        } 
    }    


    /**
     * Paints tree nodes with the table's colors and a logger icon per node.
     */
    class DefaultTreeCellRendererExtended extends DefaultTreeCellRenderer 
    {
        JTable treetable;
                
        public DefaultTreeCellRendererExtended(JTable treetable)
        {
            this.treetable = treetable;
        }
        
        /**
         * No default leaf, open or closed icons; the icon is set per node when rendering.
         */
        public Icon getLeafIcon() {return null;}
        public Icon getOpenIcon() {return null;}
        public Icon getClosedIcon() {return null;}
        

    
        public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus)
        {
            super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);

            // Copying the table's colors keeps the tree column looking like the other cells,
            // selected or not.
            setBackground(treetable.getBackground());
            setBackgroundSelectionColor (treetable.getSelectionBackground());
            
            if ( isPersistentLogger(value) ) {
                setIcon(OracleIcons.getIcon( "logger.png" ) );
            } else {
                setIcon(OracleIcons.getIcon( "loggertransient.png" ) );
            }
            
            setToolTipText(null);
            return this;
        }

        /**
         * A node with no LoggerData counts as not persistent and gets the transient icon.
         */
        private boolean isPersistentLogger(Object value) {

            LoggerData logger = treeTableModel.getLoggerData(value);
            if ( logger == null ) {
                return false;
            }
            String loggerName = logger.getName();
            LogConfigModel logCfgModel = LogConfigModel.getInstance();             
            return logCfgModel.isPersistentLogger(loggerName);
        }
        
    }
    
    /**
     * Makes column 2 centered and the rest left-aligned, and lets no column be hidden.
     */
    class TreeTableModelAdapterExtended extends TreeTableModelAdapter implements GenericTableModel 
    {
        public TreeTableModelAdapterExtended(TreeTableModel treeTableModel, JTree tree)
        {
            super(treeTableModel, tree);
        }

        public int getColumnAlignment(int column)
        {
            if (column == 2)            
            {
                return SwingConstants.CENTER;
            }
            return SwingConstants.LEFT;
        }
    
        public boolean canHide(int column)
        {
            return false;
        }    
        
    }
}
