// Stand-in for the IDE's toolbar: a fixed (not floatable) Swing tool bar.
package oracle.ide.controls;

import javax.swing.JToolBar;

public class Toolbar extends JToolBar
{
    public Toolbar()
    {
        setFloatable(false);
        setRollover(true);
    }
}
