// Stand-in for the IDE's tree table: a JTable whose tree column is a JTree over a TreeTableModel.
package oracle.ide.controls;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * The tree is the renderer of the column whose class is TreeTableModel.class; the table rows are
 * the tree's visible rows (TreeTableModelAdapter), and both share one selection. Subclasses may
 * replace <code>tree</code>: the selection wrapper and the editor always use the current one.
 */
public class JTreeTable extends JTable
{
    protected TreeTableCellRenderer tree;

    public JTreeTable(TreeTableModel treeTableModel)
    {
        super();
        tree = new TreeTableCellRenderer(treeTableModel);
        super.setModel(new TreeTableModelAdapter(treeTableModel, tree));

        ListToTreeSelectionModelWrapper selectionWrapper = new ListToTreeSelectionModelWrapper();
        tree.setSelectionModel(selectionWrapper);
        setSelectionModel(selectionWrapper.getListSelectionModel());

        setDefaultRenderer(TreeTableModel.class, tree);
        setDefaultEditor(TreeTableModel.class, new TreeTableCellEditor());
        setShowGrid(false);
        setRowHeight(tree.getRowHeight() < 1 ? 18 : tree.getRowHeight());
    }

    public JTree getTree()
    {
        return tree;
    }

    /** The tree re-reads its model here too: callers refresh the tree table through updateUI. */
    public void updateUI()
    {
        super.updateUI();
        if (tree != null)
        {
            tree.updateUI();
            revalidate();
            repaint();
        }
    }

    public void setRowHeight(int rowHeight)
    {
        super.setRowHeight(rowHeight);
        if (tree != null && tree.getRowHeight() != rowHeight)
        {
            tree.setRowHeight(getRowHeight());
        }
    }

    /** No editing row for the tree column, so that the tree keeps being painted. */
    public int getEditingRow()
    {
        return (editingColumn >= 0 && getColumnClass(editingColumn) == TreeTableModel.class) ?
            -1 : editingRow;
    }

    /**
     * The tree painted in one cell at a time: laid out over the whole table height and shifted so
     * that the row being rendered falls into the cell.
     */
    public class TreeTableCellRenderer extends JTree implements TableCellRenderer
    {
        private JTable m_table;
        protected int visibleRow;

        public TreeTableCellRenderer(TreeModel model)
        {
            this(JTreeTable.this, model);
        }

        public TreeTableCellRenderer(JTable table, TreeModel model)
        {
            super(model);
            m_table = table;
            setFocusable(false);
            setRowHeight(table.getRowHeight());
        }

        public void setRowHeight(int rowHeight)
        {
            if (rowHeight > 0)
            {
                super.setRowHeight(rowHeight);
                if (m_table != null && m_table.getRowHeight() != rowHeight)
                {
                    m_table.setRowHeight(getRowHeight());
                }
            }
        }

        public void setBounds(int x, int y, int w, int h)
        {
            super.setBounds(x, 0, w, m_table == null ? h : m_table.getHeight());
        }

        public void paint(Graphics g)
        {
            g.translate(0, -visibleRow * getRowHeight());
            super.paint(g);
        }

        public Component getTableCellRendererComponent(JTable table, Object value,
                                                       boolean isSelected, boolean hasFocus,
                                                       int row, int column)
        {
            setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
            visibleRow = row;
            return this;
        }
    }

    /**
     * Never edits: a mouse press on the tree column is handed to the tree, so that it expands and
     * collapses nodes.
     */
    public class TreeTableCellEditor extends AbstractCellEditor implements TableCellEditor
    {
        private JTable m_table;

        public TreeTableCellEditor()
        {
            this(JTreeTable.this);
        }

        public TreeTableCellEditor(JTable table)
        {
            m_table = table;
        }

        public Component getTableCellEditorComponent(JTable table, Object value,
                                                     boolean isSelected, int row, int column)
        {
            return tree;
        }

        public Object getCellEditorValue()
        {
            return null;
        }

        public boolean isCellEditable(EventObject e)
        {
            if (e instanceof MouseEvent)
            {
                MouseEvent me = (MouseEvent)e;
                JTree t = (m_table instanceof JTreeTable) ? ((JTreeTable)m_table).getTree() : tree;
                for (int column = m_table.getColumnCount() - 1; column >= 0; column--)
                {
                    if (m_table.getColumnClass(column) == TreeTableModel.class)
                    {
                        MouseEvent newME = new MouseEvent(t, me.getID(), me.getWhen(),
                            me.getModifiersEx(), me.getX() - m_table.getCellRect(0, column, true).x,
                            me.getY(), me.getClickCount(), me.isPopupTrigger(), me.getButton());
                        t.dispatchEvent(newME);
                        break;
                    }
                }
            }
            return false;
        }
    }

    /** Tree selection model kept in step with the table's list selection model. */
    class ListToTreeSelectionModelWrapper extends DefaultTreeSelectionModel
    {
        private boolean m_updating;

        ListToTreeSelectionModelWrapper()
        {
            listSelectionModel.addListSelectionListener(new ListSelectionListener()
            {
                public void valueChanged(ListSelectionEvent e)
                {
                    updateSelectedPathsFromSelectedRows();
                }
            });
        }

        ListSelectionModel getListSelectionModel()
        {
            return listSelectionModel;
        }

        public void resetRowSelection()
        {
            if (!m_updating)
            {
                m_updating = true;
                try
                {
                    super.resetRowSelection();
                }
                finally
                {
                    m_updating = false;
                }
            }
        }

        private void updateSelectedPathsFromSelectedRows()
        {
            if (m_updating)
            {
                return;
            }
            m_updating = true;
            try
            {
                int min = listSelectionModel.getMinSelectionIndex();
                int max = listSelectionModel.getMaxSelectionIndex();
                clearSelection();
                if (min != -1 && max != -1)
                {
                    for (int row = min; row <= max; row++)
                    {
                        if (listSelectionModel.isSelectedIndex(row))
                        {
                            TreePath path = tree.getPathForRow(row);
                            if (path != null)
                            {
                                addSelectionPath(path);
                            }
                        }
                    }
                }
            }
            finally
            {
                m_updating = false;
            }
        }
    }
}
