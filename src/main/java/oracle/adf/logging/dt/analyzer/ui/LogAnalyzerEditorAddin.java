/*
 * Registers LogAnalyzerView with the IDE EditorManager as the editor for LogAnalyzerNode, marked
 * as not default, not duplicable and not restored at startup, and supplies its menu icon.
 * ensureRegistered registers a new instance only when the view class is not yet registered, while
 * initialize registers this instance directly.
 */
package oracle.adf.logging.dt.analyzer.ui;

import oracle.adf.logging.dt.analyzer.nodes.LogAnalyzerNode;
import oracle.ide.editor.EditorAddin;
import oracle.ide.editor.EditorManager;
import oracle.ide.util.MenuSpec;
import oracle.javatools.icons.OracleIcons;

/**
 * Editor Addin for the LogAnalyzer dockable window
 */
public class LogAnalyzerEditorAddin extends EditorAddin {
    /** Ensures that the log analyzer editor is registered with the EditorManager */
    public static void ensureRegistered() {
        // The registration check is keyed on the editor class, so repeated calls after the first
        // one add nothing.
        if (!EditorManager.getEditorManager().isEditorRegistered(LogAnalyzerView.class)) {
            EditorManager.getEditorManager().register(
                    new LogAnalyzerEditorAddin(),
                    new Class[]{LogAnalyzerNode.class});
        }
    }

    public Class getEditorClass() {
        return LogAnalyzerView.class;
    }

    public MenuSpec getMenuSpecification() {
        return new MenuSpec(null, OracleIcons.getIcon("find.png"));
    }

    public boolean isDefault() {
        return false;
    }

    public boolean isDuplicable() {
        return false;
    }

    public boolean restoreAtStartup() {
        return false;
    }

    public void initialize() {
        EditorManager.getEditorManager().register(this, new Class[]{LogAnalyzerNode.class});
    }
}
