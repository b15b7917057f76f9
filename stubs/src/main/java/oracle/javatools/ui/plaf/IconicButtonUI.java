// Stand-in for the IDE's iconic button look: a flat button with a light frame, shaded on hover and press.
package oracle.javatools.ui.plaf;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicButtonUI;

public class IconicButtonUI extends BasicButtonUI
{
    private static final Color FRAME = new Color(0xB8, 0xBE, 0xC6);
    private static final Color HOVER = new Color(0xDC, 0xE6, 0xF2);
    private static final Color PRESSED = new Color(0xBC, 0xCE, 0xE4);

    public static void install(AbstractButton button)
    {
        button.setUI(new IconicButtonUI());
    }

    public void installDefaults(AbstractButton b)
    {
        super.installDefaults(b);
        b.setRolloverEnabled(true);
        b.setOpaque(false);
        if (b.getBorder() == null || b.getBorder() instanceof UIResource)
        {
            b.setBorder(new BorderUIResource.EmptyBorderUIResource(2, 2, 2, 2));
        }
    }

    /** The frame is drawn even over an empty border, so that blank placeholder icons stay visible. */
    public void paint(Graphics g, JComponent c)
    {
        AbstractButton b = (AbstractButton)c;
        ButtonModel model = b.getModel();
        Graphics2D g2 = (Graphics2D)g.create();
        try
        {
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            int w = c.getWidth() - 1;
            int h = c.getHeight() - 1;
            if (model.isEnabled() && (model.isRollover() || model.isArmed()))
            {
                g2.setColor(model.isArmed() && model.isPressed() ? PRESSED : HOVER);
                g2.fillRoundRect(0, 0, w, h, 4, 4);
            }
            g2.setColor(model.isEnabled() ? FRAME : FRAME.brighter());
            g2.drawRoundRect(0, 0, w, h, 4, 4);
        }
        finally
        {
            g2.dispose();
        }
        super.paint(g, c);
    }
}
