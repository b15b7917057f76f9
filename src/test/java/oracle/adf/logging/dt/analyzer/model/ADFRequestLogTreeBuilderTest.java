/*
 * Writes diagnostic log lines to a temporary file and queries their ADF request messages as the
 * analyzer does. It then checks the request trees built from them: nesting, elapsed and
 * instrumented times, counts of requests missing a begin or end, the request limit, filters on the
 * request URL, single-request trees, and refreshing an unfinished request as lines are appended.
 * The fixture's timestamps share one minute, so each elapsed value is a plain difference of the
 * millisecond arguments.
 */
package oracle.adf.logging.dt.analyzer.model;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The ADF request trees of the analyzer (JOBS A3, A4, A5) built from a diagnostic log.
 */
public class ADFRequestLogTreeBuilderTest
{
    private static final String WEB = LogMessageNode.ADF_WEB_REQUEST;
    private static final String URL = "URL=http://localhost:7101/DemoApp/faces/";

    /** R1 complete with nested actions, R2 unfinished, R0 missing its web request begin. */
    private static final String[] LOG = {
        adf(0, "R1", WEB, "begin", URL + "main.jspx;#;Method=GET"),
        adf(50, "R0", "Restore View", "begin", null),
        adf(100, "R1", "Restore View", "begin", "viewId=/main.jspx"),
        adf(200, "R2", WEB, "begin", URL + "emp/edit.jspx"),
        adf(250, "R2", "Restore View", "begin", null),
        adf(300, "R1", "Restore View", "end", null),
        adf(400, "R1", "Render Response", "begin", null),
        adf(450, "R1", "Execute query", "begin", "voName=EmpView1;#;iterator=EmpView1Iterator"),
        adf(500, "R1", "Execute query", "add_context_data", "rowCount=14"),
        "[2026-12-17T10:00:00.520+00:00] [DefaultServer] [NOTIFICATION:1] [] [demo.app.EmpBean] [ecid: R1,0] Not an ADF message",
        adf(650, "R1", "Execute query", "end", null),
        adf(700, "R1", "Render Response", "info", "component=pt1"),
        adf(800, "R1", "Render Response", "end", null),
        adf(1000, "R1", WEB, "end", null) };

    /**
     * Each test method gets a new folder, so each test starts with an empty log file.
     */
    @Rule
    public TemporaryFolder m_tmp = new TemporaryFolder();

    private static String adf(int millis, String ecid, String action, String status, String contextData)
    {
        // millis is split into seconds and milliseconds, e.g. 650 gives 10:00:00.650 and 1200
        // gives 10:00:01.200; the action name is also the message text, and the context data
        // (key=value pairs joined by ;#;) is added only when given.
        return String.format("[2026-12-17T10:00:%02d.%03d+00:00] [DefaultServer] [NOTIFICATION:16] [] [demo.web] [tid: 12] " +
                             "[userId: alice] [ecid: %s,0] [APP: DemoApp] [ADF_MESSAGE_ACTION_NAME: %s] " +
                             "[ADF_MESSAGE_STATUS: %s] %s%s", millis / 1000, millis % 1000, ecid, action, status,
                             contextData == null ? "" : "[ADF_MESSAGE_CONTEXT_DATA: " + contextData + "] ", action);
    }

    private String[] writeLog(String... lines) throws IOException
    {
        File f = new File(m_tmp.getRoot(), "DefaultServer-diagnostic.log");
        // APPEND makes later calls extend the same file, which the refresh test relies on to log
        // more of a running request.
        Files.write(f.toPath(), Arrays.asList(lines), StandardCharsets.UTF_8, StandardOpenOption.CREATE,
                    StandardOpenOption.APPEND);
        return new String[] { f.getPath() };
    }

    /** As the analyzer does it: the ADF request messages of the log, then the builder. */
    private static ADFRequestLogTreeBuilder build(String[] files, int maxRequests, ADFSearchElement... elements) throws Exception
    {
        ADFSearchCriteria sc = new ADFSearchCriteria(-1, -1, new ArrayList<SearchElement>(Arrays.asList(elements)));
        // The query has no time bounds (-1, -1); the ADF search elements also go to the builder,
        // which applies them to the request trees.
        List<ODLogMessage> messages = new LogQueryModel(LogUtil.toConditionSC(sc), -1, -1, false).executeQuery(files);
        return new ADFRequestLogTreeBuilder(maxRequests, messages, sc.getADFSearchElements());
    }

    private static List<String> names(List<LogMessageNode> nodes)
    {
        List<String> names = new ArrayList<String>();
        for (LogMessageNode n : nodes) {
            // Only complete nodes carry an elapsed time, so an open action shows as its bare name:
            // Render Response=400 versus Render Response.
            names.add(n.getADFActionName() + (n.isComplete() ? "=" + n.getElapsedMillis() : ""));
        }
        return names;
    }

    @Test
    public void requestTreesWithElapsedTimes() throws Exception
    {
        // R1 runs from 0 to 1000 ms, R2 begins at 200 and never ends, and R0 has no begin, so two
        // trees remain.
        ADFRequestLogTreeBuilder builder = build(writeLog(LOG), 10);
        LogMessageNode[] requests = builder.getLogTrees();

        // most recent request first; the unfinished one has no elapsed time
        assertEquals(2, requests.length);
        assertEquals("R2", requests[0].getECID());
        assertTrue(requests[0].isEndMessageMissing());
        assertEquals(Arrays.asList("Restore View"), names(requests[0].getChildren()));
        LogMessageNode r1 = requests[1];
        assertEquals("R1", r1.getECID());
        assertEquals(Long.valueOf(1000), r1.getElapsedMillis());
        // Restore View runs from 100 to 300 and Render Response from 400 to 800; the non-ADF line
        // at 520 adds no node.
        assertEquals(Arrays.asList("Restore View=200", "Render Response=400"), names(r1.getChildren()));
        LogMessageNode render = r1.getChild(1);
        assertEquals(Arrays.asList("Execute query=200", "Render Response"), names(render.getChildren()));
        // The info message at 700 becomes a child with no end, and that child is not instrumented.
        assertFalse(render.getChild(1).isInstrumented());
        // instrumented / uninstrumented share of the request time
        assertEquals(600, r1.getInstrumentedMillis());
        // R1's instrumented time is its children's 200 + 400 = 600 ms, which is 0.6 of its 1000
        // ms.
        assertEquals(0.6f, r1.getInstrumentedPercent(), 0.001f);
        assertEquals(0.4f, r1.getUninstrumentedPercent(), 0.001f);
        // A child's shares are also taken of the request's 1000 ms: Execute query's 200 ms gives
        // 0.2, and the remaining 200 of Render Response's 400 ms gives another 0.2.
        assertEquals(0.2f, render.getInstrumentedPercent(), 0.001f);
        assertEquals(0.2f, render.getUninstrumentedPercent(), 0.001f);
        // add_context_data adds to the action's context data and is no child of its own
        LogMessageNode query = render.getChild(0);
        assertTrue(query.getChildren().isEmpty());
        Map<String, String> data = query.getADFContextData();
        // rowCount comes from the add_context_data at 500 and voName from the begin at 450, so
        // both end up in one map.
        assertEquals("14", data.get("rowCount"));
        assertEquals("EmpView1", data.get("voName"));

        // R0, R1 and R2 are seen; R0 lacks its begin and R2 its end.
        assertEquals(3, builder.getTotalRequestSeen());
        assertEquals(1, builder.getMissingBeginCount());
        assertEquals(1, builder.getMissingEndCount());
    }

    @Test
    public void mostRecentRequestsAndRequestHeaderFilter() throws Exception
    {
        String[] files = writeLog(LOG);
        // A limit of 1 keeps only the latest request, R2, whose root is the web request.
        assertEquals(Arrays.asList(WEB), names(Arrays.asList(build(files, 1).getLogTrees())));
        assertEquals("R2", build(files, 1).getLogTrees()[0].getECID());

        // Only R2's URL contains emp/ when case is ignored.
        LogMessageNode[] edits = build(files, 10, new ADFSearchElement("EMP/", SearchOperation.OP_CONTAINS_IGNORE_CASE)).getLogTrees();
        assertEquals(1, edits.length);
        assertEquals("R2", edits[0].getECID());
        assertEquals(0, build(files, 10, new ADFSearchElement("nothing", SearchOperation.OP_CONTAINS_IGNORE_CASE)).getLogTrees().length);
    }

    @Test
    public void noLimitKeepsConcurrentRequestsAfterAStrayMessage() throws Exception
    {
        // a stray message of a request that has not begun, then six requests open at once
        List<String> lines = new ArrayList<String>(Arrays.asList(adf(0, "R0", "Render Response", "info", null)));
        for (int i = 1; i <= 6; i++) {
            lines.add(adf(i * 10, "R" + i, WEB, "begin", URL + "page" + i + ".jspx?id=" + (i == 3 ? "new" : i)));
        }
        for (int i = 1; i <= 6; i++) {
            lines.add(adf(100 + i * 10, "R" + i, WEB, "end", null));
        }
        String[] files = writeLog(lines.toArray(new String[0]));
        // A limit of 0 keeps all six requests, and R0's stray message before any begin does not
        // drop them.
        assertEquals(6, build(files, 0).getLogTrees().length);

        // the request path keeps its query; a regular expression with \D (a non-digit) ignoring case
        LogMessageNode[] found = build(files, 0, new ADFSearchElement(".*PAGE\\d\\.jspx\\?ID=\\D+",
                                                                     SearchOperation.OP_MATCHES_IGNORE_CASE)).getLogTrees();
        // Only page3 has a non-digit id, new, so only R3 matches.
        assertEquals(1, found.length);
        assertEquals("R3", found[0].getECID());
    }

    @Test
    public void singleRequestAndRefreshOfAnUnfinishedRequest() throws Exception
    {
        String[] files = writeLog(LOG);
        // The query uses the ADF request condition alone; the builder then picks R1 out of its
        // messages.
        List<ODLogMessage> messages = new LogQueryModel(LogUtil.getADFRequestCondition(), -1, -1).executeQuery(files);
        LogMessageNode[] single = new SingleADFRequestLogTreeBuilder("R1", messages).getLogTrees();
        assertEquals(1, single.length);
        assertEquals(Long.valueOf(1000), single[0].getElapsedMillis());
        assertEquals(Arrays.asList("Restore View=200", "Render Response=400"), names(single[0].getChildren()));
        assertEquals(0.6f, single[0].getInstrumentedPercent(), 0.001f);

        LogMessageNode r2 = build(files, 10).getLogTrees()[0];
        assertFalse(r2.isComplete());
        // the request goes on: a refresh shows what has been logged since, finished or not
        writeLog(adf(300, "R2", "Restore View", "end", null), adf(400, "R2", "Render Response", "begin", null));
        // Restore View now ends at 300, 50 ms after its begin at 250, while Render Response, begun
        // at 400, stays open, so R2 is still incomplete.
        assertTrue(LogUtil.refreshADFMessageNode(r2, files));
        assertFalse(r2.isComplete());
        assertEquals(Arrays.asList("Restore View=50", "Render Response"), names(r2.getChildren()));

        writeLog(adf(900, "R2", "Render Response", "end", null), adf(950, "R2", WEB, "add_context_data", "status=200"),
                 adf(1200, "R2", WEB, "end", null));
        assertTrue(LogUtil.refreshADFMessageNode(r2, files));
        // The web request runs from 200 to 1200, which is 1000 ms; the instrumented time is 50 +
        // 500 = 550 ms, giving 0.55.
        assertEquals(Long.valueOf(1000), r2.getElapsedMillis());
        assertEquals(Arrays.asList("Restore View=50", "Render Response=500"), names(r2.getChildren()));
        assertEquals(0.55f, r2.getInstrumentedPercent(), 0.001f);
        // The add_context_data at 950 adds status to the root's context data.
        assertEquals("200", r2.getADFContextData().get("status"));


        // a request whose log starts inside it gives no tree
        messages = new LogQueryModel(LogUtil.getADFRequestCondition(), -1, -1).executeQuery(files);
        // R0's messages have no web request begin, so no tree is built for it.
        assertEquals(0, new SingleADFRequestLogTreeBuilder("R0", messages).getLogTrees().length);
    }
}
