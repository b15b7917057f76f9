/*
 * Starts the IDE and checks three things in order: the logging editor is registered, the Tools
 * menu holds exactly one analyzer item with mnemonic G, and clicking that item makes a
 * LogAnalyzerView the active editor, shown in the editor area. The editor is closed at the end.
 */
package oracle.adf.logging.dt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import oracle.adf.logging.dt.analyzer.ui.LogAnalyzerView;
import oracle.adf.logging.dt.config.editor.ADFLoggingEditor;
import oracle.ide.IdeMain;
import oracle.ide.IdeMainWindow;
import oracle.ide.controller.MenuManager;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorManager;

import org.junit.Test;

/**
 * S1: the start initializes the extension's addins; Tools > Oracle Diagnostic Log Analyzer runs
 * LogAnalyzerCommand, which opens the analyzer in an editor tab.
 */
public class StartTest
{
    @Test
    public void startAddsAnalyzerToToolsAndItOpensTheAnalyzer() throws Exception
    {
        IdeMainWindow window = IdeMain.start();
        assertTrue(window.isVisible());
        assertTrue(EditorManager.getEditorManager().isEditorRegistered(ADFLoggingEditor.class));

        JMenu tools = MenuManager.getJMenu("Tools");
        JMenuItem analyzerItem = null;
        int count = 0;
        for (Component c : tools.getMenuComponents())
        {
            if (c instanceof JMenuItem && "Oracle Diagnostic Log Analyzer".equals(((JMenuItem) c).getText()))
            {
                analyzerItem = (JMenuItem) c;
                count++;
            }
        }
        assertNotNull("Tools menu lacks the analyzer", analyzerItem);
        // Every matching item is counted rather than stopping at the first, so an item contributed
        // twice fails here.
        assertEquals(1, count);
        // The bundle's category text puts & before the g of Diagnostic; the item's text has no &,
        // and its mnemonic is G.
        assertEquals(KeyEvent.VK_G, analyzerItem.getMnemonic());

        final JMenuItem item = analyzerItem;
        // invokeAndWait runs the click on the event dispatch thread and returns only after the
        // action has run, so the active editor can be read right after.
        SwingUtilities.invokeAndWait(new Runnable()
        {
            public void run()
            {
                item.doClick();
            }
        });
        final Editor editor = EditorManager.getEditorManager().getActiveEditor();
        // The failure message names the editor actually found.
        assertTrue(String.valueOf(editor), editor instanceof LogAnalyzerView);
        assertTrue(window.getEditorArea().getSelectedComponent().isShowing());
        EditorManager.getEditorManager().closeEditor(editor);
    }
}
