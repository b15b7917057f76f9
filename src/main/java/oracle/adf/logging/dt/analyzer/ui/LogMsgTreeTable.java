/*
 * Displays log messages in a tree table with icon-less tree nodes, and shows a tooltip only for
 * cells whose rendered text is wider than the cell. The constructor replaces the tree built by the
 * base class with TreeTableCellRendererExtended while keeping its selection model. It then
 * installs a model adapter bound to the new tree, so table rows, expansion and selection all
 * follow one tree. Cell-editing events are forwarded to listeners added through
 * addCellEditorListener, and two flags make each finished edit produce exactly one stopped or
 * canceled notification.
 */
package oracle.adf.logging.dt.analyzer.ui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeSelectionModel;

import oracle.ide.controls.JTreeTable;
import oracle.ide.controls.TreeTableModel;
import oracle.ide.controls.TreeTableModelAdapter;
import oracle.javatools.ui.table.GenericTableHeaderRenderer;
import oracle.javatools.ui.table.GenericTableModel;

/**
   * Tree table for log messages; tree nodes are drawn without icons.
   */
public class LogMsgTreeTable extends JTreeTable 
{
    protected HashMap properties;
    protected HashMap customPropertyNodeAndCellEditors;
    protected JTree theTree;
    protected JPanel parentPanel;

    protected LogMsgTreeTableModel treeTableModel = null;
    
    
    // Used to track cell editor listeners and fire their methods when needed
    protected ArrayList cellEditorListeners = new ArrayList();
    /**
     * Starts true so that an editor removed without editingStopped having run counts as canceled;
     * editingStopped clears it, and removeEditor sets it back after each edit.
     */
    protected boolean editingCanceled = true; // assume editting was canceled
    /**
     * Set once a cancel has been forwarded for the current edit, so removeEditor does not forward
     * a second one.
     */
    protected boolean editingCanceledVisited = false;

    public LogMsgTreeTable(LogMsgTreeTableModel treeTableModel) 
    {
        super(treeTableModel);
        this.treeTableModel = treeTableModel;
        // The selection model is read from the base class's tree before that tree is replaced, so
        // the new tree keeps the same selection model instance.
        TreeSelectionModel model = tree.getSelectionModel();
        tree = new TreeTableCellRendererExtended(treeTableModel, this);
        tree.setRootVisible(false);
        tree.setShowsRootHandles(true);
        tree.setSelectionModel(model);
        tree.putClientProperty("JTree.lineStyle", "Angled");
        tree.setCellEditor(new DefaultTreeCellEditor(tree, (DefaultTreeCellRenderer)tree.getCellRenderer()));

        // The adapter has to be built from the new tree because it maps table rows to that tree's
        // visible rows; for the same reason, the renderer and editor for the tree column are
        // registered again right after.
        super.setModel(new TreeTableModelAdapterExtended(treeTableModel, tree));
        setDefaultRenderer(TreeTableModel.class, tree);
        setDefaultEditor(TreeTableModel.class, new JTreeTable.TreeTableCellEditor());
        // String cells use a renderer that sets no tooltip of its own, which leaves getToolTipText
        // below as the only source of tips.
        setDefaultRenderer(String.class, new DefaultTableCellRenderer() {
            @Override
            public Component getTableCellRendererComponent(JTable table, Object value, 
                                                   boolean isSelected, boolean hasFocus, 
                                                   int row, int column) 
            {
                super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                setToolTipText(null);
                return this;
            }
        });
        getTableHeader().setDefaultRenderer(new GenericTableHeaderRenderer());
            setIntercellSpacing(new Dimension(1, 1));
            setShowHorizontalLines(true);
            setShowVerticalLines(true);
        setIntercellSpacing(new Dimension(1, 1));
        // A tree row height below 1 means rows of varying height, which a table cannot use, so a
        // fixed 18 pixels is set instead.
        if (tree.getRowHeight() < 1) {
            setRowHeight(18);
        } else {
            setRowHeight(getRowHeight());
        }

        properties = new HashMap();

        // Set the column widths.
        getColumnModel().getColumn(0).setWidth(400);
        getColumnModel().getColumn(0).setPreferredWidth(300);
        getColumnModel().getColumn(2).setWidth(50);
        getColumnModel().getColumn(2).setPreferredWidth(50);
        
        // Set the size of the table
        setTableSize();
    }

    /**
     * Returns the full text of a clipped cell and otherwise falls back to JTable's own tooltip
     * lookup; a point outside every cell gives -1 for the row or column and goes straight to the
     * fallback.
     */
    public String getToolTipText(MouseEvent event) {
        Point mousePos = event.getPoint();
        int column = columnAtPoint(mousePos);
        int row = rowAtPoint(mousePos);

        if(column != -1 && row != -1) {

            String tip = getTruncatedCellValue(row, column);
            if(tip != null) {
                return tip;
            }
        }

        return super.getToolTipText(event);
    }


    /**
     * Renders the value just as the cell would and compares widths. For example, a 100-pixel cell
     * whose renderer prefers 140 pixels yields the renderer's label text, while one preferring 90
     * yields null. Renderers that are not labels give the value's toString, and empty text yields
     * null so that no blank tooltip appears.
     */
    private String getTruncatedCellValue(int row, int col) {
        int modelColumn = convertColumnIndexToModel(col);
        int modelRow = convertRowIndexToModel(row);
        Object o = getModel().getValueAt( modelRow, modelColumn );

        if(o != null) {
            //Render o with the cell's renderer
            TableCellRenderer renderer = getCellRenderer( row, col );
            Component c = renderer.getTableCellRendererComponent(this, o, false, false, row, col);

            //Compare the widths
            Rectangle cellRect = getCellRect( row, col, false );
            Dimension rendererDim = c.getPreferredSize();

            if( cellRect.width < rendererDim.width ) {
                //Use the label text if the renderer is a JLabel, otherwise the value itself
                String tip = (c instanceof JLabel) ? ((JLabel)c).getText() : o.toString();
                if(tip.length() != 0) {
                    return tip;
                }
            }
        }

        // no value, value fits the column, or empty text
        return null;
    }



    /**
    * Register a listener for the cell editing start and stop operations
    * @param l CellEditorListener that is to be notified when a cell has been edited.
    */
    public void addCellEditorListener( CellEditorListener l )
    {
        cellEditorListeners.add( l );
    }

    /** Initial value of the number of visible rows in the table */
    private int getVisibleRowCount() 
    {
        return 15;
    };

    /** This method sets the graphical size of the table according to the
    *  prefered size and the visible number of rows
    *  defined by the method getVisibleRowCount().
    */
    private void setTableSize() 
    {
        // Height is the row height times 15, e.g. 18 × 15 = 270 pixels. Width is the table's
        // preferred width when this is called, so it reflects the column widths the constructor
        // has just set.
        this.setPreferredScrollableViewportSize(new Dimension((int)getPreferredSize().getWidth(),getRowHeight()*getVisibleRowCount()));
    }

    /** Overide the JTable method */
    public void valueChanged( ListSelectionEvent e )
    {
        super.valueChanged(e);
    }


    /**
     * The flag is cleared before delegating because JTable.editingStopped discards the editor
     * through removeEditor, which must already know that this edit ended normally. Listeners are
     * told only after the table has taken the value.
     */
    public void editingStopped( ChangeEvent e )
    {
        editingCanceled = false;
        super.editingStopped( e );

        // Pass event on to listeners
        for( int i = 0; i < cellEditorListeners.size(); i++ )
        {
            ((CellEditorListener)cellEditorListeners.get( i )).editingStopped( e );
        }
    }

    /**
     * Listeners hear the cancel before JTable.editingCanceled discards the editor. That call
     * re-enters removeEditor, where the flag set here prevents a second cancel notification.
     */
    public void editingCanceled( ChangeEvent e )
    {
        editingCanceledVisited = true;
        // Pass event on to listeners
        for( int i = 0; i < cellEditorListeners.size(); i++ )
        {
            ((CellEditorListener)cellEditorListeners.get( i )).editingCanceled( e );
        }

        super.editingCanceled( e );
    }


    /**
     * If an editor is removed when neither a stop nor a cancel has been seen, a cancel is sent
     * with a null event, so listeners must accept null. The flags are reset afterwards, so the
     * next edit starts from the same defaults.
     */
    public void removeEditor()
    {
        if( editingCanceled && !editingCanceledVisited )
            editingCanceled( null );

        super.removeEditor();

        editingCanceled = true;
        editingCanceledVisited = false;
    }

    /**
    * Creates a single-click text field cell editor
    */
    public void setCellEditors()
    {
        JCellEditorTextField txtfield = new JCellEditorTextField();
        DefaultCellEditor editor = new DefaultCellEditor( txtfield );
        editor.setClickCountToStart(1);
    }



    public TableCellEditor getCellEditor( int row, int col )
    {
        Object obj = getModel().getValueAt( row, 0 );
        if( col == 0 )
        {
            return super.getCellEditor( row, col );
        }
        else
        {
            return super.getCellEditor( row, col );
        }
    }
    


        /**
         * Tree renderer for the tree column; it installs the icon-less node renderer and, like the
         * String renderer, clears its own tooltip.
         */
        public class TreeTableCellRendererExtended extends JTreeTable.TreeTableCellRenderer
        {
            public TreeTableCellRendererExtended(TreeModel model, JTable treetable) 
            {
                super(model);
                
                DefaultTreeCellRendererExtended extRenderer = new DefaultTreeCellRendererExtended(treetable);
                setCellRenderer(extRenderer);
            }
            
            @Override
            public Component getTableCellRendererComponent(JTable table, Object value, 
                                                   boolean isSelected, boolean hasFocus, 
                                                   int row, int column) 
            {
                super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                setToolTipText(null);
                return this;
            }
        }

        /**
         * Node renderer bound to the table, so node backgrounds use the table's background and
         * selection colours rather than the tree defaults.
         */
        public static class DefaultTreeCellRendererExtended extends DefaultTreeCellRenderer
        {
            JTable treetable;
            
            public DefaultTreeCellRendererExtended(JTable treetable)
            {
                this.treetable = treetable;
            }

          /**
           * No icons are shown for tree nodes.
           */
          @Override
          public Icon getLeafIcon()
          {
            return null;
          }
          @Override
          public Icon getOpenIcon()
          {
            return null;
          }
          @Override
          public Icon getClosedIcon()
          {
            return null;
          }

            @Override
            public Component getTreeCellRendererComponent(JTree tree, Object value, 
                                                          boolean sel, 
                                                          boolean expanded, 
                                                          boolean leaf, int row, boolean hasFocus) 
            {
                super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
                    setBackground(treetable.getBackground());
                    setBackgroundSelectionColor(treetable.getSelectionBackground());
                setToolTipText(null);
                
                return this;
            }
        }
        
        /**
         * Adds the GenericTableModel column rules: every column is left-aligned, and only column 0
         * can never be hidden.
         */
        class TreeTableModelAdapterExtended extends TreeTableModelAdapter implements GenericTableModel
        {
            public TreeTableModelAdapterExtended(TreeTableModel treeTableModel, JTree tree) 
            {
                super(treeTableModel, tree);
            }

            public int getColumnAlignment(int column)
            {
                return SwingConstants.LEFT;
            }

            public boolean canHide(int column)
            {
                if (column == 0)
                    return false;
                return true;
            }

        }
}
