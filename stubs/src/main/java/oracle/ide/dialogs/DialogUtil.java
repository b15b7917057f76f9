// Stand-in for the IDE's DialogUtil: creates the file chooser.
package oracle.ide.dialogs;

import java.net.URL;

import oracle.ide.net.URLChooser;

public class DialogUtil
{
    public static URLChooser newURLChooser()
    {
        return new URLChooser(null);
    }

    /** A chooser opening at the given file's folder. */
    public static URLChooser newURLChooser(URL start)
    {
        return new URLChooser(start);
    }
}
