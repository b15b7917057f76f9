// Stand-in for the IDE's MultiInputMap: a Swing input map from key strokes to command ids.
package oracle.ide.keyboard;

import javax.swing.InputMap;

public class MultiInputMap extends InputMap
{
}
