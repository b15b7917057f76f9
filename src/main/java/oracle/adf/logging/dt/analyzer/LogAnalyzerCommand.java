/*
 * Runs the log analyzer command by opening a LogAnalyzerView editor on a new LogAnalyzerNode. doit
 * always takes the file-mode path and reports 0. The two static openers differ in two ways: the
 * console flag they set on the node, and the fact that only the console variant catches and prints
 * exceptions.
 */
package oracle.adf.logging.dt.analyzer;

import oracle.adf.logging.dt.analyzer.nodes.LogAnalyzerNode;
import oracle.adf.logging.dt.analyzer.ui.LogAnalyzerEditorAddin;
import oracle.adf.logging.dt.analyzer.ui.LogAnalyzerView;
import oracle.ide.Context;
import oracle.ide.controller.Command;
import oracle.ide.editor.EditorManager;
import oracle.ide.editor.OpenEditorOptions;

/**
 * Log analyzer main command
 * <p/>
 *
 */
public class LogAnalyzerCommand extends Command {
    public LogAnalyzerCommand() {
        // The command id is the one LogAnalyzerAddin gives its IdeAction, which ties that menu
        // action to this class. The editor addin is registered before doit can run.
        super(LogAnalyzerAddin.m_toggleAnalyzerCmdId);

        //initialize the editor addin
        LogAnalyzerEditorAddin.ensureRegistered();
    }

    /**
     * The command execution method.
     *
     * @return status   Return 0 on success or an error code otherwise.
     * @throws Exception
     */
    public int doit() throws Exception {
        queryLoggingFile();
        return 0;
    }

    /** Open an editor (LogAnalyzerView). */
    public static void queryLoggingFile() {
        // A fresh node is built on each call, so each open gets its own context.
        LogAnalyzerNode logAnalyzerNode = new LogAnalyzerNode();
        // False selects file mode; queryConsoleLoggingFile sets true for console mode.
        logAnalyzerNode.setCurrentConsole(false);
        Context queryContext = new Context(logAnalyzerNode);
        EditorManager editorMgr = EditorManager.getEditorManager();

        OpenEditorOptions options = new OpenEditorOptions(queryContext);
        // The editor class is named explicitly, so this context opens in LogAnalyzerView.
        options.setEditorClass(LogAnalyzerView.class);

        editorMgr.openEditor(options);
    }


    public static void queryConsoleLoggingFile() {
        try {
            // Using view framework API
            LogAnalyzerNode logAnalyzerNode = new LogAnalyzerNode();
            logAnalyzerNode.setCurrentConsole(true);
            Context queryContext = new Context(logAnalyzerNode);
            EditorManager editorMgr = EditorManager.getEditorManager();

            OpenEditorOptions options = new OpenEditorOptions(queryContext);
            options.setEditorClass(LogAnalyzerView.class);

            editorMgr.openEditor(options);
            } catch (Exception ex) {
                // Failures go only to stderr and the caller returns normally. queryLoggingFile has
                // no such catch, so its exceptions reach doit's caller.
                ex.printStackTrace(System.err);
            }
            return;

        }


}
