// Stand-in for the diagnostic logging library's field condition: one field (or supplemental attribute) against values ORed.
package oracle.core.ojdl.query;

import java.util.Arrays;
import java.util.Map;
import java.util.regex.Pattern;

import oracle.core.ojdl.reader.LogRecord;

public class SimpleCondition extends Condition
{
    public static final int EQUALS_IGNORE_CASE = 4;
    public static final int CONTAINS_IGNORE_CASE = 5;
    public static final int STARTS_WITH_IGNORE_CASE = 6;
    public static final int MATCHES_IGNORE_CASE = 8;

    private final String m_field;
    private final String[] m_values;
    private final boolean m_supplemental;
    private final int m_op;
    private Pattern[] m_patterns;

    public SimpleCondition(String field, String[] values, int op)
    {
        this(field, values, false, op);
    }

    /**
     * With supplemental true, field names an attribute of the SUPPL_ATTRS map.
     */
    public SimpleCondition(String field, String[] values, boolean supplemental, int op)
    {
        if (op != EQUALS_IGNORE_CASE && op != CONTAINS_IGNORE_CASE && op != STARTS_WITH_IGNORE_CASE &&
            op != MATCHES_IGNORE_CASE) {
            throw new IllegalArgumentException("Unsupported operator " + op);
        }
        m_field = field;
        m_values = values == null ? new String[0] : values;
        m_supplemental = supplemental;
        m_op = op;
    }

    /**
     * True when the field has a value and any of the values matches it. A MSG_TYPE value "TYPE"
     * matches every level of that type, "TYPE:level" that level only.
     */
    public boolean matches(LogRecord rec)
    {
        Object target;
        if (m_supplemental) {
            Map attrs = (Map)rec.getField("SUPPL_ATTRS");
            target = attrs == null ? null : attrs.get(m_field);
        } else {
            target = rec.getField(m_field);
        }
        if (target == null) {
            return false;
        }
        for (int i = 0; i < m_values.length; i++) {
            String v = m_values[i];
            if (v == null) {
                continue;
            }
            String t = String.valueOf(target);
            if (!m_supplemental && "MSG_TYPE".equals(m_field) && v.indexOf(':') >= 0) {
                Object level = rec.getField("MSG_LEVEL");
                t = t + ":" + (level == null ? "1" : level);
            }
            if (eval(t, v, i)) {
                return true;
            }
        }
        return false;
    }

    private boolean eval(String target, String value, int i)
    {
        switch (m_op) {
        case EQUALS_IGNORE_CASE:
            return target.equalsIgnoreCase(value);
        case CONTAINS_IGNORE_CASE:
            return target.toLowerCase().contains(value.toLowerCase());
        case STARTS_WITH_IGNORE_CASE:
            return target.toLowerCase().startsWith(value.toLowerCase());
        default:
            // Compiled on first use, so a bad pattern fails the query rather than the condition's maker.
            if (m_patterns == null) {
                m_patterns = new Pattern[m_values.length];
            }
            if (m_patterns[i] == null) {
                m_patterns[i] = Pattern.compile(value, Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
            }
            return m_patterns[i].matcher(target).matches();
        }
    }

    public String toString()
    {
        return (m_supplemental ? "SUPPL_ATTRS." : "") + m_field + " op" + m_op + " " + Arrays.toString(m_values);
    }
}
