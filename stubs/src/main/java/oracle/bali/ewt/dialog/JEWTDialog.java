// Stand-in for the IDE's JEWTDialog: a dialog with a content component and OK / Cancel / Help buttons.
package oracle.bali.ewt.dialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import oracle.ide.Ide;
import oracle.ide.help.HelpSystem;

/**
 * Builds an application-modal dialog around one content component, with the OK, Cancel and Help
 * buttons chosen by bit mask; runDialog packs it, places it relative to its owner, blocks while it
 * shows and reports whether OK closed it. Cancel, Escape and the window's close button dispose it
 * without setting the OK flag, and Help passes the content to the help system.
 */
public class JEWTDialog extends JDialog
{
    public static final int BUTTON_OK = 1;
    public static final int BUTTON_CANCEL = 2;
    public static final int BUTTON_HELP = 4;

    private final JPanel _contentHolder = new JPanel(new BorderLayout());
    private final JButton _ok = new JButton("OK");
    private final JButton _cancel = new JButton("Cancel");
    private final JButton _help = new JButton("Help");
    private Component _content;
    private boolean _okPressed;

    private JEWTDialog(Window owner, String title, int buttonMask)
    {
        super(owner, title, ModalityType.APPLICATION_MODAL);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        if ((buttonMask & BUTTON_HELP) != 0)
        {
            buttons.add(_help);
        }
        if ((buttonMask & BUTTON_OK) != 0)
        {
            buttons.add(_ok);
            getRootPane().setDefaultButton(_ok);
        }
        if ((buttonMask & BUTTON_CANCEL) != 0)
        {
            buttons.add(_cancel);
        }
        _ok.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                _okPressed = true;
                dispose();
            }
        });
        _cancel.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                dispose();
            }
        });
        _help.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                HelpSystem.getHelpSystem().goTo(HelpSystem.getTopic(_content));
            }
        });
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
            .put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "cancel");
        getRootPane().getActionMap().put("cancel", new AbstractAction()
        {
            public void actionPerformed(ActionEvent e)
            {
                dispose();
            }
        });
        _contentHolder.setBorder(BorderFactory.createEmptyBorder(8, 8, 0, 8));
        getRootPane().setBorder(BorderFactory.createLineBorder(Color.GRAY));
        getContentPane().add(_contentHolder, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
    }

    /** A dialog over the window of the parent (else the main window); buttons: BUTTON_* bits. */
    public static JEWTDialog createDialog(Component parent, String title, int buttonMask)
    {
        Window owner = parent instanceof Window ? (Window) parent :
            parent != null ? SwingUtilities.getWindowAncestor(parent) : null;
        if (owner == null)
        {
            owner = Ide.getMainWindow();
        }
        return new JEWTDialog(owner, title, buttonMask);
    }

    public void setContent(Component content)
    {
        _contentHolder.removeAll();
        _content = content;
        _contentHolder.add(content, BorderLayout.CENTER);
    }

    public Component getContent()
    {
        return _content;
    }

    public void setOKButtonEnabled(boolean enabled)
    {
        _ok.setEnabled(enabled);
    }

    public boolean isOKButtonEnabled()
    {
        return _ok.isEnabled();
    }

    public void setPreferredSize(int width, int height)
    {
        setPreferredSize(new Dimension(width, height));
    }

    /** Shows the dialog modally; true when it was closed with OK. */
    public boolean runDialog()
    {
        _okPressed = false;
        pack();
        setLocationRelativeTo(getOwner());
        setVisible(true);
        return _okPressed;
    }
}
