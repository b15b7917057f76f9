// Stand-in for the diagnostic logging library's query result: the selected records in time order.
package oracle.core.ojdl.query;

import java.util.List;

import oracle.core.ojdl.reader.LogRecord;

public class LogResultSet
{
    private final List<LogRecord> m_records;
    private int m_index = -1;

    LogResultSet(List<LogRecord> records)
    {
        m_records = records;
    }

    public boolean next()
    {
        if (m_index < m_records.size()) {
            m_index++;
        }
        return m_index < m_records.size();
    }

    public LogRecord getLogRecord()
    {
        return m_records.get(m_index);
    }

    /**
     * The current record's time, normalized or as originally stamped (epoch milliseconds).
     */
    public long getTimestamp(boolean normalized)
    {
        return (Long)getLogRecord().getField(normalized ? "TSTZ_NORMALIZED" : "TSTZ_ORIGINATING");
    }

    public void close()
    {
    }
}
