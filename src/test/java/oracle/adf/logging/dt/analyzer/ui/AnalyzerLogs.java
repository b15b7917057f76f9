/*
 * Builds the two diagnostic logs the UI tests search and offers static helpers for the user's
 * steps. Every record is stamped base plus an offset in milliseconds; rec formats one record and
 * adf wraps it with the ADF action name, status and context attributes. finishOpenRequest,
 * writeRequest and writeMany write further logs later in a test. onEdt runs a step on the Swing
 * event thread and rethrows its failure, waitFor polls a condition through it, and findAll, find
 * and button search a component tree; openFromToolsMenu starts the IDE and clicks the analyzer's
 * Tools item.
 */
package oracle.adf.logging.dt.analyzer.ui;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import oracle.adf.logging.dt.analyzer.LogAnalyzerAddin;
import oracle.ide.Ide;
import oracle.ide.IdeMain;
import oracle.ide.controller.IdeAction;
import oracle.ide.controller.MenuManager;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorManager;

/**
 * Test support of the analyzer: the logs the tests search and the user's steps in the stand-in IDE.
 * <p>
 * Writes two diagnostic logs stamped in the last minutes, so the analyzer's default window (most
 * recent hour) finds them: a finished ADF request (ECID req-done, nested actions and a warning
 * inside) and messages of several types, ids, modules and applications in the first file; an
 * unfinished request (ECID req-open) and more messages in the second.
 */
final class AnalyzerLogs {
    /**
     * ECIDs of the two ADF requests; the tests find a request's drawer by them.
     */
    static final String DONE = "req-done";
    static final String OPEN = "req-open";

    /** Time of the first record; every record is stamped from it. */
    final long base = System.currentTimeMillis() - 10 * 60 * 1000L;
    /**
     * Holds the finished request, the warning inside it and an error of another ECID.
     */
    final File first;
    /**
     * Holds the unfinished request and messages without an ECID.
     */
    final File second;

    AnalyzerLogs(File dir) throws IOException {
        first = new File(dir, "first-diagnostic.log");
        second = new File(dir, "second-diagnostic.log");
        // Request req-done runs from 1000 to 1400 (400 ms) with Restore View (1020-1080) and
        // Render Response (1100-1320), which nests Execute query (1130-1200) and the warning at
        // 1160. The last record has its own ECID and no ADF attributes, and its "[[...]]" tail is
        // the supplemental detail.
        write(first,
              rec(0, "NOTIFICATION:1", "", "demo.app.Startup", "admin", null, "DemoApp", "", "Application cache initialised"),
              adf(1000, DONE, "ADF web request", "begin", "URL=http://localhost:7101/DemoApp/faces/main.jspx;#;Method=GET"),
              adf(1020, DONE, "Restore View", "begin", "viewId=/main.jspx"),
              adf(1080, DONE, "Restore View", "end", null),
              adf(1100, DONE, "Render Response", "begin", "viewId=/main.jspx"),
              adf(1130, DONE, "Execute query", "begin", "voName=EmpView1"),
              rec(1160, "WARNING:1", "DEMO-00042", "demo.app.EmpBean", "alice", DONE, "DemoApp", "", "Salary column is empty for 2 rows"),
              adf(1200, DONE, "Execute query", "end", null),
              adf(1320, DONE, "Render Response", "end", null),
              adf(1400, DONE, "ADF web request", "end", null),
              rec(2000, "ERROR:1", "DEMO-00100", "demo.billing.Invoice", "bob", "req-bill", "BillingApp", "",
                  "Invoice total does not match [[java.lang.IllegalStateException: total at demo.billing.Invoice.check]]"));
        // Request req-open begins at 3000 and its Invoke Application begins at 3100, but neither
        // ends here; finishOpenRequest adds those ends. The last two records have no ECID, and the
        // final one is the only INCIDENT_ERROR.
        write(second,
              adf(3000, OPEN, "ADF web request", "begin", "URL=http://localhost:7101/DemoApp/faces/edit.jspx;#;Method=POST"),
              adf(3050, OPEN, "Restore View", "begin", "viewId=/edit.jspx"),
              adf(3090, OPEN, "Restore View", "end", null),
              adf(3100, OPEN, "Invoke Application", "begin", "action=save"),
              rec(3150, "WARNING:1", "DEMO-00042", "demo.app.EmpBean", "carol", OPEN, "DemoApp", "", "Salary column is empty for 1 rows"),
              rec(3200, "TRACE:16", "", "demo.model.Cache", "carol", OPEN, "DemoApp", "[SRC_CLASS: demo.model.Cache] [SRC_METHOD: lookup] ", "Cache miss for EmpView1"),
              rec(4000, "NOTIFICATION:16", "", "demo.billing.Batch", "bob", null, "BillingApp", "", "Batch run scheduled"),
              rec(5000, "INCIDENT_ERROR:1", "DEMO-00500", "demo.billing.Batch", "bob", null, "BillingApp", "", "Batch run aborted"));
    }

    /**
     * Order first then second, the order tests compare getLogFiles with.
     */
    String[] files() {
        return new String[] { first.getPath(), second.getPath() };
    }

    private static void write(File f, String... lines) throws IOException {
        // Overwrites the file; lines are joined with \n and the last one is ended too.
        Files.write(f.toPath(), (String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Every ADF record is NOTIFICATION:16 in module demo.web.Lifecycle, its text is the action
     * name, and the context attribute is left out when context is null.
     */
    private String adf(long offset, String ecid, String action, String status, String context) {
        return rec(offset, "NOTIFICATION:16", "", "demo.web.Lifecycle", "alice", ecid, "DemoApp",
                   "[ADF_MESSAGE_ACTION_NAME: " + action + "] [ADF_MESSAGE_STATUS: " + status + "] " +
                   (context == null ? "" : "[ADF_MESSAGE_CONTEXT_DATA: " + context + "] "), action);
    }

    private String rec(long offset, String type, String id, String module, String user, String ecid,
                       String app, String more, String text) {
        // The pattern writes a literal +00:00 suffix, so the formatter has to work in UTC for the
        // stamp to be true.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'+00:00'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The ecid field gets a ",0" suffix and is left out entirely when ecid is null; more, if
        // any, comes right before the message text.
        return "[" + format.format(new Date(base + offset)) + "] [DefaultServer] [" + type + "] [" + id + "] [" +
            module + "] [tid: 12] [userId: " + user + "] " + (ecid == null ? "" : "[ecid: " + ecid + ",0] ") +
            "[APP: " + app + "] " + more + text;
    }

    /** Appends the end of the unfinished request to the second file. */
    void finishOpenRequest() throws IOException {
        // Ends at 6000 and 6100 make the request last 3100 ms from its begin at 3000 and Invoke
        // Application 2900 ms from its begin at 3100.
        String lines = adf(6000, OPEN, "Invoke Application", "end", null) + "\n" +
            adf(6100, OPEN, "ADF web request", "end", null) + "\n";
        // APPEND keeps the records already written.
        Files.write(second.toPath(), lines.getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
    }

    /** Writes a finished request for the URL into the file. */
    void writeRequest(File f, String url) throws IOException {
        // Replaces the file's content with one request of ECID req-url lasting 100 ms.
        write(f, adf(0, "req-url", "ADF web request", "begin", "URL=" + url + ";#;Method=GET"),
              adf(100, "req-url", "ADF web request", "end", null));
    }

    /** Writes n records, one a millisecond from base, into the file. */
    void writeMany(File f, int n) throws IOException {
        String[] lines = new String[n];
        for (int i = 0; i < n; i++) {
            // All records share one message id and carry no ECID, stamped base + i milliseconds.
            lines[i] = rec(i, "NOTIFICATION:1", "DEMO-00001", "demo.app.Loop", "alice", null, "DemoApp", "", "Row " + i);
        }
        write(f, lines);
    }

    // ---- the user's steps, run on the event thread ----

    static <T> T onEdt(final Callable<T> task) throws Exception {
        // Runnable cannot throw, so the task's result and exception are carried out through these
        // references; invokeAndWait blocks until the task has run and must not be called on the
        // event thread itself, where it throws an Error.
        final AtomicReference<T> result = new AtomicReference<T>();
        final AtomicReference<Exception> failure = new AtomicReference<Exception>();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                try {
                    result.set(task.call());
                } catch (Exception e) {
                    failure.set(e);
                }
            }
        });
        // An exception from the task is rethrown to the test thread unchanged, so assertions on
        // the caller's side see the real cause.
        if (failure.get() != null) {
            throw failure.get();
        }
        return result.get();
    }

    static void waitFor(BooleanSupplier condition) throws Exception {
        // Up to 200 checks 50 ms apart, about ten seconds; the condition is evaluated on the event
        // thread so it reads Swing state consistently.
        for (int i = 0; i < 200 && !onEdt(() -> condition.getAsBoolean()); i++) {
            Thread.sleep(50);
        }
        // One last check after the loop decides between success and the timeout error.
        if (!onEdt(() -> condition.getAsBoolean())) {
            throw new AssertionError("timed out");
        }
    }

    /**
     * Depth-first, the root before its children and children in component order, so earlier
     * matches come first.
     */
    static <T extends Component> List<T> findAll(Component root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof Container) {
            for (Component c : ((Container)root).getComponents()) {
                found.addAll(findAll(c, type));
            }
        }
        return found;
    }

    static <T extends Component> T find(Component root, Class<T> type) {
        // The first match in that order; an empty result makes get(0) throw
        // IndexOutOfBoundsException.
        return findAll(root, type).get(0);
    }

    /** The button (or menu item) whose text or tool tip is the given one. */
    static AbstractButton button(Component root, String text) {
        for (AbstractButton b : findAll(root, AbstractButton.class)) {
            // The first button in tree order whose text or tool tip matches wins.
            if (text.equals(b.getText()) || text.equals(b.getToolTipText())) {
                return b;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /** Tools > Oracle Diagnostic Log Analyzer in the started IDE; returns the editor it opened. */
    static Editor openFromToolsMenu() throws Exception {
        // The IDE is started before the menu and actions are looked up.
        IdeMain.start();
        return onEdt(() -> {
            // Menu items are matched by identity with the analyzer's toggle action, and each such
            // item is clicked.
            IdeAction action = IdeAction.get(LogAnalyzerAddin.m_toggleAnalyzerCmdId);
            for (Component c : MenuManager.getJMenu("Tools").getMenuComponents()) {
                if (c instanceof JMenuItem && ((JMenuItem)c).getAction() == action) {
                    ((JMenuItem)c).doClick();
                }
            }
            // The editor active after the click is the one the item opened.
            return EditorManager.getEditorManager().getActiveEditor();
        });
    }

    static void close(Editor editor) throws Exception {
        // The editor is null when a test failed before anything was opened.
        if (editor != null) {
            onEdt(() -> { EditorManager.getEditorManager().closeEditor(editor); return null; });
        }
    }

    /** The search button of a tab (both tabs share the search action). */
    static AbstractButton searchButton(Component tab) {
        // The search action is looked up by its command id and buttons are matched by identity
        // with it.
        IdeAction search = IdeAction.get(Ide.findOrCreateCmdID("LOG_MESSAGE_VIEW_QUERY_EXECUTE_CMD"));
        for (AbstractButton b : findAll(tab, AbstractButton.class)) {
            if (b.getAction() == search) {
                return b;
            }
        }
        throw new AssertionError("no search button");
    }
}
