// Stand-in for the IDE's Node: a document of the IDE, read from and saved to its URL.
package oracle.ide.model;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.attribute.FileTime;

import javax.swing.Icon;

/**
 * The host creates a node with the no-arg constructor, gives it its URL (setURL), calls open()
 * once before an editor shows it, and save() on File > Save. Subclasses load in openImpl() and
 * write in saveImpl(). A node with unsaved edits is dirty; while it is not, a change of its file on
 * disk is re-read through reloadImpl() (the EditorManager asks its open editors' nodes).
 */
public class Node implements Element
{
    private URL _url;
    private boolean _open;
    private boolean _dirty;
    /** The file's time of change when it was last read or written. */
    private FileTime _readTime;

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
            _readTime = fileTime();
        }
    }

    public void markDirty(boolean dirty)
    {
        _dirty = dirty;
    }

    /**
     * Re-reads an open node without unsaved edits whose file changed on disk since it was read or
     * saved.
     */
    public void reloadIfChangedOnDisk() throws IOException
    {
        FileTime time = fileTime();
        if (!_open || _dirty || time == null || time.equals(_readTime))
        {
            return;
        }
        reloadImpl();
        _dirty = false;
        _readTime = time;
    }

    protected void reloadImpl() throws IOException
    {
    }

    /** The time of change of the node's file, or null when it has none. */
    private FileTime fileTime()
    {
        try
        {
            return Files.getLastModifiedTime(new File(_url.toURI()).toPath());
        }
        catch (Exception e)
        {
            return null;
        }
    }

    protected void openImpl() throws IOException
    {
    }

    public void save() throws IOException
    {
        saveImpl();
        _dirty = false;
        _readTime = fileTime();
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
