// Stand-in for the integrated server's logging MBeans, served in the platform MBean server while it runs.
package oracle.jdevimpl.adrs;

import java.io.File;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.StandardMBean;
import javax.management.openmbean.CompositeData;
import javax.management.openmbean.CompositeDataSupport;
import javax.management.openmbean.CompositeType;
import javax.management.openmbean.OpenType;
import javax.management.openmbean.SimpleType;
import javax.management.openmbean.TabularData;
import javax.management.openmbean.TabularDataSupport;
import javax.management.openmbean.TabularType;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.as.management.logging.LoggerInfo;
import oracle.core.ojdl.logging.ODLLevel;
import oracle.core.ojdl.logging.config.LoggingConfigurationDocument;
import oracle.jdeveloper.adrs.AdrsInstance;

import org.w3c.dom.Document;

public class ServerLoggingMBeans {
    /** Where the instance keeps its logging.xml, below the instance folder. */
    public static final String LOGGING_XML_PATH = "config/fmwconfig/servers/%s/logging.xml";

    public interface DomainRuntimeServiceMBean {
        String getServerName();
    }

    public interface LogConfigMBean {
        CompositeData[] getLoggers(String pattern) throws Exception;
        TabularData getLoggerLevels(String pattern) throws Exception;
        void setLoggerLevel(String loggerName, String level) throws Exception;
        void addHandlerToLoggers(String[] loggerNames, String handlerName) throws Exception;
        void removeHandlerFromLoggers(String[] loggerNames, String handlerName) throws Exception;
        void removeLogger(String loggerName) throws Exception;
    }

    public interface LogRuntimeMBean {
        TabularData getLoggerLevels(String pattern) throws Exception;
        void setLoggerLevel(String loggerName, String level);
        void setLoggerLevel(String[] loggerNames, String[] levels);
    }

    /** Loggers given a level are held here, so java.util.logging does not drop them. */
    private static final Set<Logger> s_levelledLoggers = ConcurrentHashMap.newKeySet();

    private final String _serverName;
    private final File _loggingXml;
    private final List<ObjectName> _registered = new ArrayList<ObjectName>();

    public ServerLoggingMBeans(AdrsInstance inst) throws Exception {
        _serverName = inst.getServerName();
        _loggingXml = new File(new File(inst.getServerInstanceDirectory().toURI()),
                               String.format(LOGGING_XML_PATH, _serverName));
    }

    /** Applies the logging.xml levels to the live loggers and registers the MBeans. */
    public void register() throws Exception {
        if (_loggingXml.isFile()) {
            LoggingConfigurationDocument lc = new LoggingConfigurationDocument(_load());
            for (String name : lc.getLoggerNames())
                _setLevel(name, lc.getLoggerLevel(name));
        }
        // This stub's DomainRuntimeService offers only the ServerName attribute. The WebLogic
        // MBean of that name also gives the domain's runtime and configuration beans, such as
        // ServerRuntimes.
        _register(new StandardMBean(new DomainRuntimeServiceMBean() {
            public String getServerName() {
                return _serverName;
            }
        }, DomainRuntimeServiceMBean.class),
                  "com.bea:Name=DomainRuntimeService,Type=weblogic.management.mbeanservers.domainruntime.DomainRuntimeServiceMBean");
        _register(new StandardMBean(new LogConfig(), LogConfigMBean.class),
                  "oracle.logging:type=LogConfig,ServerName=" + _serverName);
        _register(new StandardMBean(new LogRuntime(), LogRuntimeMBean.class),
                  "oracle.logging:type=LogRuntime,name=" + _serverName + ",Location=" + _serverName);
    }

    public void unregister() throws Exception {
        MBeanServer mbs = ManagementFactory.getPlatformMBeanServer();
        for (ObjectName name : _registered) {
            if (mbs.isRegistered(name))
                mbs.unregisterMBean(name);
        }
        _registered.clear();
    }

    private void _register(Object mbean, String name) throws Exception {
        // In this stub the MBeans go into the IDE's own platform MBean server. A WebLogic server
        // keeps its MBeans in its own process, and clients reach them over remote JMX.
        MBeanServer mbs = ManagementFactory.getPlatformMBeanServer();
        ObjectName on = new ObjectName(name);
        if (mbs.isRegistered(on))
            mbs.unregisterMBean(on);
        mbs.registerMBean(mbean, on);
        _registered.add(on);
    }

    private Document _load() throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(_loggingXml);
    }

    private void _save(Document doc) throws Exception {
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
        StringWriter out = new StringWriter();
        out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        t.transform(new DOMSource(doc), new StreamResult(out));
        Files.write(_loggingXml.toPath(), out.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static boolean _matches(String pattern, String name) {
        return pattern == null || name.matches(pattern);
    }

    /**
     * Levels set here change java.util.logging loggers in the IDE's own JVM. The real LogRuntime
     * MBean changes the loggers of a separate server process.
     */
    private static void _setLevel(String loggerName, String level) {
        Logger logger = Logger.getLogger(loggerName);
        logger.setLevel(level == null || level.trim().length() == 0 ? null : ODLLevel.parse(level.trim()));
        s_levelledLoggers.add(logger);
    }

    /** Rows of (key: logger name, value: level). */
    private static TabularDataSupport _levelTable(List<String[]> rows) throws Exception {
        String[] items = { "key", "value" };
        CompositeType rowType = new CompositeType("LoggerLevel", "Logger level", items, items,
                                                  new OpenType<?>[] { SimpleType.STRING, SimpleType.STRING });
        TabularDataSupport table = new TabularDataSupport(new TabularType("LoggerLevels", "Logger levels",
                                                                          rowType, new String[] { "key" }));
        for (String[] row : rows)
            table.put(new CompositeDataSupport(rowType, items, row));
        return table;
    }

    /** The persistent configuration: the instance's logging.xml. */
    private class LogConfig implements LogConfigMBean {
        public synchronized CompositeData[] getLoggers(String pattern) throws Exception {
            LoggingConfigurationDocument lc = new LoggingConfigurationDocument(_load());
            List<CompositeData> result = new ArrayList<CompositeData>();
            for (String name : lc.getLoggerNames()) {
                if (!_matches(pattern, name))
                    continue;
                LoggerInfo li = new LoggerInfo();
                li.setName(name);
                li.setLevel(lc.getLoggerLevel(name));
                li.setUseParentHandlers(lc.getLoggerUseParentHandlers(name));
                li.setFilter(lc.getLoggerFilter(name));
                li.setHandlerNames(lc.getLoggerHandlers(name).toArray(new String[0]));
                result.add(li.toCompositeData(null));
            }
            return result.toArray(new CompositeData[result.size()]);
        }

        public synchronized TabularData getLoggerLevels(String pattern) throws Exception {
            LoggingConfigurationDocument lc = new LoggingConfigurationDocument(_load());
            List<String[]> rows = new ArrayList<String[]>();
            for (String name : lc.getLoggerNames()) {
                String level = lc.getLoggerLevel(name);
                if (_matches(pattern, name))
                    rows.add(new String[] { name, level == null ? "" : level });
            }
            return _levelTable(rows);
        }

        public synchronized void setLoggerLevel(String loggerName, String level) throws Exception {
            if (level != null && level.trim().length() > 0)
                ODLLevel.parse(level.trim()); // rejects an unknown level
            Document doc = _load();
            new LoggingConfigurationDocument(doc).setLoggerLevel(loggerName, level);
            _save(doc);
        }

        public synchronized void addHandlerToLoggers(String[] loggerNames, String handlerName) throws Exception {
            Document doc = _load();
            LoggingConfigurationDocument lc = new LoggingConfigurationDocument(doc);
            if (!lc.getHandlerNames().contains(handlerName))
                throw new IllegalArgumentException("No handler declared as " + handlerName);
            for (String loggerName : loggerNames)
                lc.addHandlerToLogger(loggerName, handlerName);
            _save(doc);
        }

        public synchronized void removeHandlerFromLoggers(String[] loggerNames, String handlerName) throws Exception {
            Document doc = _load();
            LoggingConfigurationDocument lc = new LoggingConfigurationDocument(doc);
            for (String loggerName : loggerNames)
                lc.removeHandlerFromLogger(loggerName, handlerName);
            _save(doc);
        }

        public synchronized void removeLogger(String loggerName) throws Exception {
            Document doc = _load();
            new LoggingConfigurationDocument(doc).removeLogger(loggerName);
            _save(doc);
        }
    }

    /** The running server's java.util.logging loggers. */
    private static class LogRuntime implements LogRuntimeMBean {
        public TabularData getLoggerLevels(String pattern) throws Exception {
            LogManager manager = LogManager.getLogManager();
            List<String> names = Collections.list(manager.getLoggerNames());
            Collections.sort(names);
            List<String[]> rows = new ArrayList<String[]>();
            for (String name : names) {
                Logger logger = manager.getLogger(name);
                if (logger != null && _matches(pattern, name)) {
                    Level level = logger.getLevel();
                    rows.add(new String[] { name, level == null ? "" : level.getName() });
                }
            }
            return _levelTable(rows);
        }

        public void setLoggerLevel(String loggerName, String level) {
            _setLevel(loggerName, level);
        }

        public void setLoggerLevel(String[] loggerNames, String[] levels) {
            for (int i = 0; i < loggerNames.length; i++)
                _setLevel(loggerNames[i], levels[i]);
        }
    }
}
