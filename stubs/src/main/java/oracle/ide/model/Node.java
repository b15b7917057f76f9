// Stand-in for the IDE's Node: a document of the IDE, read from and saved to its URL.
package oracle.ide.model;

import java.io.IOException;
import java.net.URL;

import javax.swing.Icon;

/**
 * The host creates a node with the no-arg constructor, gives it its URL (setURL), calls open()
 * once before an editor shows it, and save() on File > Save. Subclasses load in openImpl() and
 * write in saveImpl().
 */
public class Node implements Element
{
    private URL _url;
    private boolean _open;

    public Node()
    {
    }

    public URL getURL()
    {
        return _url;
    }

    public void setURL(URL url)
    {
        _url = url;
    }

    /** Loads the node the first time it is called; later calls do nothing. */
    public void open() throws IOException
    {
        if (!_open)
        {
            openImpl();
            _open = true;
        }
    }

    protected void openImpl() throws IOException
    {
    }

    public void save() throws IOException
    {
        saveImpl();
    }

    protected void saveImpl() throws IOException
    {
    }

    /** The file name of the URL, or the class name when there is none. */
    public String getShortLabel()
    {
        if (_url == null)
        {
            return getClass().getSimpleName();
        }
        String path = _url.getPath();
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public String getLongLabel()
    {
        return _url != null ? _url.getPath() : getShortLabel();
    }

    public Icon getIcon()
    {
        return null;
    }

    public String getToolTipText()
    {
        return getLongLabel();
    }

    public String toString()
    {
        return getShortLabel();
    }
}
