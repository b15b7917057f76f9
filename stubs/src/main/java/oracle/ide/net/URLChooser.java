// Stand-in for the IDE's URLChooser: a file chooser over URLs, with shortcut buttons to given files.
package oracle.ide.net;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;

public class URLChooser
{
    public static final int SINGLE_SELECTION = 0;
    public static final int MULTI_SELECTION = 2;

    private final JFileChooser _chooser = new JFileChooser();
    private JPanel _shortcuts;

    public URLChooser(URL start)
    {
        File f = URLFileSystem.toFile(start);
        if (f != null)
        {
            _chooser.setSelectedFile(f);
        }
    }

    /** 2 (MULTI_SELECTION) lets several files be chosen. */
    public void setSelectionMode(int mode)
    {
        _chooser.setMultiSelectionEnabled(mode == MULTI_SELECTION);
    }

    /** 0: files only. */
    public void setSelectionScope(int scope)
    {
        _chooser.setFileSelectionMode(scope == 0 ? JFileChooser.FILES_ONLY : JFileChooser.FILES_AND_DIRECTORIES);
    }

    /**
     * Does nothing in this stub, so the plain Swing chooser lists archive files as ordinary files
     * whatever the argument; the IDE's chooser uses this flag to let the user browse into archives
     * as folders.
     */
    public void setShowJarsAsDirs(boolean show)
    {
    }

    /**
     * The help id is ignored in this stub, so the dialog gets no help topic, unlike the IDE's
     * chooser, which ties the given id to the dialog's help.
     */
    public void setHelpID(String helpId)
    {
    }

    /** A button beside the list that selects the given file. */
    public void addShortcutButton(Icon icon, String text, final URL url)
    {
        if (_shortcuts == null)
        {
            _shortcuts = new JPanel(new GridLayout(0, 1, 0, 4));
            _shortcuts.setBorder(BorderFactory.createEmptyBorder(0, 6, 0, 0));
            _chooser.setAccessory(_shortcuts);
        }
        JButton b = new JButton(text, icon);
        b.setToolTipText(URLFileSystem.getPlatformPathName(url));
        b.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                File f = URLFileSystem.toFile(url);
                _chooser.setCurrentDirectory(f.getParentFile());
                if (_chooser.isMultiSelectionEnabled())
                {
                    _chooser.setSelectedFiles(new File[] { f });
                }
                _chooser.setSelectedFile(f);
            }
        });
        _shortcuts.add(b);
    }

    /** Shows the chooser modally; 0 when the user chose files with OK. */
    public int showOpenDialog(Component parent, String title)
    {
        _chooser.setDialogTitle(title);
        return _chooser.showOpenDialog(parent) == JFileChooser.APPROVE_OPTION ? 0 : 1;
    }

    public URL[] getSelectedURLs()
    {
        File[] files = _chooser.isMultiSelectionEnabled() ? _chooser.getSelectedFiles() : new File[0];
        if (files.length == 0 && _chooser.getSelectedFile() != null)
        {
            files = new File[] { _chooser.getSelectedFile() };
        }
        URL[] urls = new URL[files.length];
        for (int i = 0; i < files.length; i++)
        {
            urls[i] = URLFactory.newFileURL(files[i].getPath());
        }
        return urls;
    }
}
