// Stand-in for the IDE's hyperlink button: a borderless button drawn as link text, hand cursor.
package oracle.javatools.controls;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.UIManager;

public class HyperlinkButton extends JButton
{
    private static final Color LINK = new Color(0x1F, 0x4E, 0xA8);

    public HyperlinkButton()
    {
        this((String)null);
    }

    public HyperlinkButton(String text)
    {
        super(text);
        init();
    }

    public HyperlinkButton(Action action)
    {
        super(action);
        init();
    }

    private void init()
    {
        setBorderPainted(false);
        setContentAreaFilled(false);
        setFocusPainted(false);
        setOpaque(false);
        setMargin(new Insets(0, 0, 0, 0));
        setForeground(LINK);
        setFont(UIManager.getFont("Label.font"));
        setHorizontalAlignment(LEFT);
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    /** The text is underlined like a link. */
    protected void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        String text = getText();
        if (text != null && text.length() > 0 && isEnabled())
        {
            Insets in = getInsets();
            int w = Math.min(g.getFontMetrics().stringWidth(text), getWidth() - in.left - in.right);
            int y = (getHeight() - g.getFontMetrics().getHeight()) / 2 + g.getFontMetrics().getAscent() + 1;
            int x = getHorizontalAlignment() == LEFT || getHorizontalAlignment() == LEADING ?
                in.left : (getWidth() - w) / 2;
            g.setColor(getForeground());
            g.drawLine(x, y, x + w, y);
        }
    }
}
