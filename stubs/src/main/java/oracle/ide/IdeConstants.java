// Stand-in for the IDE's constants: the colour of the IDE's separating lines.
package oracle.ide;

import java.awt.Color;

public interface IdeConstants
{
    Color COLOR_IDE_LINES = new Color(0xC5, 0xCC, 0xD6);
}
