// Stand-in for the IDE's extended text field: a text field showing a grey prompt while it is empty.
package oracle.javatools.ui;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.JTextField;

public class ExtendedTextField extends JTextField
{
    private String m_prompt;

    public ExtendedTextField()
    {
    }

    public void setPrompt(String prompt)
    {
        m_prompt = prompt;
        repaint();
    }

    protected void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        if (m_prompt != null && getDocument().getLength() == 0)
        {
            Graphics2D g2 = (Graphics2D)g.create();
            try
            {
                g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                                    RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
                g2.setColor(getDisabledTextColor());
                g2.setFont(getFont().deriveFont(java.awt.Font.ITALIC));
                Insets in = getInsets();
                int y = (getHeight() - g2.getFontMetrics().getHeight()) / 2 +
                    g2.getFontMetrics().getAscent();
                g2.drawString(m_prompt, in.left + 2, y);
            }
            finally
            {
                g2.dispose();
            }
        }
    }
}
