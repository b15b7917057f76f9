// Stand-in for the IDE's table header renderer: header cells aligned as the GenericTableModel says.
package oracle.javatools.ui.table;

import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

import oracle.javatools.ui.Colors;

public class GenericTableHeaderRenderer extends DefaultTableCellRenderer
{
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                   boolean hasFocus, int row, int column)
    {
        super.getTableCellRendererComponent(table, value, false, false, row, column);
        int alignment = SwingConstants.LEFT;
        if (table != null && table.getModel() instanceof GenericTableModel)
        {
            alignment = ((GenericTableModel)table.getModel())
                .getColumnAlignment(table.convertColumnIndexToModel(column));
        }
        setHorizontalAlignment(alignment);
        setBackground(UIManager.getColor("TableHeader.background"));
        Font font = UIManager.getFont("TableHeader.font");
        if (font != null)
        {
            setFont(font.deriveFont(Font.BOLD));
        }
        setBorder(BorderFactory.createCompoundBorder(
            BorderFactory.createMatteBorder(0, 0, 1, 1, Colors.FLAT_EDITOR_BORDER),
            BorderFactory.createEmptyBorder(2, 4, 2, 4)));
        return this;
    }
}
