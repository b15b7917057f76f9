// Stand-in for the server's HandlerInfo: a log handler declaration, converted to and from CompositeData.
package oracle.as.management.logging;

import javax.management.openmbean.CompositeData;
import javax.management.openmbean.CompositeDataSupport;
import javax.management.openmbean.CompositeType;
import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.OpenType;
import javax.management.openmbean.SimpleType;

/**
 * Holds a handler's name, class name and level as strings and converts them to and from
 * CompositeData, whose type is built once, lazily, under the class lock.
 */
public class HandlerInfo {
    private static final String[] ITEMS = { "name", "className", "level" };
    private static CompositeType s_type;

    private String _name;
    private String _className;
    private String _level;

    public String getName() { return _name; }
    public void setName(String name) { _name = name; }
    public String getClassName() { return _className; }
    public void setClassName(String className) { _className = className; }
    public String getLevel() { return _level; }
    public void setLevel(String level) { _level = level; }

    public static synchronized CompositeType getCompositeType() throws OpenDataException {
        if (s_type == null)
            s_type = new CompositeType(HandlerInfo.class.getName(), "Handler declaration", ITEMS, ITEMS,
                                       new OpenType<?>[] { SimpleType.STRING, SimpleType.STRING, SimpleType.STRING });
        return s_type;
    }

    /** type null means this class's own composite type. */
    public CompositeData toCompositeData(CompositeType type) throws OpenDataException {
        return new CompositeDataSupport(type != null ? type : getCompositeType(), ITEMS,
                                        new Object[] { _name, _className, _level });
    }

    public static HandlerInfo from(CompositeData cd) {
        HandlerInfo hi = new HandlerInfo();
        hi.setName((String)cd.get("name"));
        hi.setClassName((String)cd.get("className"));
        hi.setLevel((String)cd.get("level"));
        return hi;
    }
}
