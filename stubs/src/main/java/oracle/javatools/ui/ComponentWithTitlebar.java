// Stand-in for the IDE's titled component: a title bar (title left, tools right) above a component.
package oracle.javatools.ui;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class ComponentWithTitlebar extends JPanel
{
    public ComponentWithTitlebar(Component component, Component title, Component tools)
    {
        super(new BorderLayout(0, 2));
        setOpaque(false);
        JPanel bar = new JPanel(new BorderLayout(6, 0));
        bar.setOpaque(false);
        bar.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        if (title != null)
        {
            bar.add(title, BorderLayout.WEST);
        }
        if (tools != null)
        {
            bar.add(tools, BorderLayout.EAST);
        }
        add(bar, BorderLayout.NORTH);
        add(component, BorderLayout.CENTER);
    }
}
