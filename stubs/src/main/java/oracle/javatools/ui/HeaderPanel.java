// Stand-in for the IDE's header panel: a Header above an optional help text and a hosted component.
package oracle.javatools.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import oracle.ide.controls.JWrappedLabel;

/**
 * The help text and the component are shown while the header is expanded.
 */
public class HeaderPanel extends JPanel
{
    private final Header m_header = new Header();
    private final JPanel m_body = new JPanel(new BorderLayout(0, 4));
    private final JWrappedLabel m_help = new JWrappedLabel();
    private Component m_component;
    private boolean m_indented = true;
    private boolean m_borderPainted = true;

    public HeaderPanel(Component component)
    {
        super(new BorderLayout(0, 4));
        setOpaque(false);
        m_body.setOpaque(false);
        m_help.setForeground(Colors.HINT_TEXT);
        m_help.setVisible(false);
        m_body.add(m_help, BorderLayout.NORTH);
        add(m_header, BorderLayout.NORTH);
        add(m_body, BorderLayout.CENTER);
        setHostedComponent(component);
        updateBody();
        m_header.addPropertyChangeListener(Header.PROPERTY_EXPANDED, new PropertyChangeListener()
        {
            public void propertyChange(PropertyChangeEvent evt)
            {
                m_body.setVisible(m_header.isExpanded());
                revalidate();
                repaint();
            }
        });
    }

    public Header getHeader()
    {
        return m_header;
    }

    public void setHostedComponent(Component component)
    {
        if (m_component != null)
        {
            m_body.remove(m_component);
        }
        m_component = component;
        if (component != null)
        {
            m_body.add(component, BorderLayout.CENTER);
        }
        revalidate();
        repaint();
    }

    public void setStaticHelpText(String text)
    {
        m_help.setText(text);
        m_help.setVisible(text != null && text.length() > 0);
        revalidate();
    }

    public void setComponentIndented(boolean indented)
    {
        m_indented = indented;
        updateBody();
    }

    public void setComponentBorderPainted(boolean painted)
    {
        m_borderPainted = painted;
        updateBody();
    }

    private void updateBody()
    {
        m_body.setBorder(m_borderPainted ?
            BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0, m_indented ? 14 : 0, 0, 0),
                                               BorderFactory.createMatteBorder(0, 0, 1, 0, Colors.FLAT_EDITOR_BORDER)) :
            BorderFactory.createEmptyBorder(0, m_indented ? 14 : 0, 0, 0));
        revalidate();
        repaint();
    }
}
