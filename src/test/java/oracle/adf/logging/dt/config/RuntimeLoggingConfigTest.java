/*
 * Runs the logging editor end to end against a live integrated server. Before any test, a copy of
 * logging.xml is placed in a temporary instance directory, one live logger is given a level, and
 * the IDE and default server are started. Startup ends once the run log page offers the configure
 * item. The tests run in name order and depend on each other: r2 opens the editor that later tests
 * search for, r5 edits logging.xml in ways r8 checks, and r8 stops and restarts the server. Swing
 * state is touched only through onEdt, and waitFor polls any condition the server sets
 * asynchronously.
 */
package oracle.adf.logging.dt.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ItemEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;

import oracle.adf.logging.dt.config.editor.ADFLoggingEditor;
import oracle.adf.logging.dt.config.editor.ui.LoggerTablePanel;
import oracle.adf.logging.dt.config.editor.ui.LoggerTreeTable;
import oracle.adf.logging.dt.config.model.LogConfigModel;
import oracle.adf.logging.dt.config.model.LoggerData;
import oracle.adf.logging.dt.config.res.LogConfigArb;
import oracle.bali.share.nls.StringUtils;
import oracle.ide.Ide;
import oracle.ide.IdeMain;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorManager;
import oracle.ide.runner.RunLogPage;
import oracle.jdeveloper.adrs.AdrsInstance;
import oracle.jdeveloper.adrs.AdrsInstanceFactory;
import oracle.jdeveloper.server.lifecycle.ide.IdeLifecycleManager;
import oracle.jdevimpl.adrs.DefaultInstanceAddin;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The logging editor against the running integrated server, as the start joins them: Run > Start,
 * the log window's Configure Oracle Diagnostic Logging, then the editor and the server's MBeans.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RuntimeLoggingConfigTest {
    /**
     * The copied logging.xml that xml() reads back and that r1 moves aside.
     */
    private static File s_loggingXml;
    private static AdrsInstance s_instance;
    /** A live logger of the server that logging.xml does not declare. */
    private static final Logger s_transient = Logger.getLogger("com.acme.live");

    /**
     * The property is set and the file copied before the IDE and server start, so the server's
     * DefaultServer configuration is this copy. FINER on the undeclared live logger corresponds to
     * TRACE:16.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        // A fresh temporary directory means Files.copy, which refuses to overwrite, finds no
        // existing target.
        File dir = Files.createTempDirectory("adrs").toFile();
        System.setProperty("adrs.instance.dir", dir.getPath());
        s_loggingXml = new File(dir, "config/fmwconfig/servers/DefaultServer/logging.xml");
        s_loggingXml.getParentFile().mkdirs();
        Files.copy(RuntimeLoggingConfigTest.class.getResourceAsStream("logging.xml"), s_loggingXml.toPath());
        s_transient.setLevel(Level.FINER);
        IdeMain.start();
        s_instance = AdrsInstanceFactory.getFactory().getAdrsInstance(DefaultInstanceAddin.getDefaultAdrsInstanceName());
        DefaultInstanceAddin.startDefaultInstance();
        // The item only appears once the server counts as started and its log page has the action
        // menu.
        waitFor(() -> configureItem() != null);
    }

    /**
     * Editors are closed before the server is stopped, and the system property is cleared only
     * after the stop has been observed.
     */
    @AfterClass
    public static void stopServer() throws Exception {
        for (Editor e : EditorManager.getEditorManager().getEditors())
            EditorManager.getEditorManager().closeEditor(e);
        DefaultInstanceAddin.stopDefaultInstance();
        waitFor(() -> !isStarted());
        System.clearProperty("adrs.instance.dir");
    }

    private static boolean isStarted() {
        return IdeLifecycleManager.getIdeLifcycleManager().isStarted(s_instance);
    }

    /** The Configure Oracle Diagnostic Logging item of the run log page's action menu, once there. */
    private static JMenuItem configureItem() throws Exception {
        // Returns null until the server has started, so waitFor can poll this method.
        if (!isStarted())
            return null;
        RunLogPage page = (RunLogPage)IdeLifecycleManager.getIdeLifcycleManager().getActiveServerInfo(s_instance)
            .getInstanceJRunProcess().getLogPage();
        // Items are matched on the text of resource string 0 with its mnemonic marker stripped.
        for (JMenuItem item : find(page.getActionButton().getPopupMenu(), JMenuItem.class))
            if (StringUtils.stripMnemonic(LogConfigArb.getString(0)).equals(item.getText()))
                return item;
        return null;
    }

    interface Check { boolean ok() throws Exception; }

    /**
     * Polls up to 200 times, 50 ms apart, which is about ten seconds, running each check on the
     * EDT. The final assertion re-runs the check, so a timeout fails the test instead of letting
     * it continue.
     */
    private static void waitFor(Check check) throws Exception {
        for (int i = 0; i < 200 && !onEdt(() -> check.ok()); i++)
            Thread.sleep(50);
        assertTrue(onEdt(() -> check.ok()));
    }

    /**
     * When already on the EDT, the task runs directly, because invokeAndWait cannot be called from
     * the EDT itself. task.get rethrows any failure from the callable wrapped in an
     * ExecutionException.
     */
    private static <T> T onEdt(Callable<T> c) throws Exception {
        FutureTask<T> task = new FutureTask<T>(c);
        if (SwingUtilities.isEventDispatchThread())
            task.run();
        else
            SwingUtilities.invokeAndWait(task);
        return task.get();
    }

    /**
     * Walks the component tree depth first, root included, and collects every instance of cls.
     */
    private static <T> List<T> find(Component root, Class<T> cls) {
        List<T> found = new ArrayList<T>();
        if (cls.isInstance(root))
            found.add(cls.cast(root));
        // A JMenu's items are reached through getMenuComponents, since they live in its popup
        // rather than among its own children.
        Component[] children = root instanceof javax.swing.JMenu ? ((javax.swing.JMenu)root).getMenuComponents() :
            root instanceof Container ? ((Container)root).getComponents() : new Component[0];
        for (Component c : children)
            found.addAll(find(c, cls));
        return found;
    }

    private static Component editorArea() {
        return Ide.getMainWindow().getEditorArea();
    }

    /** Names of the loggers in the open editor's tree, "!" marking transient ones. */
    private static List<String> treeLoggers() throws Exception {
        // The tree is read on the EDT. Unless exactly one tree table is present, the result is
        // empty, which r8 uses to tell when the editor has been rebuilt.
        return onEdt(() -> {
            List<String> names = new ArrayList<String>();
            List<LoggerTreeTable> tables = find(editorArea(), LoggerTreeTable.class);
            if (tables.size() == 1)
                collect(tables.get(0).getTree().getModel(), tables.get(0).getTree().getModel().getRoot(), names);
            return names;
        });
    }

    /**
     * Pre-order walk over the nodes whose user object is LoggerData. Any name the model does not
     * call persistent gets the "!" prefix.
     */
    private static void collect(TreeModel model, Object node, List<String> names) {
        Object data = ((DefaultMutableTreeNode)node).getUserObject();
        if (data instanceof LoggerData) {
            String name = ((LoggerData)data).getName();
            names.add(LogConfigModel.getInstance().isPersistentLogger(name) ? name : "!" + name);
        }
        for (int i = 0; i < model.getChildCount(node); i++)
            collect(model, model.getChild(node, i), names);
    }

    /**
     * Reads the whole file as UTF-8 so tests can look for substrings or apply regexes.
     */
    private static String xml() throws Exception {
        return new String(Files.readAllBytes(s_loggingXml.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void r1MissingLoggingXmlGivesErrorDialog() throws Exception {
        File moved = new File(s_loggingXml.getPath() + ".away");
        // The file is moved away so that the configure action finds no logging.xml. The finally
        // block moves it back with REPLACE_EXISTING, so later tests see it even if this one fails.
        Files.move(s_loggingXml.toPath(), moved.toPath());
        try {
            // The click is queued with invokeLater rather than onEdt, so a modal dialog opened by
            // the action cannot block the test thread, which then polls for it.
            SwingUtilities.invokeLater(() -> {
                try {
                    configureItem().doClick();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
            waitFor(() -> dialog() != null);
            JDialog dialog = onEdt(() -> dialog());
            // The option pane's message must equal resource string 34.
            assertTrue(onEdt(() -> find(dialog, JOptionPane.class).get(0).getMessage()).equals(LogConfigArb.getString(34)));
            onEdt(() -> { dialog.dispose(); return null; });
            // Closing the dialog must leave no logging editor active.
            assertFalse(EditorManager.getEditorManager().getActiveEditor() instanceof ADFLoggingEditor);
        } finally {
            Files.move(moved.toPath(), s_loggingXml.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /**
     * Finds the first showing JDialog whose title equals resource string 35.
     */
    private static JDialog dialog() {
        for (Window w : Window.getWindows())
            if (w instanceof JDialog && w.isShowing() && LogConfigArb.getString(35).equals(((JDialog)w).getTitle()))
                return (JDialog)w;
        return null;
    }

    @Test
    public void r2ConfigureOpensServersLoggingXmlWithPersistentAndTransientLoggers() throws Exception {
        // The click runs synchronously on the EDT, so the editor is expected to be active as soon
        // as it returns.
        onEdt(() -> { configureItem().doClick(); return null; });
        Editor editor = EditorManager.getEditorManager().getActiveEditor();
        assertTrue(editor instanceof ADFLoggingEditor);
        // Comparing URLs shows that the editor opened the server's copy of logging.xml.
        assertEquals(s_loggingXml.toURI().toURL().toString(), editor.getContext().getNode().getURL().toString());
        List<String> names = treeLoggers();
        // Both the root and a declared logger appear unmarked, while the live logger that is
        // absent from the file is marked "!".
        assertTrue(names.toString(), names.containsAll(Arrays.asList("", "oracle.adf.controller.state", "!com.acme.live")));
    }

    private static JCheckBox hideTransientBox() {
        for (JCheckBox box : find(editorArea(), JCheckBox.class))
            if (LogConfigArb.getString(8).equals(box.getText()))
                return box;
        return null;
    }

    @Test
    public void r3HideTransientLoggers() throws Exception {
        // Clicking the box hides the transient loggers. The model flag is then turned back on so
        // that later tests see them again.
        onEdt(() -> { hideTransientBox().doClick(); return null; });
        List<String> names = treeLoggers();
        assertTrue(names.contains("oracle.adf.controller"));
        assertFalse(names.toString(), names.toString().contains("!"));
        LogConfigModel.getInstance().setShowTransient(true);
    }

    @Test
    public void r4r6TransientAndRuntimeLevelsReachTheLiveLoggers() throws Exception {
        LogConfigModel model = LogConfigModel.getInstance();
        // TRACE:16 reaches the live logger as FINER, and logging.xml is left untouched.
        model.setTransientLogger("com.acme.added", "TRACE:16");
        assertEquals(Level.FINER, Logger.getLogger("com.acme.added").getLevel());
        assertFalse(xml().contains("com.acme.added"));
        // A level chosen in the Level column of a persistent logger: the live level and logging.xml.
        onEdt(() -> {
            LoggerTreeTable table = find(editorArea(), LoggerTreeTable.class).get(0);
            // Each iteration re-reads getRowCount, which grows as rows expand, so newly revealed
            // rows are expanded as well.
            for (int row = 0; row < table.getTree().getRowCount(); row++)
                table.getTree().expandRow(row);
            for (int row = 0; row < table.getRowCount(); row++)
                if (table.getValueAt(row, 0).toString().equals("oracle"))
                    table.setValueAt("FINEST", row, 1);
            return null;
        });
        assertEquals(Level.FINEST, Logger.getLogger("oracle").getLevel());
        // (?s) lets "." span line breaks, so the exact element can sit anywhere in the file.
        assertTrue(xml(), xml().matches("(?s).*<logger level=\"FINEST\" name=\"oracle\"/>.*"));
    }

    @Test
    public void r5r7PersistentLoggersAndHandlersGoThroughLogConfig() throws Exception {
        LogConfigModel model = LogConfigModel.getInstance();
        // A persistent logger, unlike a transient one, is written straight into logging.xml.
        model.setPersistentLogger("com.acme.kept", "WARNING:1");
        assertTrue(model.isPersistentLogger("com.acme.kept"));
        assertTrue(xml().contains("<logger level=\"WARNING:1\" name=\"com.acme.kept\"/>"));
        model.addHandlerToPersistentLogger("com.acme.kept", "adf-handler");
        assertEquals(Arrays.asList("adf-handler"), Arrays.asList(model.getHandlersFromLogger("com.acme.kept", true)));
        // The root starts with two handlers, so removing console-handler leaves only odl-handler.
        model.removeHandlerFromPersistentLogger("", "console-handler");
        assertEquals(Arrays.asList("odl-handler"), Arrays.asList(model.getHandlersFromLogger("", true)));
        // This removal is checked again in r8 after the server stops.
        model.removePersistentLogger("oracle.adf.controller.state");
        assertFalse(xml().contains("oracle.adf.controller.state"));
        assertFalse(model.isPersistentLogger("oracle.adf.controller.state"));
    }

    /**
     * Depth-first search by name through the model's tree. It returns null if no logger matches
     * and tolerates a null child list.
     */
    private static LoggerData loggerData(LoggerData parent, String name) {
        if (name.equals(parent.getName()))
            return parent;
        LoggerData found = null;
        for (int i = 0; found == null && parent.getChildLoggers() != null && i < parent.getChildLoggers().size(); i++)
            found = loggerData(parent.getChildLoggers().get(i), name);
        return found;
    }

    @Test
    public void r6LevelOfSelectedRowFromTheLevelComboReachesLoggingXml() throws Exception {
        onEdt(() -> {
            LoggerTreeTable table = find(editorArea(), LoggerTreeTable.class).get(0);
            for (int row = 0; row < table.getTree().getRowCount(); row++)
                table.getTree().expandRow(row);
            for (int row = 0; row < table.getRowCount(); row++)
                if (table.getValueAt(row, 0).toString().equals("com.example.app.model"))
                    table.setRowSelectionInterval(row, row);
            // The Level column's cell editor is a combo box. Its panel's itemStateChanged is
            // called directly with a SELECTED event, which is the selection the panel acts on for
            // the selected row.
            JComboBox combo = (JComboBox)((DefaultCellEditor)table.getColumnModel().getColumn(1).getCellEditor()).getComponent();
            combo.setSelectedItem("FINEST");
            find(editorArea(), LoggerTablePanel.class).get(0)
                .itemStateChanged(new ItemEvent(combo, ItemEvent.ITEM_STATE_CHANGED, "FINEST", ItemEvent.SELECTED));
            return null;
        });
        // The selected row's logger, which had no level element before, is now written with
        // FINEST.
        assertTrue(xml(), xml().contains("<logger level=\"FINEST\" name=\"com.example.app.model\"/>"));
    }

    @Test
    public void r6PersistentLevelIsTheConfiguredOne() throws Exception {
        LogConfigModel model = LogConfigModel.getInstance();
        // The controller is declared at FINE. This sets only its live level.
        model.setTransientLogger("oracle.adf.controller", "TRACE:32");
        LoggerData controller = loggerData(model.getRootLogger(true), "oracle.adf.controller");
        assertEquals("TRACE:32", controller.getLogLevel());
        // The live TRACE:32 shows as the logger level, while the persistent level stays at the
        // file's FINE, which converts to TRACE:1.
        assertEquals("TRACE:1", controller.getPersistentLogLevel());
    }

    @Test
    public void r6SavedLevelChangesAreSentOnce() throws Exception {
        LogConfigModel model = LogConfigModel.getInstance();
        // com.acme.live appears only in the tree built with the live loggers. It is changed
        // through its LoggerData and registered as changed before the save.
        LoggerData live = loggerData(model.getRootLogger(true), "com.acme.live");
        live.setLogLevel("TRACE:32");
        model.updateChangedLogger(live);
        model.saveLoggerData();
        // TRACE:32 converts to FINEST on the live logger.
        assertEquals(Level.FINEST, s_transient.getLevel());
        // A level set after the save stays through the next save.
        model.setTransientLogger("com.acme.live", "NOTIFICATION:1");
        // The second save must not replay the already saved TRACE:32, so NOTIFICATION:1 survives
        // as INFO.
        model.saveLoggerData();
        assertEquals(Level.INFO, s_transient.getLevel());
    }

    @Test
    public void r8OpenEditorFollowsTheServer() throws Exception {
        // The status label text expected while stopping is resource 33 formatted with the instance
        // name.
        String stopping = LogConfigArb.format(33, s_instance.getName());
        DefaultInstanceAddin.stopDefaultInstance();
        waitFor(() -> labels().contains(stopping));
        // The tree counts as rebuilt once the server is down and exactly one tree table shows
        // loggers again.
        waitFor(() -> !isStarted() && !treeLoggers().isEmpty());
        // Rebuilt without the server: no transient loggers, the hide box disabled, logging.xml as
        // the server left it (re-read), which File > Save keeps.
        assertFalse(treeLoggers().toString().contains("!"));
        assertFalse(onEdt(() -> hideTransientBox().isEnabled()));
        // These reflect r5's edits: com.acme.kept added and oracle.adf.controller.state removed.
        assertTrue(treeLoggers().contains("com.acme.kept"));
        assertFalse(treeLoggers().contains("oracle.adf.controller.state"));
        // Saving the editor keeps the re-read file content.
        onEdt(() -> { Ide.getMainWindow().saveActiveEditor(); return null; });
        assertTrue(xml().contains("com.acme.kept"));

        // After the restart the live logger must return marked "!", and the server is left running
        // for stopServer.
        String starting = LogConfigArb.format(32, s_instance.getName());
        DefaultInstanceAddin.startDefaultInstance();
        waitFor(() -> labels().contains(starting));
        waitFor(() -> isStarted() && treeLoggers().contains("!com.acme.live"));
    }

    /**
     * Collects the text of every label in the editor area, which is where the start and stop
     * notices are looked for.
     */
    private static List<String> labels() {
        List<String> texts = new ArrayList<String>();
        for (JLabel l : find(editorArea(), JLabel.class))
            texts.add(l.getText());
        return texts;
    }
}
