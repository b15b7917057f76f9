// Stand-in for the IDE's tree-table adapter: a TableModel whose rows are the tree's visible rows.
package oracle.ide.controls;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.tree.TreePath;

public class TreeTableModelAdapter extends AbstractTableModel
{
    private final JTree m_tree;
    private final TreeTableModel m_treeTableModel;

    public TreeTableModelAdapter(TreeTableModel treeTableModel, JTree tree)
    {
        m_tree = tree;
        m_treeTableModel = treeTableModel;

        tree.addTreeExpansionListener(new TreeExpansionListener()
        {
            public void treeExpanded(TreeExpansionEvent event)
            {
                fireTableDataChanged();
            }

            public void treeCollapsed(TreeExpansionEvent event)
            {
                fireTableDataChanged();
            }
        });
        // The tree updates its rows on model events itself; the table follows afterwards.
        treeTableModel.addTreeModelListener(new TreeModelListener()
        {
            public void treeNodesChanged(TreeModelEvent e)
            {
                delayedFireTableDataChanged();
            }

            public void treeNodesInserted(TreeModelEvent e)
            {
                delayedFireTableDataChanged();
            }

            public void treeNodesRemoved(TreeModelEvent e)
            {
                delayedFireTableDataChanged();
            }

            public void treeStructureChanged(TreeModelEvent e)
            {
                delayedFireTableDataChanged();
            }
        });
    }

    public int getColumnCount()
    {
        return m_treeTableModel.getColumnCount();
    }

    public String getColumnName(int column)
    {
        return m_treeTableModel.getColumnName(column);
    }

    public Class getColumnClass(int column)
    {
        return m_treeTableModel.getColumnClass(column);
    }

    public int getRowCount()
    {
        return m_tree.getRowCount();
    }

    protected Object nodeForRow(int row)
    {
        TreePath treePath = m_tree.getPathForRow(row);
        return treePath == null ? null : treePath.getLastPathComponent();
    }

    public Object getValueAt(int row, int column)
    {
        Object node = nodeForRow(row);
        return node == null ? null : m_treeTableModel.getValueAt(node, column);
    }

    public boolean isCellEditable(int row, int column)
    {
        Object node = nodeForRow(row);
        return node != null && m_treeTableModel.isCellEditable(node, column);
    }

    public void setValueAt(Object value, int row, int column)
    {
        Object node = nodeForRow(row);
        if (node != null)
        {
            m_treeTableModel.setValueAt(value, node, column);
        }
    }

    protected void delayedFireTableDataChanged()
    {
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                fireTableDataChanged();
            }
        });
    }
}
