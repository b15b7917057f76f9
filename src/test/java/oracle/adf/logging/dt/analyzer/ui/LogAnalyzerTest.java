/*
 * Drives the log analyzer through the started IDE and reads its Swing components to check what a
 * user sees. Class setup creates one instance directory whose server log is a copy of the first
 * test log and points the instance-directory property at it; teardown restores that property. Most
 * tests call open, which writes fresh logs, opens the analyzer from the Tools menu, fills the Log
 * field and picks a tab, then set a query row, click the tab's search button and inspect labels,
 * tables and details. Every UI step runs through onEdt, and the editor a test opened is closed
 * after it.
 */
package oracle.adf.logging.dt.analyzer.ui;

import static oracle.adf.logging.dt.analyzer.ui.AnalyzerLogs.button;
import static oracle.adf.logging.dt.analyzer.ui.AnalyzerLogs.find;
import static oracle.adf.logging.dt.analyzer.ui.AnalyzerLogs.findAll;
import static oracle.adf.logging.dt.analyzer.ui.AnalyzerLogs.onEdt;
import static oracle.adf.logging.dt.analyzer.ui.AnalyzerLogs.searchButton;
import static oracle.adf.logging.dt.analyzer.ui.AnalyzerLogs.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;

import oracle.adf.logging.dt.analyzer.model.LogMessageNode;
import oracle.adf.logging.dt.analyzer.model.ODLogMessage;
import oracle.adf.logging.dt.analyzer.res.LogAnalyzerArb;
import oracle.ide.controls.MenuToolButton;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorManager;
import oracle.ide.runner.RunLogPage;
import oracle.javatools.controls.HyperlinkButton;
import oracle.javatools.ui.ExtendedTextField;
import oracle.jdeveloper.adrs.AdrsInstance;
import oracle.jdeveloper.adrs.AdrsInstanceFactory;
import oracle.jdeveloper.server.lifecycle.InstanceStatus;
import oracle.jdeveloper.server.lifecycle.LifecycleListener;
import oracle.jdeveloper.server.lifecycle.LifecycleManager;
import oracle.jdeveloper.server.lifecycle.ide.IdeLifecycleManager;
import oracle.jdevimpl.adrs.DefaultInstanceAddin;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Jobs A1-A10: the log analyzer opened from the Tools menu of the started stand-in IDE (A10: from the
 * log window of the running server), on logs the test writes.
 */
public class LogAnalyzerTest {
    /**
     * A fresh directory per test for the logs it writes.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Shared by every test; its logs folder holds the server log that a1 and a10 read.
     */
    private static File instanceDir;
    /**
     * The property's earlier value, null when it was unset.
     */
    private static String oldInstanceDir;
    private AnalyzerLogs logs;
    private Editor editor;
    private ODLAnalyzerPanel panel;

    @BeforeClass
    public static void serverLog() throws Exception {
        // Created once per class and left in place for the whole run.
        instanceDir = Files.createTempDirectory("instance").toFile();
        File logDir = new File(instanceDir, "logs");
        logDir.mkdirs();
        // Only the first file becomes the server log, so it holds one ADF request (req-done); its
        // records are stamped about ten minutes before class setup.
        new AnalyzerLogs(instanceDir).first.renameTo(new File(logDir, "DefaultServer-diagnostic.log"));
        // setProperty returns the previous value, kept for restore.
        oldInstanceDir = System.setProperty(AdrsInstance.INSTANCE_DIR_PROPERTY, instanceDir.getPath());
    }

    @AfterClass
    public static void restore() {
        // clearProperty is needed when there was no earlier value, because setProperty throws on a
        // null value.
        if (oldInstanceDir == null)
            System.clearProperty(AdrsInstance.INSTANCE_DIR_PROPERTY);
        else
            System.setProperty(AdrsInstance.INSTANCE_DIR_PROPERTY, oldInstanceDir);
    }

    @After
    public void closeView() throws Exception {
        // close does nothing when no editor was opened.
        AnalyzerLogs.close(editor);
    }

    /** Opens the analyzer from the Tools menu; the Log field then names the test's two logs. */
    private void open(int tab) throws Exception {
        // New logs for each test, stamped relative to now so the default time window finds them.
        logs = new AnalyzerLogs(tmp.getRoot());
        editor = AnalyzerLogs.openFromToolsMenu();
        panel = onEdt(() -> (ODLAnalyzerPanel)editor.getGUI());
        // The Log field takes several files separated by semicolons.
        setLogField(String.join(";", logs.files()));
        // Index 0 is the By ADF Request tab, index 1 By Log Message.
        onEdt(() -> { find(panel, JTabbedPane.class).setSelectedIndex(tab); return null; });
    }

    private void setLogField(String text) throws Exception {
        // The first ExtendedTextField in the panel is taken as the Log field.
        onEdt(() -> { find(panel, ExtendedTextField.class).setText(text); return null; });
    }

    private static List<String> texts(Component root) {
        List<String> texts = new ArrayList<String>();
        // Labels come before text components; a text may be null, so callers check for it.
        for (JLabel l : findAll(root, JLabel.class))
            texts.add(l.getText());
        for (JTextComponent t : findAll(root, JTextComponent.class))
            texts.add(t.getText());
        return texts;
    }

    private static boolean hasTextStarting(Component root, String prefix) {
        for (String t : texts(root))
            if (t != null && t.startsWith(prefix))
                return true;
        return false;
    }

    /** Sets the query row of a tab: search field, operation, value. */
    private static void queryRow(Component tab, String field, String op, String value) throws Exception {
        onEdt(() -> {
            // The first combo box of the row holds the field, the second the operation, and its
            // first text field the value.
            QueryRow row = find(tab, QueryRow.class);
            List<JComboBox> boxes = findAll(row, JComboBox.class);
            boxes.get(0).setSelectedItem(field);
            boxes.get(1).setSelectedItem(op);
            find(row, JTextField.class).setText(value);
            return null;
        });
    }

    private static void click(Component c) throws Exception {
        // doClick runs on the event thread like the other steps.
        onEdt(() -> { ((javax.swing.AbstractButton)c).doClick(); return null; });
    }

    @Test
    public void a1ToolsMenuOpensAnalyzerWithServerLog() throws Exception {
        // No open(): the Log field keeps the default the analyzer gives it, the server log of the
        // instance directory.
        editor = AnalyzerLogs.openFromToolsMenu();
        assertTrue(editor instanceof LogAnalyzerView);
        panel = onEdt(() -> (ODLAnalyzerPanel)editor.getGUI());
        JTabbedPane tabs = find(panel, JTabbedPane.class);
        assertEquals("By ADF Request", tabs.getTitleAt(0));
        assertEquals("By Log Message", tabs.getTitleAt(1));
        assertTrue(tabs.getComponentAt(1) instanceof LogAnalyzerPanel);
        assertEquals(Arrays.asList(new File(instanceDir, "logs/DefaultServer-diagnostic.log").getPath()),
                     Arrays.asList(panel.getLogFiles()));
        // The search button is enabled because the Log field is not empty.
        assertTrue(searchButton(tabs.getComponentAt(1)).isEnabled());
    }

    @Test
    public void a2BrowseJoinsChosenFiles() throws Exception {
        open(0);
        // Cleared so the result shows only the files picked in the chooser.
        setLogField("");
        // invokeLater rather than onEdt: the click shows a modal chooser and does not return until
        // it closes, so waiting for it would block this thread.
        javax.swing.SwingUtilities.invokeLater(() -> button(panel, "Browse Log Files").doClick());
        // Polls until the chooser window is showing.
        waitFor(() -> chooser() != null);
        onEdt(() -> {
            JFileChooser chooser = chooser();
            // the server's log is offered as a shortcut
            assertTrue(findAll(chooser, javax.swing.JButton.class).stream().anyMatch(b -> "Server Logs".equals(b.getText())));
            chooser.setSelectedFiles(new File[] { logs.first, logs.second });
            // Approving closes the dialog and lets the pending click return with the chosen files.
            chooser.approveSelection();
            return null;
        });
        waitFor(() -> chooser() == null);
        assertEquals(Arrays.asList(logs.files()), Arrays.asList(panel.getLogFiles()));
    }

    private static JFileChooser chooser() {
        // The first showing window that contains a file chooser; null when there is none.
        for (Window w : Window.getWindows())
            if (w.isShowing() && !findAll(w, JFileChooser.class).isEmpty())
                return find(w, JFileChooser.class);
        return null;
    }

    @Test
    public void a3SearchByADFRequestGivesOneDrawerPerRequest() throws Exception {
        open(0);
        Component tab = panel.getADFRequestPanel();
        setLogField("");
        // An empty Log field disables the search button.
        assertFalse(searchButton(tab).isEnabled());
        setLogField(String.join(";", logs.files()));
        assertTrue(searchButton(tab).isEnabled());

        click(searchButton(tab));
        // Only req-done and req-open count as requests; the req-bill error has no ADF records.
        assertTrue(hasTextStarting(tab, "2 requests found, 2 displayed."));
        List<String> titles = new ArrayList<String>();
        for (String t : texts(tab))
            if (t != null && t.startsWith("ADF Web Request: "))
                titles.add(t);
        assertEquals(2, titles.size());
        LogMessageNode request = requestOf(tab, "req-done");
        // The request's end at 1400 minus its begin at 1000.
        assertEquals(Long.valueOf(400), request.getElapsedMillis());
        assertEquals(Arrays.asList("Restore View", "Render Response"), actions(request));
        // Child 1 is Render Response, which holds the Execute query action.
        assertEquals(Arrays.asList("Execute query"), actions(request.getChild(1)));
        assertTrue(request.getPercentOfTotalRequestTime() != null);

        // results again: the accordion keeps no listener of the earlier drawers
        Component accordion = onEdt(() -> find(tab, JSplitPane.class).getTopComponent());
        // Count before a second search, which must not add listeners.
        int listeners = accordion.getComponentListeners().length;
        click(searchButton(tab));
        assertEquals(listeners, accordion.getComponentListeners().length);
        // the amount of log time cleared: no time range, as for a date that does not parse
        onEdt(() -> { amountField(tab).setText(""); return null; });
        click(searchButton(tab));
        assertTrue(hasTextStarting(tab, "2 requests found, 2 displayed."));
        // a request to the application's root: its drawer is titled with it
        File root = tmp.newFile("root.log");
        // A URL with nothing after the application name.
        logs.writeRequest(root, "http://localhost:7101/DemoApp");
        setLogField(root.getPath());
        click(searchButton(tab));
        // The title ends with two spaces and the application name.
        assertTrue(texts(tab).stream().anyMatch(t -> t != null && t.startsWith("ADF Web Request: ") && t.endsWith("  DemoApp")));
        setLogField(String.join(";", logs.files()));

        // No record has this user, so the search finds nothing.
        queryRow(tab, "User", "Is", "nobody");
        click(searchButton(tab));
        assertTrue(findAll(tab, JEditorPane.class).stream().anyMatch(p -> p.getText().contains("(No results.)")));
    }

    /** The amount of the "Most Recent" log time. */
    private static JTextField amountField(Component tab) {
        // The first two-column text field in the tab is taken as the amount field.
        for (JTextField f : findAll(tab, JTextField.class))
            if (f.getColumns() == 2)
                return f;
        throw new AssertionError("no amount field");
    }

    @Test
    public void a4TreeTableShowsANewRoot() throws Exception {
        // The row count follows the number of children, 1 here and 2 after setRoot, which shows
        // the table picks up the new tree.
        LogMsgTreeTableModel model = new LogMsgTreeTableModel(tree(1));
        LogMsgTreeTable table = onEdt(() -> new LogMsgTreeTable(model));
        assertEquals(1, table.getRowCount());
        onEdt(() -> { model.setRoot(tree(2)); return null; });
        assertEquals(2, table.getRowCount());
    }

    private static DefaultMutableTreeNode tree(int children) {
        // Each node wraps an empty ODLogMessage.
        DefaultMutableTreeNode root = new DefaultMutableTreeNode(new LogMessageNode(1, 0, new ODLogMessage()));
        for (int i = 0; i < children; i++)
            root.add(new DefaultMutableTreeNode(new LogMessageNode(2 + i, 1, new ODLogMessage())));
        return root;
    }

    private static List<String> actions(LogMessageNode node) {
        List<String> names = new ArrayList<String>();
        for (LogMessageNode c : node.getChildren())
            names.add(c.getADFActionName());
        return names;
    }

    /** The table of the request's drawer, expanding the drawer first. */
    private static ADFRequestLogTreeTable tableOf(Component tab, String ecid) throws Exception {
        return onEdt(() -> {
            // A drawer already expanded has its table present and is returned at once.
            for (ADFRequestLogTreeTable t : findAll(tab, ADFRequestLogTreeTable.class))
                if (ecid.equals(((LogMessageNode)t.getTree().getModel().getRoot()).getECID()))
                    return t;
            // a click on the bar of a collapsed drawer expands it
            String path = "req-done".equals(ecid) ? "main.jspx" : "edit.jspx";
            for (JLabel l : findAll(tab, JLabel.class)) {
                if (l.getText() != null && l.getText().startsWith("ADF Web Request: ") && l.getText().contains(path)) {
                    Component bar = l.getParent();
                    // A single MOUSE_CLICKED event on the label's parent, the drawer bar, stands
                    // for the user's click.
                    bar.dispatchEvent(new MouseEvent(bar, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
                }
            }
            // Searched again in the same event-thread task, after the click has built the expanded
            // drawer's table.
            for (ADFRequestLogTreeTable t : findAll(tab, ADFRequestLogTreeTable.class))
                if (ecid.equals(((LogMessageNode)t.getTree().getModel().getRoot()).getECID()))
                    return t;
            throw new AssertionError("no drawer for " + ecid);
        });
    }

    private static LogMessageNode requestOf(Component tab, String ecid) throws Exception {
        return (LogMessageNode)tableOf(tab, ecid).getTree().getModel().getRoot();
    }

    @Test
    public void a4SelectedNodeShowsADFMessageDetails() throws Exception {
        open(0);
        Component tab = panel.getADFRequestPanel();
        click(searchButton(tab));
        ADFRequestLogTreeTable table = tableOf(tab, "req-done");
        ADFMessageDetailPanel details = find(tab, ADFMessageDetailPanel.class);
        // The details' container stays hidden until a node is selected.
        assertFalse(details.getParent().getParent().isVisible());
        // Row 1 is Restore View, whose context viewId=/main.jspx the panel shows as the label
        // "viewId:" and its value.
        onEdt(() -> { table.getTree().setSelectionRow(1); return null; });
        assertTrue(details.getParent().getParent().isVisible());
        List<String> shown = texts(details);
        assertTrue(shown.toString(), shown.contains("viewId:") && shown.contains("/main.jspx"));
    }

    @Test
    public void a5RefreshRereadsUnfinishedRequest() throws Exception {
        open(0);
        Component tab = panel.getADFRequestPanel();
        click(searchButton(tab));
        ADFRequestLogTreeTable table = tableOf(tab, "req-open");
        LogMessageNode request = (LogMessageNode)table.getTree().getModel().getRoot();
        // No end record yet, so there is no elapsed time and the request is incomplete.
        assertNull(request.getElapsedMillis());
        assertFalse(request.isComplete());
        // The appended ends at 6000 and 6100 give the request 3100 ms and Invoke Application
        // (begun at 3100) 2900 ms.
        logs.finishOpenRequest();
        // Refresh updates the same node object, so the earlier reference sees the new values.
        click(button(tab, "Refresh"));
        assertEquals(Long.valueOf(3100), request.getElapsedMillis());
        assertTrue(request.isComplete());
        // the table shows the re-read actions: Invoke Application (row 2) now ended
        assertEquals(Long.valueOf(2900), onEdt(() -> table.getValueAt(2, ADFRequestLogTreeTableModel.COL_TIME_MILLIS)));
    }

    private LogAnalyzerTableModel searchMessages() throws Exception {
        // The first LogAnalyzerPanel is the By Log Message tab.
        LogAnalyzerPanel tab = find(panel, LogAnalyzerPanel.class);
        click(searchButton(tab));
        // The table's model is read right after the click, so the search has finished by then.
        return (LogAnalyzerTableModel)find(tab, LogAnalyzerTable.class).getModel();
    }

    private static int rowOf(LogAnalyzerTableModel model, String messageId) {
        // Column 1 holds the message id as a HyperlinkButton; rows without one are skipped.
        for (int r = 0; r < model.getRowCount(); r++)
            if (model.getValueAt(r, 1) instanceof HyperlinkButton &&
                messageId.equals(((HyperlinkButton)model.getValueAt(r, 1)).getText()))
                return r;
        throw new AssertionError("no row of " + messageId);
    }

    @Test
    public void a6SearchByLogMessageFillsTable() throws Exception {
        open(1);
        LogAnalyzerPanel tab = find(panel, LogAnalyzerPanel.class);
        LogAnalyzerTableModel model = searchMessages();
        // Java levels: every record but the incident error
        assertEquals(18, model.getRowCount());
        assertTrue(texts(tab).contains("18 found."));
        List<String> headers = new ArrayList<String>();
        for (int c = 0; c < model.getColumnCount(); c++)
            headers.add(model.getColumnName(c));
        assertEquals(Arrays.asList("Time", "Message Id", "Type", "Message", "Module", "Application", "Occurrence",
                                   "Related"), headers);
        int error = rowOf(model, "DEMO-00100");
        // ERROR is shown as SEVERE under Java levels.
        assertEquals("SEVERE", model.getValueAt(error, 2).toString());
        assertEquals("demo.billing.Invoice", model.getValueAt(error, 4));
        assertEquals("BillingApp", model.getValueAt(error, 5));
        // the amount of log time cleared: no time range, as for a date that does not parse
        onEdt(() -> { amountField(tab).setText(""); return null; });
        assertEquals(18, searchMessages().getRowCount());

        // The two salary warnings, case ignored.
        queryRow(tab, "Message", "Contains", "salary");
        assertEquals(2, searchMessages().getRowCount());
        // The single query row now holds only the user criterion; the upper-case value still
        // matches, and of that user's three records the incident error is left out.
        queryRow(tab, "User", "Is", "BOB");
        assertEquals(2, searchMessages().getRowCount());
        // Both records end with .batch, but only ODL levels show the incident error among them.
        queryRow(tab, "Module", "Ends With", ".batch");
        // ODL levels: the incident error is found too and named so
        onEdt(() -> { find(tab, JComboBox.class).setSelectedItem("ODL Log Level"); return null; });
        model = searchMessages();
        assertEquals(2, model.getRowCount());
        assertEquals("Incident Error", model.getValueAt(rowOf(model, "DEMO-00500"), 2).toString());

        // more than 1000 messages: the first 1000 are shown
        File many = tmp.newFile("many.log");
        // 1005 records, five more than the table shows.
        logs.writeMany(many, 1005);
        setLogField(many.getPath());
        // An empty Contains value matches every message.
        queryRow(tab, "Message", "Contains", "");
        assertEquals(1000, searchMessages().getRowCount());
        assertTrue(texts(tab).contains("Partial results:"));
        assertTrue(texts(tab).contains(LogAnalyzerArb.format(58, Integer.valueOf(1000), Integer.valueOf(1000))));
    }

    @Test
    public void a7GroupByIdCountsPerMessageId() throws Exception {
        open(1);
        LogAnalyzerPanel tab = find(panel, LogAnalyzerPanel.class);
        click(button(tab, "Group by Id"));
        LogAnalyzerTableModel model = searchMessages();
        // Six groups: the startup notification, the ADF records, the two DEMO-00042 warnings, the
        // DEMO-00100 error, the trace and the batch notification; the incident error stays out
        // under Java levels.
        assertEquals(6, model.getRowCount());
        assertEquals("2", model.getValueAt(rowOf(model, "DEMO-00042"), 6));
        assertEquals("1", model.getValueAt(rowOf(model, "DEMO-00100"), 6));
        assertTrue(texts(tab).contains("6 found."));
        // the id's link (a click in the cell edits it) shows the messages of that id
        LogAnalyzerTable table = find(tab, LogAnalyzerTable.class);
        // editCellAt returns true and puts the id's link in place as the editor component.
        assertTrue(onEdt(() -> table.editCellAt(rowOf(model, "DEMO-00042"), 1)));
        click(table.getEditorComponent());
        assertEquals(2, model.getRowCount());
        // The earlier of the two warnings, from the first file.
        assertEquals("Salary column is empty for 2 rows", ((HyperlinkButton)model.getValueAt(0, 3)).getText());

        // A second click turns grouping off and the search returns all 18 records again.
        click(button(tab, "Group by Id"));
        assertEquals(18, searchMessages().getRowCount());
    }

    @Test
    public void a8SelectedRowShowsMessageDetails() throws Exception {
        open(1);
        LogAnalyzerPanel tab = find(panel, LogAnalyzerPanel.class);
        LogAnalyzerTableModel model = searchMessages();
        LogMessageDetailPanel details = find(tab, LogMessageDetailPanel.class);
        // The detail panel is not showing until a row is selected.
        assertFalse(details.isShowing());
        int row = rowOf(model, "DEMO-00100");
        onEdt(() -> { find(tab, LogAnalyzerTable.class).setRowSelectionInterval(row, row); return null; });
        assertTrue(details.isShowing());
        List<String> shown = new ArrayList<String>();
        for (JTextArea t : findAll(details, JTextArea.class))
            shown.add(t.getText());
        // The thread id 12 and the "[[...]]" detail of the error record are among the shown texts.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("bob", "demo.billing.Invoice", "12",
                                                                      "java.lang.IllegalStateException: total at demo.billing.Invoice.check")));
    }

    @Test
    public void a9RelatedByTimeRequestAndADFRequest() throws Exception {
        open(1);
        LogAnalyzerTableModel model = searchMessages();
        // the first message has no ECID: no related request
        assertNull(model.getLogMessage(0).getExecContextUniqueId());
        assertFalse(item(model, 0, "Related by Request").isEnabled());

        // The warning's ECID is req-done.
        click(item(model, rowOf(model, "DEMO-00042"), "Related by Request"));
        // the request's eight ADF records and the warning logged inside it
        assertEquals(9, model.getRowCount());
        for (int r = 0; r < model.getRowCount(); r++)
            assertEquals("req-done", model.getLogMessage(r).getExecContextUniqueId());

        // one second before the warning: the request's first five records and the warning
        JMenu byTime = (JMenu)item(model, rowOf(model, "DEMO-00042"), "Related by Time:Before");
        assertEquals("1 second", byTime.getItem(0).getText());
        assertEquals("1 hour", byTime.getItem(10).getText());
        click(byTime.getItem(0));
        assertEquals(6, model.getRowCount());
        assertEquals("DEMO-00042", model.getLogMessage(5).getMessageId());

        // Switches to the ADF request tab and shows only the warning's request.
        click(item(model, rowOf(model, "DEMO-00042"), "Related by ADF Request"));
        assertTrue(panel.isADFRequestTabActive());
        Component adfTab = panel.getADFRequestPanel();
        assertTrue(hasTextStarting(adfTab, "1 requests found, 1 displayed."));
        assertEquals("req-done", requestOf(adfTab, "req-done").getECID());
    }

    @Test
    public void a10AnalyzeLogMenuOfRunningServer() throws Exception {
        oracle.ide.IdeMain.start();
        AdrsInstance server = AdrsInstanceFactory.getFactory().getAdrsInstance(DefaultInstanceAddin.getDefaultAdrsInstanceName());
        IdeLifecycleManager lifecycle = IdeLifecycleManager.getIdeLifcycleManager();
        DefaultInstanceAddin.startDefaultInstance();
        // The server starts asynchronously, so the test waits for its lifecycle state.
        waitFor(() -> lifecycle.isStarted(server));
        // The action button of the running server's log page carries the Analyze Log menu.
        MenuToolButton actions = ((RunLogPage)lifecycle.getActiveServerInfo(server).getInstanceJRunProcess().getLogPage()).getActionButton();
        // The menu is added some time after the start, so the test polls for it.
        waitFor(() -> analyzeMenus(actions).size() == 1);
        JMenu analyze = analyzeMenus(actions).get(0);
        // Item 0 is Current in Console, item 1 Open Selected.
        assertEquals("Open Selected ...", analyze.getItem(1).getText());

        // Current in Console before the server has written its log: no file, nothing to search
        File log = new File(instanceDir, "logs/DefaultServer-diagnostic.log");
        File away = new File(instanceDir, "away.log");
        // With the log moved away the file is missing; finally moves it back even if the click
        // fails.
        assertTrue(log.renameTo(away));
        try {
            click(analyze.getItem(0));
        } finally {
            away.renameTo(log);
        }
        editor = onEdt(() -> EditorManager.getEditorManager().getActiveEditor());
        panel = onEdt(() -> (ODLAnalyzerPanel)editor.getGUI());
        // A missing log leaves the Log field empty.
        assertEquals("", onEdt(() -> find(panel, ExtendedTextField.class).getText()));
        assertFalse(searchButton(panel.getADFRequestPanel()).isEnabled());
        AnalyzerLogs.close(editor);

        // Current in Console: the server's log, ADF requests shown at once
        click(analyze.getItem(0));
        editor = onEdt(() -> EditorManager.getEditorManager().getActiveEditor());
        panel = onEdt(() -> (ODLAnalyzerPanel)editor.getGUI());
        assertEquals(Arrays.asList(new File(instanceDir, "logs/DefaultServer-diagnostic.log").getPath()),
                     Arrays.asList(panel.getLogFiles()));
        // Searched at once; the server log holds only the req-done request.
        assertTrue(hasTextStarting(panel.getADFRequestPanel(), "1 requests found, 1 displayed."));
        AnalyzerLogs.close(editor);

        // Open Selected: as the Tools menu, nothing searched yet
        click(analyze.getItem(1));
        editor = onEdt(() -> EditorManager.getEditorManager().getActiveEditor());
        panel = onEdt(() -> (ODLAnalyzerPanel)editor.getGUI());
        assertFalse(hasTextStarting(panel.getADFRequestPanel(), "1 requests found"));
        assertTrue(panel.getLogFiles().length == 1);

        // started again, the log page keeps one menu (listeners run in order: ours after the menus')
        AtomicInteger restarts = new AtomicInteger();
        // Counts STARTED events to learn when this restart has been handled.
        LifecycleListener counter = e -> { if (e.getStatus() == InstanceStatus.STARTED) restarts.incrementAndGet(); };
        LifecycleManager.addLifecycleListener(counter);
        try {
            DefaultInstanceAddin.stopDefaultInstance();
            DefaultInstanceAddin.startDefaultInstance();
            // This listener was added after the menu's, so once it has counted the restart the
            // menu has been handled.
            waitFor(() -> restarts.get() == 1);
            // The restart must not add a second Analyze Log menu.
            assertEquals(1, onEdt(() -> analyzeMenus(actions).size()).intValue());
        } finally {
            LifecycleManager.removeLifecycleListener(counter);
            // The server is stopped even when an assertion failed, so later tests start from a
            // stopped server.
            DefaultInstanceAddin.stopDefaultInstance();
            waitFor(() -> !lifecycle.isStarted(server));
        }
    }

    private static List<JMenu> analyzeMenus(MenuToolButton button) {
        List<JMenu> menus = new ArrayList<JMenu>();
        // Only JMenu entries titled Analyze Log count.
        for (Component c : button.getPopupMenu().getComponents())
            if (c instanceof JMenu && "Analyze Log".equals(((JMenu)c).getText()))
                menus.add((JMenu)c);
        return menus;
    }

    private static JMenuItem item(LogAnalyzerTableModel model, int row, String text) {
        // Column 7 holds the row's Related button, whose popup offers the related searches.
        RelatedButton related = (RelatedButton)model.getValueAt(row, 7);
        for (Component c : related.getPopupMenu().getComponents())
            if (c instanceof JMenuItem && text.equals(((JMenuItem)c).getText()))
                return (JMenuItem)c;
        throw new AssertionError("no item " + text);
    }
}
