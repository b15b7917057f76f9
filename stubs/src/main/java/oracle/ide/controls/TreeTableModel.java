// Stand-in for the IDE's tree-table model: a TreeModel whose nodes also have column values.
package oracle.ide.controls;

import javax.swing.tree.TreeModel;

public interface TreeTableModel extends TreeModel
{
    int getColumnCount();

    String getColumnName(int column);

    /** The column whose class is TreeTableModel.class shows the tree. */
    Class getColumnClass(int column);

    Object getValueAt(Object node, int column);

    boolean isCellEditable(Object node, int column);

    void setValueAt(Object aValue, Object node, int column);
}
