// Stand-in for the IDE's center layout: each child at its preferred size, centred in the container.
package oracle.javatools.ui.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

public class CenterLayout implements LayoutManager
{
    public void addLayoutComponent(String name, Component comp)
    {
    }

    public void removeLayoutComponent(Component comp)
    {
    }

    public Dimension preferredLayoutSize(Container parent)
    {
        Dimension d = new Dimension();
        for (Component c : parent.getComponents())
        {
            Dimension p = c.getPreferredSize();
            d.width = Math.max(d.width, p.width);
            d.height = Math.max(d.height, p.height);
        }
        Insets in = parent.getInsets();
        d.width += in.left + in.right;
        d.height += in.top + in.bottom;
        return d;
    }

    public Dimension minimumLayoutSize(Container parent)
    {
        return preferredLayoutSize(parent);
    }

    public void layoutContainer(Container parent)
    {
        Insets in = parent.getInsets();
        int w = parent.getWidth() - in.left - in.right;
        int h = parent.getHeight() - in.top - in.bottom;
        for (Component c : parent.getComponents())
        {
            Dimension p = c.getPreferredSize();
            int cw = Math.min(p.width, w);
            int ch = Math.min(p.height, h);
            c.setBounds(in.left + (w - cw) / 2, in.top + (h - ch) / 2, cw, ch);
        }
    }
}
