// Stand-in for the IDE's generic table: a JTable with an empty-table hint and a preferred visible row count.
package oracle.javatools.ui.table;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JTable;
import javax.swing.table.TableModel;

public class GenericTable extends JTable
{
    private String m_noEntryText;
    private int m_visibleRows = -1;

    public GenericTable()
    {
        super();
        init();
    }

    public GenericTable(TableModel model)
    {
        super(model);
        init();
    }

    private void init()
    {
        setFillsViewportHeight(true);
    }

    public void setNoEntryInstructionText(String text)
    {
        m_noEntryText = text;
        repaint();
    }

    public void setPreferredVisibleRowCount(int rows)
    {
        m_visibleRows = rows;
        revalidate();
    }

    public Dimension getPreferredScrollableViewportSize()
    {
        Dimension d = super.getPreferredScrollableViewportSize();
        if (m_visibleRows > 0)
        {
            d = new Dimension(d.width, m_visibleRows * getRowHeight());
        }
        return d;
    }

    protected void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        if (m_noEntryText != null && getRowCount() == 0)
        {
            Graphics2D g2 = (Graphics2D)g.create();
            try
            {
                g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                                    RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
                g2.setColor(Color.GRAY);
                g2.drawString(m_noEntryText, 6, g2.getFontMetrics().getAscent() + 4);
            }
            finally
            {
                g2.dispose();
            }
        }
    }
}
