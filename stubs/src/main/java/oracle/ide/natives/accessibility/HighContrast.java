// Stand-in for the IDE's accessibility probe: whether the desktop runs a high-contrast theme.
package oracle.ide.natives.accessibility;

import java.awt.Toolkit;

public final class HighContrast
{
    private HighContrast()
    {
    }

    public static boolean isHighContrastModeEnabled()
    {
        return Boolean.TRUE.equals(Toolkit.getDefaultToolkit().getDesktopProperty("win.highContrast.on"));
    }
}
