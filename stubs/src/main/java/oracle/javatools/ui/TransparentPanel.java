// Stand-in for the IDE's transparent panel: a JPanel that is not opaque.
package oracle.javatools.ui;

import java.awt.LayoutManager;

import javax.swing.JPanel;

public class TransparentPanel extends JPanel
{
    public TransparentPanel()
    {
        setOpaque(false);
    }

    public TransparentPanel(LayoutManager layout)
    {
        super(layout);
        setOpaque(false);
    }
}
