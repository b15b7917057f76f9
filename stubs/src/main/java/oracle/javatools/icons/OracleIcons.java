// Stand-in for the IDE's icon library: a blank 16x16 placeholder icon per name.
package oracle.javatools.icons;

import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public final class OracleIcons
{
    private static final Map<String, Icon> s_icons = new HashMap<String, Icon>();

    private OracleIcons()
    {
    }

    /** The same (transparent) icon for the same name, described by that name. */
    public static synchronized Icon getIcon(String name)
    {
        Icon icon = s_icons.get(name);
        if (icon == null)
        {
            icon = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB), name);
            s_icons.put(name, icon);
        }
        return icon;
    }
}
