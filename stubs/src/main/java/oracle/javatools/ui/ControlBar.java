// Stand-in for the IDE's control bar: a small transparent panel holding a list's buttons.
package oracle.javatools.ui;

import java.awt.FlowLayout;

import javax.swing.JPanel;

public class ControlBar extends JPanel
{
    public ControlBar()
    {
        super(new FlowLayout(FlowLayout.RIGHT, 1, 1));
        setOpaque(false);
    }
}
