// Stand-in for the diagnostic logging library's log record: its fields by name (absent fields are null).
package oracle.core.ojdl.reader;

import java.util.Map;

public class LogRecord
{
    private final Map<String, Object> m_fields;

    LogRecord(Map<String, Object> fields)
    {
        m_fields = fields;
    }

    public Object getField(String name)
    {
        return m_fields.get(name);
    }

    public String[] getFieldNames()
    {
        return m_fields.keySet().toArray(new String[m_fields.size()]);
    }
}
