// Stand-in for the IDE's tool button: an icon-only button for toolbars, its tip the action's description or name.
package oracle.ide.controls;

import javax.swing.Action;
import javax.swing.JButton;

import oracle.javatools.ui.plaf.IconicButtonUI;

public class ToolButton extends JButton
{
    public ToolButton(Action action)
    {
        super(action);
        setHideActionText(getIcon() != null);
        if (getToolTipText() == null && getIcon() != null)
        {
            Object name = action.getValue(Action.NAME);
            if (name != null && name.toString().length() > 0)
            {
                setToolTipText(name.toString());
            }
        }
        setFocusable(false);
        setRolloverEnabled(true);
    }

    /** Always drawn as an iconic button, whatever the look and feel. */
    public void updateUI()
    {
        setUI(new IconicButtonUI());
    }
}
