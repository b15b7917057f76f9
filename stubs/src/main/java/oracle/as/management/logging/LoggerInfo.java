// Stand-in for the server's LoggerInfo: a logger's configuration, converted to and from CompositeData.
package oracle.as.management.logging;

import javax.management.openmbean.ArrayType;
import javax.management.openmbean.CompositeData;
import javax.management.openmbean.CompositeDataSupport;
import javax.management.openmbean.CompositeType;
import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.OpenType;
import javax.management.openmbean.SimpleType;

/**
 * Holds a logger's name, level, filter, handler names and parent-handler flag (initially true) and
 * converts them to and from CompositeData, whose type is built lazily once under the class lock,
 * handler names being a one-dimensional string array.
 */
public class LoggerInfo {
    private static final String[] ITEMS = { "name", "level", "useParentHandlers", "filter", "handlerNames" };
    private static CompositeType s_type;

    private String _name;
    private String _level;
    private Boolean _useParentHandlers = Boolean.TRUE;
    private String _filter;
    private String[] _handlerNames;

    public String getName() { return _name; }
    public void setName(String name) { _name = name; }
    public String getLevel() { return _level; }
    public void setLevel(String level) { _level = level; }
    public Boolean getUseParentHandlers() { return _useParentHandlers; }
    public void setUseParentHandlers(Boolean b) { _useParentHandlers = b; }
    public String getFilter() { return _filter; }
    public void setFilter(String filter) { _filter = filter; }
    public String[] getHandlerNames() { return _handlerNames; }
    public void setHandlerNames(String[] names) { _handlerNames = names; }

    public static synchronized CompositeType getCompositeType() throws OpenDataException {
        if (s_type == null)
            s_type = new CompositeType(LoggerInfo.class.getName(), "Logger configuration", ITEMS, ITEMS,
                                       new OpenType<?>[] { SimpleType.STRING, SimpleType.STRING, SimpleType.BOOLEAN,
                                                           SimpleType.STRING, new ArrayType<String[]>(1, SimpleType.STRING) });
        return s_type;
    }

    /** type null means this class's own composite type. */
    public CompositeData toCompositeData(CompositeType type) throws OpenDataException {
        return new CompositeDataSupport(type != null ? type : getCompositeType(), ITEMS,
                                        new Object[] { _name, _level, _useParentHandlers, _filter, _handlerNames });
    }

    public static LoggerInfo from(CompositeData cd) {
        LoggerInfo li = new LoggerInfo();
        li.setName((String)cd.get("name"));
        li.setLevel((String)cd.get("level"));
        li.setUseParentHandlers((Boolean)cd.get("useParentHandlers"));
        li.setFilter((String)cd.get("filter"));
        li.setHandlerNames((String[])cd.get("handlerNames"));
        return li;
    }
}
