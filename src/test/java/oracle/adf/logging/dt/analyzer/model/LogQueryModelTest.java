/*
 * Checks that LogQueryModel reads several diagnostic log files as one time-ordered list of
 * ODLogMessage records, filters them with a condition built from SearchCriteria, caps the result,
 * folds records into per-message summaries and finds the latest ECID. Each test writes its logs
 * into the temporary folder through write, builds a model from a condition (null for none) and a
 * time range (-1 for an open end), and compares message texts. The two fixed logs interleave by
 * second: a.log holds seconds 0, 2 and 4 and b.log holds 1, 3 and 5, so the merge order shows in
 * every result.
 */
package oracle.adf.logging.dt.analyzer.model;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The log message queries of the analyzer (JOBS A6, A7, A11) over two diagnostic log files.
 */
public class LogQueryModelTest
{
    /**
     * Timestamp prefix that stops before the last digit of the seconds; each record appends that
     * digit and the rest, so T + "2.000+00:00]" is second 2, the same instant time(2) gives.
     */
    private static final String T = "[2026-12-17T10:00:0";

    /**
     * The second record spans three lines: its "[[" … "]]" block is read as that record's
     * supplemental detail, so the file yields three messages, not five. Its ECID "E2,0:1" splits
     * at the comma into the unique id and the RID, and the TRACE:16 record is the only one of
     * application OtherApp.
     */
    private static final String[] LOG_A = {
        T + "0.000+00:00] [DefaultServer] [NOTIFICATION:1] [] [demo.app.Startup] [tid: 11] [userId: <anonymous>] [ecid: E1,0] [APP: DemoApp] Cache initialised",
        T + "2.000+00:00] [DefaultServer] [WARNING:1] [DEMO-00042] [demo.app.EmpBean] [tid: 12] [userId: alice] [ecid: E2,0:1] [APP: DemoApp] [SRC_CLASS: demo.app.EmpBean] Salary column is empty [[",
        "  java.lang.IllegalStateException: no salary",
        "]]",
        T + "4.000+00:00] [DefaultServer] [TRACE:16] [] [demo.model.Iterator] [tid: 12] [userId: alice] [ecid: E2,0] [APP: OtherApp] Rows fetched" };
    /**
     * The last record has no ecid field, which the null-ECID assertion and getLastEcid rely on;
     * DEMO-00042 occurs in both files, so it is counted twice.
     */
    private static final String[] LOG_B = {
        T + "1.000+00:00] [DefaultServer] [ERROR:1] [DEMO-00001] [demo.web.Filter] [tid: 13] [userId: bob] [ecid: E3,0] [APP: DemoApp] Request FAILED for /emp",
        T + "3.000+00:00] [DefaultServer] [NOTIFICATION:16] [] [demo.web.Lifecycle] [tid: 13] [userId: bob] [ecid: E3,0] [APP: DemoApp] Render response",
        T + "5.000+00:00] [DefaultServer] [WARNING:1] [DEMO-00042] [demo.app.EmpBean] [tid: 14] [userId: bob] [APP: DemoApp] Salary column is empty" };

    /**
     * The rule gives each test a fresh directory and deletes it afterwards, so tests can reuse
     * file names.
     */
    @Rule
    public TemporaryFolder m_tmp = new TemporaryFolder();

    private String[] writeLogs() throws IOException
    {
        // Files are passed a first, b second; the results are still ordered by time across both.
        return new String[] { write("a.log", LOG_A), write("b.log", LOG_B) };
    }

    private String write(String name, String... lines) throws IOException
    {
        File f = new File(m_tmp.getRoot(), name);
        // Files.write with a list ends every line, the last one included, with the platform line
        // separator.
        Files.write(f.toPath(), Arrays.asList(lines), StandardCharsets.UTF_8);
        return f.getPath();
    }

    private static long time(int second)
    {
        // Only a single digit is appended, so this holds for seconds 0 to 9; the result is epoch
        // milliseconds at offset zero, matching the records' stamps.
        return OffsetDateTime.parse("2026-12-17T10:00:0" + second + "+00:00").toInstant().toEpochMilli();
    }

    private static List<String> texts(List<ODLogMessage> messages)
    {
        List<String> texts = new ArrayList<String>();
        for (ODLogMessage m : messages) {
            texts.add(m.getMessageText());
        }
        return texts;
    }

    private List<String> search(String[] files, List<MessageType> types, SearchElement... elements) throws Exception
    {
        // -1 for both times leaves the range open, and null types put no limit on message type.
        SearchCriteria sc = new SearchCriteria(-1, -1, types, Arrays.asList(elements));
        // The model gets -1 bounds here, so only the converted condition filters the records.
        return texts(new LogQueryModel(LogUtil.toConditionSC(sc), -1, -1).executeQuery(files));
    }

    @Test
    public void executeQueryReadsTwoFilesAsOneLogWithTheRecordFields() throws Exception
    {
        // No condition and no bounds: every record of both files is returned.
        List<ODLogMessage> all = new LogQueryModel(null, -1, -1).executeQuery(writeLogs());

        // Merged by timestamp: second 0 (a), 1 (b), 2 (a), 3 (b), 4 (a), 5 (b).
        assertEquals(Arrays.asList("Cache initialised", "Request FAILED for /emp", "Salary column is empty",
                                   "Render response", "Rows fetched", "Salary column is empty"), texts(all));
        ODLogMessage w = all.get(2);
        assertEquals(time(2), w.getTimestamp());
        assertEquals(time(2), w.getTimestampNormalized());
        assertEquals("DefaultServer", w.getComponentId());
        assertEquals(MessageType.WARNING, w.getMessageType());
        assertEquals("DEMO-00042", w.getMessageId());
        assertEquals("demo.app.EmpBean", w.getModuleId());
        assertEquals("12", w.getThreadId());
        assertEquals("alice", w.getUserId());
        // The unique id is the ECID part before the comma; the RID is what follows it.
        assertEquals("E2", w.getExecContextUniqueId());
        assertEquals("0:1", w.getExecContextRID());
        assertEquals("DemoApp", w.getSupplementalAttr("APP"));
        assertEquals("demo.app.EmpBean", w.getSourceClass());
        // The detail excludes the "[[" and "]]" lines and the leading spaces of the line between
        // them.
        assertEquals("java.lang.IllegalStateException: no salary", w.getSupplDetail());
        assertNull(all.get(0).getMessageId());
        assertEquals(MessageType.NOTIFICATION, all.get(0).getMessageType());
        // The level after the colon selects the type: NOTIFICATION:16 maps to NOTIFICATION16,
        // NOTIFICATION:1 to NOTIFICATION.
        assertEquals(MessageType.NOTIFICATION16, all.get(3).getMessageType());
        assertEquals(MessageType.TRACE16, all.get(4).getMessageType());
        assertNull(all.get(5).getExecContextUniqueId());
    }

    @Test
    public void conditionsFromSearchCriteria() throws Exception
    {
        String[] files = writeLogs();
        SearchOperation is = SearchOperation.OP_IS_IGNORE_CASE;

        // message types ORed; NOTIFICATION16 is NOTIFICATION:16 only, not NOTIFICATION:1
        assertEquals(Arrays.asList("Request FAILED for /emp", "Render response"),
                     search(files, Arrays.asList(MessageType.ERROR, MessageType.NOTIFICATION16)));
        // message text contains, id is, module begins with, module ends with: all ignoring case
        assertEquals(Arrays.asList("Request FAILED for /emp"),
                     search(files, null, new SearchElement("MSG_TEXT", "failed", SearchOperation.OP_CONTAINS_IGNORE_CASE)));
        // The lower-case id still matches both DEMO-00042 records, second 2 in a.log and second 5
        // in b.log.
        assertEquals(2, search(files, null, new SearchElement("MSG_ID", "demo-00042", is)).size());
        assertEquals(Arrays.asList("Request FAILED for /emp", "Render response"),
                     search(files, null, new SearchElement("MODULE_ID", "DEMO.WEB", SearchOperation.OP_STARTS_WITH_IGNORE_CASE)));
        // "BEAN" ends demo.app.EmpBean ignoring case, which is the module of the two DEMO-00042
        // records.
        assertEquals(2, search(files, null, new SearchElement("MODULE_ID", "BEAN", SearchOperation.OP_ENDS_WITH_IGNORE_CASE)).size());
        // a negated operation gives what its positive form leaves out
        assertEquals(Arrays.asList("Cache initialised", "Request FAILED for /emp", "Render response", "Rows fetched"),
                     search(files, null, new SearchElement("MSG_TEXT", "SALARY", SearchOperation.OP_DOES_NOT_CONTAIN_IGNORE_CASE)));
        // several values of one element are ORed
        assertEquals(Arrays.asList("Cache initialised", "Request FAILED for /emp"),
                     search(files, null, new SearchElement("MODULE_ID", new String[] { "startup", "Filter" },
                                                          SearchOperation.OP_ENDS_WITH_IGNORE_CASE, false)));
        // the APP supplemental attribute
        assertEquals(Arrays.asList("Rows fetched"),
                     search(files, null, new SearchElement(ODLogMessage.MESSAGE_SUPPLATTRS_APPLICATION, "otherapp", is)));
        // several criteria are ANDed
        assertEquals(Arrays.asList("Salary column is empty"),
                     search(files, Arrays.asList(MessageType.WARNING), new SearchElement("MSG_ID", "DEMO-00042", is),
                            new SearchElement("USER_ID", "bob", is)));

        // the time range is inclusive at both ends
        SearchCriteria sc = new SearchCriteria(time(1), time(3), null, Collections.<SearchElement>emptyList());
        // From second 1 to second 3 inclusive: records at seconds 1, 2 and 3; the same bounds are
        // also passed to the model itself.
        assertEquals(Arrays.asList("Request FAILED for /emp", "Salary column is empty", "Render response"),
                     texts(new LogQueryModel(LogUtil.toConditionSC(sc), sc.getFromTime(), sc.getToTime()).executeQuery(files)));
    }

    @Test
    public void executeQueryIsCappedAtOneRecordBeyondMaxRecords() throws Exception
    {
        // Five more lines than the cap, so the capped and the uncapped sizes differ.
        String[] lines = new String[LogQueryModel.MAX_RECORDS + 5];
        for (int i = 0; i < lines.length; i++) {
            // Ten consecutive records share each millisecond (records 0-9 at .100, 10-19 at .101),
            // so equal timestamps must keep file order for msg 0 to come first.
            lines[i] = "[2026-12-17T10:00:00." + (100 + i / 10) + "+00:00] [DefaultServer] [NOTIFICATION:1] [] [m] msg " + i;
        }
        String[] files = { write("big.log", lines) };

        List<ODLogMessage> capped = new LogQueryModel(null, -1, -1).executeQuery(files);
        // The model stops one record past MAX_RECORDS; that extra record shows the caller that
        // more existed.
        assertEquals(LogQueryModel.MAX_RECORDS + 1, capped.size());
        assertEquals("msg 0", capped.get(0).getMessageText());
        // A false fourth argument turns the cap off and every line is returned.
        assertEquals(lines.length, new LogQueryModel(null, -1, -1, false).executeQuery(files).size());
    }

    @Test
    public void executeQueryCountGivesOneSummaryPerMessage() throws Exception
    {
        List<UniqueMessageSummary> summaries = new LogQueryModel(null, -1, -1, false).executeQueryCount(writeLogs());

        // Six records give five summaries because the two DEMO-00042 warnings share type, level,
        // id, module and component and fold into one with count 2.
        assertEquals(5, summaries.size());
        List<String> found = new ArrayList<String>();
        for (UniqueMessageSummary s : summaries) {
            found.add(s.getMessageType() + ":" + s.getMessageLevel() + " " + s.getMessageId() + " " + s.getModuleId() +
                      " " + s.getComponentId() + " x" + s.getMessageCount());
        }
        // Sorted so the assertion does not depend on the order the summaries come in.
        Collections.sort(found);
        assertEquals(Arrays.asList("ERROR:1 DEMO-00001 demo.web.Filter DefaultServer x1",
                                   "NOTIFICATION:1 null demo.app.Startup DefaultServer x1",
                                   "NOTIFICATION:16 null demo.web.Lifecycle DefaultServer x1",
                                   "TRACE:16 null demo.model.Iterator DefaultServer x1",
                                   "WARNING:1 DEMO-00042 demo.app.EmpBean DefaultServer x2"), found);
    }

    @Test
    public void getLastEcidIsTheEcidOfTheLatestRecordHavingOne() throws Exception
    {
        // the latest record (b.log) has no ECID; the one before it is in a.log
        assertEquals("E2", new LogQueryModel(null, -1, -1).getLastEcid(writeLogs()));

        // the only ECID lies further back than the first tail step
        String[] lines = new String[25];
        // The only record carrying an ECID is the first one.
        lines[0] = T + "0.000+00:00] [DefaultServer] [NOTIFICATION:1] [] [m] [ecid: OLD,0] first";
        for (int i = 1; i < lines.length; i++) {
            // Twenty-four ECID-less records follow, stamped 1.101 to 1.124, so the search has to
            // pass all of them to reach OLD.
            lines[i] = T + "1." + (100 + i) + "+00:00] [DefaultServer] [NOTIFICATION:1] [] [m] later " + i;
        }
        // As with the other ECIDs, only the part before the comma is returned.
        assertEquals("OLD", new LogQueryModel(null, -1, -1).getLastEcid(new String[] { write("old.log", lines) }));

        // a log without any ECID gives none
        assertNull(new LogQueryModel(null, -1, -1).getLastEcid(new String[] { write("none.log", lines[1], lines[2]) }));
    }
}
