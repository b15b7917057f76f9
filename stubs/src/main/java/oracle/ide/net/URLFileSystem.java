// Stand-in for the IDE's URLFileSystem: file operations on file URLs.
package oracle.ide.net;

import java.io.File;
import java.net.URISyntaxException;
import java.net.URL;

public class URLFileSystem
{
    public static boolean exists(URL url)
    {
        File f = toFile(url);
        return f != null && f.exists();
    }

    /** The file path of the URL in the platform's form, or the URL text when it is not a file. */
    public static String getPlatformPathName(URL url)
    {
        File f = toFile(url);
        return f != null ? f.getPath() : String.valueOf(url);
    }

    static File toFile(URL url)
    {
        if (url == null || !"file".equals(url.getProtocol()))
        {
            return null;
        }
        try
        {
            return new File(url.toURI());
        }
        catch (URISyntaxException | IllegalArgumentException e)
        {
            return new File(url.getPath());
        }
    }
}
