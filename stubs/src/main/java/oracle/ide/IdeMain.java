// Stand-in for the IDE's start: opens the stand-in IDE window and initializes the extension's addins.
package oracle.ide;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import oracle.adf.logging.dt.analyzer.LogAnalyzerAddin;
import oracle.adf.logging.dt.config.editor.ADFLoggingController;
import oracle.adf.logging.dt.config.editor.ADFLoggingEditor;
import oracle.adf.logging.dt.config.editor.ADFLoggingEditorAddin;
import oracle.ide.editor.EditorManager;

public class IdeMain
{
    private static boolean s_started;

    /**
     * Does the host's part of the start, once per JVM: initializes the extension's addins as the
     * host does at start-up and shows the main window.
     */
    public static synchronized IdeMainWindow start()
    {
        final IdeMainWindow window = Ide.getMainWindow();
        if (!s_started)
        {
            s_started = true;
            Runnable start = new Runnable()
            {
                public void run()
                {
                    new ADFLoggingEditorAddin().initialize();
                    new LogAnalyzerAddin().initialize();

                    // The controllers the extension's manifest registers for its editors
                    // (EditorManager.getEditorManager().registerController(editorClass, controller)):
                    EditorManager.getEditorManager().registerController(ADFLoggingEditor.class,
                                                                        new ADFLoggingController());

                    window.setLocationRelativeTo(null);
                    window.setVisible(true);
                }
            };
            try
            {
                if (SwingUtilities.isEventDispatchThread())
                {
                    start.run();
                }
                else
                {
                    SwingUtilities.invokeAndWait(start);
                }
            }
            catch (Exception e)
            {
                throw new IllegalStateException(e);
            }
        }
        return window;
    }

    public static void main(String[] args)
    {
        start().setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    }
}
