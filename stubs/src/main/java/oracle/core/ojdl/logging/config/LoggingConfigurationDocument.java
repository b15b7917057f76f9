// Stand-in for the logging library's LoggingConfigurationDocument: reads and edits the live DOM of a logging.xml.
package oracle.core.ojdl.logging.config;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class LoggingConfigurationDocument {
    private final Document _doc;

    public LoggingConfigurationDocument(Document doc) {
        _doc = doc;
    }

    public List<String> getLoggerNames() {
        return _names(_section("loggers", false), "logger");
    }

    public List<String> getHandlerNames() {
        return _names(_section("log_handlers", false), "log_handler");
    }

    /** null when the logger or its level is absent. */
    public String getLoggerLevel(String loggerName) {
        return _attr(_logger(loggerName), "level");
    }

    /** true unless the logger says useParentHandlers="false". */
    public Boolean getLoggerUseParentHandlers(String loggerName) {
        String v = _attr(_logger(loggerName), "useParentHandlers");
        return v == null || Boolean.valueOf(v.trim());
    }

    public String getLoggerFilter(String loggerName) {
        return _attr(_logger(loggerName), "filter");
    }

    /** The handler names of the logger, or null when there is no such logger. */
    public List<String> getLoggerHandlers(String loggerName) {
        Element logger = _logger(loggerName);
        return logger == null ? null : _names(logger, "handler");
    }

    public void addLogger(String loggerName) {
        if (_logger(loggerName) != null)
            return;
        Element logger = _doc.createElement("logger");
        logger.setAttribute("name", loggerName);
        _append(_section("loggers", true), logger);
    }

    public void removeLogger(String loggerName) {
        Element logger = _logger(loggerName);
        if (logger != null)
            _remove(logger);
    }

    /** Sets the level, adding the logger when missing; a null or empty level removes the attribute. */
    public void setLoggerLevel(String loggerName, String level) {
        addLogger(loggerName);
        Element logger = _logger(loggerName);
        if (level == null || level.length() == 0)
            logger.removeAttribute("level");
        else
            logger.setAttribute("level", level);
    }

    public void addHandlerToLogger(String loggerName, String handlerName) {
        addLogger(loggerName);
        Element logger = _logger(loggerName);
        if (_child(logger, "handler", handlerName) != null)
            return;
        Element handler = _doc.createElement("handler");
        handler.setAttribute("name", handlerName);
        _append(logger, handler);
    }

    public void removeHandlerFromLogger(String loggerName, String handlerName) {
        Element handler = _child(_logger(loggerName), "handler", handlerName);
        if (handler != null)
            _remove(handler);
    }

    /** Appends the child, indented like its element siblings when the parent has any. */
    private void _append(Element parent, Element child) {
        Node first = _child(parent, child.getTagName(), null);
        Node indent = first == null ? null : first.getPreviousSibling();
        Node last = parent.getLastChild();
        if (_isBlank(indent) && _isBlank(last)) {
            parent.insertBefore(indent.cloneNode(false), last);
            parent.insertBefore(child, last);
        } else {
            parent.appendChild(child);
        }
    }

    /** Removes the element with the blank text before it. */
    private static void _remove(Element e) {
        Node parent = e.getParentNode();
        if (_isBlank(e.getPreviousSibling()))
            parent.removeChild(e.getPreviousSibling());
        parent.removeChild(e);
    }

    private static boolean _isBlank(Node n) {
        return n != null && n.getNodeType() == Node.TEXT_NODE && n.getNodeValue().trim().length() == 0;
    }

    private Element _section(String name, boolean create) {
        Element root = _doc.getDocumentElement();
        Element section = _child(root, name, null);
        if (section == null && create) {
            section = _doc.createElement(name);
            root.appendChild(section);
        }
        return section;
    }

    private Element _logger(String loggerName) {
        return _child(_section("loggers", false), "logger", loggerName == null ? "" : loggerName);
    }

    /** The first child element with this tag (and this name attribute when name is not null). */
    private static Element _child(Element parent, String tag, String name) {
        if (parent == null)
            return null;
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && tag.equals(_tag(n)) &&
                (name == null || name.equals(((Element)n).getAttribute("name"))))
                return (Element)n;
        }
        return null;
    }

    private static List<String> _names(Element parent, String tag) {
        List<String> names = new ArrayList<String>();
        for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && tag.equals(_tag(n)))
                names.add(((Element)n).getAttribute("name"));
        }
        return names;
    }

    private static String _tag(Node n) {
        return n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
    }

    private static String _attr(Element e, String name) {
        return e == null || !e.hasAttribute(name) ? null : e.getAttribute(name);
    }
}
