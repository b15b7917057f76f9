// Stand-in for the IDE's rich hint label: wrapped HTML text whose links run registered actions.
package oracle.javatools.ui;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Action;
import javax.swing.JEditorPane;
import javax.swing.UIManager;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * A link <code>&lt;a href="http:name"&gt;</code> (or "name") runs the action registered as
 * "name".
 */
public class RichHintLabel extends JEditorPane
{
    private final Map<String, Action> m_actions = new HashMap<String, Action>();
    private String m_html;

    public RichHintLabel()
    {
        super("text/html", "");
        setEditable(false);
        setOpaque(false);
        setBorder(null);
        setFocusable(false);
        putClientProperty(HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
        setFont(UIManager.getFont("Label.font"));
        addHyperlinkListener(new HyperlinkListener()
        {
            public void hyperlinkUpdate(HyperlinkEvent e)
            {
                if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
                {
                    runLink(e.getDescription());
                }
            }
        });
    }

    public void registerAction(String name, Action action)
    {
        m_actions.put(name, action);
    }

    public void setHtmlText(String html)
    {
        m_html = html;
        setText("<html><body>" + html + "</body></html>");
    }

    /** The text keeps the label's colour. */
    public void setForeground(Color fg)
    {
        super.setForeground(fg);
        if (m_html != null)
        {
            setHtmlText(m_html);
        }
    }

    private void runLink(String href)
    {
        if (href == null)
        {
            return;
        }
        String name = href.substring(href.indexOf(':') + 1);
        while (name.startsWith("/"))
        {
            name = name.substring(1);
        }
        Action action = m_actions.get(name);
        if (action != null && action.isEnabled())
        {
            action.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, name));
        }
    }
}
