// Stand-in for the diagnostic logging library's query over a repository: condition, time range, tail, record cap, counts.
package oracle.core.ojdl.query;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.core.ojdl.reader.LogRecord;

public class LogRepositoryQuery
{
    private final List<LogRecord> m_records;
    private Condition m_condition;
    private long m_from = Long.MIN_VALUE;
    private long m_to = Long.MAX_VALUE;
    private int m_tail = -1;
    private int m_maxRecords = -1;
    private boolean m_fromStart;

    LogRepositoryQuery(List<LogRecord> records)
    {
        m_records = records;
    }

    public void setCondition(Condition condition)
    {
        m_condition = condition;
    }

    /**
     * Both ends inclusive, epoch milliseconds.
     */
    public void setTimestampRange(long from, long to)
    {
        m_from = from;
        m_to = to;
    }

    /**
     * Only the last n records of the log are searched.
     */
    public void setTail(int n)
    {
        m_tail = n;
    }

    /**
     * At most n records are returned: with fromStart the earliest ones, else the most recent ones.
     */
    public void setMaxRecords(int n, boolean fromStart)
    {
        m_maxRecords = n;
        m_fromStart = fromStart;
    }

    public LogResultSet executeQuery() throws LogQueryException
    {
        return new LogResultSet(select());
    }

    /**
     * Counts the selected records in maps nested in groupBy order, keyed by field value (null
     * for an absent field), each leaf a long[]{count}.
     */
    public Map executeCount(String[] groupBy) throws LogQueryException
    {
        Map<Object, Object> result = new HashMap<Object, Object>();
        for (LogRecord rec : select()) {
            Map<Object, Object> map = result;
            for (int i = 0; i < groupBy.length - 1; i++) {
                Object key = rec.getField(groupBy[i]);
                Map<Object, Object> next = (Map<Object, Object>)map.get(key);
                if (next == null) {
                    next = new HashMap<Object, Object>();
                    map.put(key, next);
                }
                map = next;
            }
            Object key = rec.getField(groupBy[groupBy.length - 1]);
            long[] count = (long[])map.get(key);
            if (count == null) {
                count = new long[1];
                map.put(key, count);
            }
            count[0]++;
        }
        return result;
    }

    public void close()
    {
    }

    private List<LogRecord> select() throws LogQueryException
    {
        int first = m_tail < 0 ? 0 : Math.max(0, m_records.size() - m_tail);
        List<LogRecord> selected = new ArrayList<LogRecord>();
        try {
            for (LogRecord rec : m_records.subList(first, m_records.size())) {
                long ts = (Long)rec.getField("TSTZ_NORMALIZED");
                if (ts >= m_from && ts <= m_to && (m_condition == null || m_condition.matches(rec))) {
                    selected.add(rec);
                }
            }
        } catch (RuntimeException e) {
            throw new LogQueryException("Query failed: " + e.getMessage(), e);
        }
        if (m_maxRecords >= 0 && selected.size() > m_maxRecords) {
            selected = m_fromStart ? selected.subList(0, m_maxRecords) :
                       selected.subList(selected.size() - m_maxRecords, selected.size());
        }
        return selected;
    }
}
