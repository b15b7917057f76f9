// Stand-in for the IDE's generic table model: per-column alignment and whether a column may be hidden.
package oracle.javatools.ui.table;

public interface GenericTableModel
{
    /** A SwingConstants alignment (LEFT, CENTER, RIGHT). */
    int getColumnAlignment(int column);

    boolean canHide(int column);
}
