// Stand-in for the IDE's help system: a help window naming the topic it is asked for.
package oracle.ide.help;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import oracle.ide.Ide;

public class HelpSystem
{
    /** The client property holding the topic of a component (registerTopic). */
    public static final String TOPIC_PROPERTY = "oracle.ide.help.topic";

    private static HelpSystem s_instance;

    private JDialog _window;
    private JLabel _label;
    private volatile String _currentTopic;

    public static synchronized HelpSystem getHelpSystem()
    {
        if (s_instance == null)
        {
            s_instance = new HelpSystem();
        }
        return s_instance;
    }

    public void showHelp(HelpInfo info)
    {
        goTo(info != null ? info.getTopicId() : null);
    }

    /** Shows the help window with the topic (EDT-safe). */
    public void goTo(final String topicId)
    {
        _currentTopic = topicId;
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                if (_window == null)
                {
                    _window = new JDialog(Ide.getMainWindow(), "Help", false);
                    _label = new JLabel();
                    _label.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
                    _window.getRootPane().setBorder(BorderFactory.createLineBorder(Color.GRAY));
                    _window.getContentPane().add(_label, BorderLayout.CENTER);
                }
                _label.setText("Help topic: " + topicId);
                _window.pack();
                _window.setLocationRelativeTo(_window.getOwner());
                _window.setVisible(true);
            }
        });
    }

    /** The topic last asked for, or null. */
    public String getCurrentTopic()
    {
        return _currentTopic;
    }

    /** F1 anywhere inside the component shows the topic. */
    public void registerTopic(JComponent component, final String topicId)
    {
        component.putClientProperty(TOPIC_PROPERTY, topicId);
        component.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
            .put(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), TOPIC_PROPERTY);
        component.getActionMap().put(TOPIC_PROPERTY, new AbstractAction()
        {
            public void actionPerformed(ActionEvent e)
            {
                goTo(topicId);
            }
        });
    }

    /** The topic registered for the component or its nearest ancestor, or null. */
    public static String getTopic(Component c)
    {
        for (; c != null && !(c instanceof Window); c = c.getParent())
        {
            if (c instanceof JComponent && ((JComponent) c).getClientProperty(TOPIC_PROPERTY) != null)
            {
                return (String) ((JComponent) c).getClientProperty(TOPIC_PROPERTY);
            }
        }
        return null;
    }
}
