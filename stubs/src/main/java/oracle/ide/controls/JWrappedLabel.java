// Stand-in for the IDE's wrapped label: read-only text that wraps at word boundaries and looks like a label.
package oracle.ide.controls;

import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class JWrappedLabel extends JTextArea
{
    public JWrappedLabel()
    {
        this(null);
    }

    public JWrappedLabel(String text)
    {
        super(text);
        setEditable(false);
        setFocusable(false);
        setOpaque(false);
        setLineWrap(true);
        setWrapStyleWord(true);
        setBorder(null);
        setFont(UIManager.getFont("Label.font"));
        setForeground(UIManager.getColor("Label.foreground"));
    }

    /**
     * The wrapped height depends on the width, so a new width asks for another layout, once the
     * current one is over.
     */
    public void setBounds(int x, int y, int width, int height)
    {
        boolean widthChanged = width != getWidth();
        super.setBounds(x, y, width, height);
        if (widthChanged)
        {
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    revalidate();
                }
            });
        }
    }
}
