/*
 * Tests how the logging model is built from the bundled logging.xml and how levels convert between
 * ODL and Java. The first two tests parse the resource into a DOM, wrap it in a
 * LoggingConfigurationDocument and hand it to the shared LogConfigModel singleton. They then read
 * the logger tree from getRootLogger and the name-to-level maps from getLoggerLevels. Each of
 * these tests installs its own document first, because the model instance is shared across tests.
 * The third test calls only the static LogUtil conversions, in both directions.
 */
package oracle.adf.logging.dt.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.adf.logging.dt.config.model.LogConfigModel;
import oracle.adf.logging.dt.config.model.LogUtil;
import oracle.adf.logging.dt.config.model.LoggerData;
import oracle.core.ojdl.logging.config.LoggingConfigurationDocument;

import org.junit.Test;
import org.w3c.dom.Document;

/**
 * The logger tree and level maps the editor builds from a logging.xml while the server is stopped.
 */
public class LogConfigModelTest {
    /**
     * Reads logging.xml from this class's package on the classpath. If the resource is absent,
     * getResourceAsStream returns null and the parse fails.
     */
    static Document parse() throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(LogConfigModelTest.class.getResourceAsStream("logging.xml"));
    }

    /**
     * Searches only the direct children, by exact name. The AssertionError names the parent, so a
     * misplaced logger is easy to spot in the test output.
     */
    private static LoggerData child(LoggerData parent, String name) {
        for (LoggerData c : parent.getChildLoggers())
            if (c.getName().equals(name))
                return c;
        throw new AssertionError(name + " not under " + parent.getName());
    }

    /**
     * Keeps the order of getChildLoggers, so comparing the result with a list checks the order as
     * well as the members.
     */
    private static List<String> names(LoggerData parent) {
        List<String> names = new ArrayList<String>();
        for (LoggerData c : parent.getChildLoggers())
            names.add(c.getName());
        return names;
    }

    @Test
    public void rootLoggerTreeFromLoggingXml() throws Exception {
        LogConfigModel model = LogConfigModel.getInstance();
        // The singleton may still hold state from another test, so a freshly parsed document is
        // set before anything is read.
        model.setLogCfgDocument(new LoggingConfigurationDocument(parse()));

        LoggerData root = model.getRootLogger(false);
        assertEquals("", root.getName());
        assertEquals("Root Logger (default)", root.getDisplayName());
        // Levels are ODL strings of the form TYPE:value, unlike the Java name "FINE" that the
        // controller logger carries.
        assertEquals("WARNING:1", root.getLogLevel());
        assertEquals(Arrays.asList("console-handler", "odl-handler"), root.getHandlers());
        // A logger without an ancestor in the file hangs under the root.
        assertEquals(Arrays.asList("com.example.app.model", "oracle"), names(root));

        // A logger without a level shows its parent's level, ODL and Java.
        LoggerData adf = child(child(root, "oracle"), "oracle.adf");
        // oracle.adf declares no level of its own, so it is null here. The inherited value comes
        // with its Java name: NOTIFICATION:1 maps to INFO, as in the conversion table below.
        assertNull(adf.getLogLevel());
        assertEquals("NOTIFICATION:1", adf.getParentLogLevel());
        assertEquals("NOTIFICATION:1 (INFO)", adf.getParentLogLevelWithJavaLevel());

        LoggerData controller = child(adf, "oracle.adf.controller");
        assertEquals("FINE", controller.getLogLevel());
        assertEquals(Arrays.asList("adf-handler"), controller.getHandlers());
        assertEquals("TRACE:16", child(controller, "oracle.adf.controller.state").getLogLevel());
        // A logger counts as persistent when logging.xml declares it. oracle.adf.faces is not
        // declared, so it is false.
        assertTrue(model.isPersistentLogger("oracle.adf.controller.state"));
        assertFalse(model.isPersistentLogger("oracle.adf.faces"));

        // getLoggerData gives the root as the one top entry.
        assertEquals(1, model.getLoggerData(false).size());
        // The handlers come back as an array, wrapped here for comparison.
        assertEquals(Arrays.asList("adf-handler"), Arrays.asList(model.getHandlersFromLogger("oracle.adf.controller", false)));
        // An unknown logger gives null rather than an empty array.
        assertNull(model.getHandlersFromLogger("no.such.logger", false));
    }

    @Test
    public void loggerLevelsByPattern() throws Exception {
        LogConfigModel model = LogConfigModel.getInstance();
        model.setLogCfgDocument(new LoggingConfigurationDocument(parse()));

        // A null pattern returns every logger, with the root's empty name first. get gives null
        // for oracle.adf whether it is absent or mapped to null.
        Map<String, String> all = model.getLoggerLevels(null);
        assertEquals(6, all.size());
        assertEquals("", all.keySet().iterator().next());
        assertNull(all.get("oracle.adf"));

        // The pattern is a Java regex. The required "\\." after "oracle.adf" leaves out oracle.adf
        // itself and keeps only its descendants, in file order.
        Map<String, String> adf = model.getLoggerLevels("oracle\\.adf\\..*");
        assertEquals(Arrays.asList("oracle.adf.controller", "oracle.adf.controller.state"),
                     new ArrayList<String>(adf.keySet()));
        assertEquals("FINE", adf.get("oracle.adf.controller"));
        // The whole name must match.
        assertTrue(model.getLoggerLevels("oracle").containsKey("oracle"));
        // Because the whole name must match, "oracle" picks up no descendant, so exactly one entry
        // comes back.
        assertEquals(1, model.getLoggerLevels("oracle").size());
    }

    @Test
    public void odlAndJavaLevelConversions() {
        // Each pair is checked both ways, so these seven levels must round-trip through both
        // conversions.
        String[][] pairs = { { "ERROR:1", "SEVERE" }, { "WARNING:1", "WARNING" }, { "NOTIFICATION:1", "INFO" },
                             { "NOTIFICATION:16", "CONFIG" }, { "TRACE:1", "FINE" }, { "TRACE:16", "FINER" },
                             { "TRACE:32", "FINEST" } };
        for (String[] p : pairs) {
            assertEquals(p[1], LogUtil.toJavaLogLevel(p[0]));
            assertEquals(p[0], LogUtil.toODLLogLevel(p[1]));
        }
        // Levels between the named ones show as a band plus an offset; the type alone is kept.
        assertEquals("SEVERE+100", LogUtil.toJavaLogLevel("INCIDENT_ERROR:1"));
        // A bare type with no ":value" part is returned unchanged.
        assertEquals("TRACE", LogUtil.toJavaLogLevel("TRACE"));
        // A string that is already an ODL level passes through toODLLogLevel unchanged.
        assertEquals("TRACE:16", LogUtil.toODLLogLevel("TRACE:16"));
        // A null level converts to null instead of throwing.
        assertNull(LogUtil.toJavaLogLevel(null));
    }
}
