// Stand-in for the IDE's palette: the few named colours of editors, tab panes and hint text.
package oracle.javatools.ui;

import java.awt.Color;

public final class Colors
{
    public static final Color FLAT_EDITOR_BORDER = new Color(0xB0, 0xB7, 0xC0);
    public static final Color TAB_PANE_BACKGROUND = new Color(0xEE, 0xF1, 0xF5);
    public static final Color HINT_TEXT = new Color(0x5A, 0x60, 0x68);

    private Colors()
    {
    }

    public static Color hintText()
    {
        return HINT_TEXT;
    }
}
