// Stand-in for the IDE's RunLogPage: the log page of a running process, with its action button.
package oracle.ide.runner;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JPanel;

import oracle.ide.controls.MenuToolButton;
import oracle.ide.controls.Toolbar;
import oracle.ide.log.LogPage;
import oracle.javatools.icons.OracleIcons;

public class RunLogPage extends LogPage
{
    private MenuToolButton _actionButton;
    private JPanel _gui;

    public RunLogPage(String title)
    {
        super(title);
    }

    /** The "Actions" button above the page; its popup menu holds the page's actions. */
    public synchronized MenuToolButton getActionButton()
    {
        if (_actionButton == null)
        {
            _actionButton = new MenuToolButton(new AbstractAction("Actions", OracleIcons.getIcon("actions.png"))
            {
                public void actionPerformed(ActionEvent e)
                {
                }
            });
        }
        return _actionButton;
    }

    public Component getGUI()
    {
        if (_gui == null)
        {
            Toolbar toolbar = new Toolbar();
            toolbar.add(getActionButton());
            _gui = new JPanel(new BorderLayout());
            _gui.add(toolbar, BorderLayout.NORTH);
            _gui.add(getTextComponent(), BorderLayout.CENTER);
        }
        return _gui;
    }
}
