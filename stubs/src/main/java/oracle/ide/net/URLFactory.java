// Stand-in for the IDE's URLFactory: makes file URLs from paths.
package oracle.ide.net;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public class URLFactory
{
    public static URL newFileURL(String path)
    {
        try
        {
            return new File(path).toURI().toURL();
        }
        catch (MalformedURLException e)
        {
            throw new IllegalArgumentException(path, e);
        }
    }
}
