// Stand-in for the IDE's LogPage: a titled page of text in the main window's Log window.
package oracle.ide.log;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import oracle.ide.Ide;

public class LogPage
{
    private final String _title;
    private JTextArea _area;
    private JScrollPane _scroll;

    public LogPage(String title)
    {
        _title = title;
    }

    public String getTitle()
    {
        return _title;
    }

    /** The page's component (created on the event thread). */
    public Component getGUI()
    {
        return getTextComponent();
    }

    protected Component getTextComponent()
    {
        if (_scroll == null)
        {
            _area = new JTextArea();
            _area.setEditable(false);
            _area.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
            _scroll = new JScrollPane(_area);
        }
        return _scroll;
    }

    /** Appends a line to the page (EDT-safe). */
    public void log(final String line)
    {
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                getTextComponent();
                _area.append(line + "\n");
            }
        });
    }

    /** Shows the page in the Log window, adding it there once (EDT-safe). */
    public void show()
    {
        if (!SwingUtilities.isEventDispatchThread())
        {
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    show();
                }
            });
            return;
        }
        Ide.getMainWindow().showLogPage(this);
    }
}
