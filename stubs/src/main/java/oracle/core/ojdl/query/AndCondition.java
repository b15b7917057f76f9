// Stand-in for the diagnostic logging library's AND of two conditions.
package oracle.core.ojdl.query;

import oracle.core.ojdl.reader.LogRecord;

public class AndCondition extends Condition
{
    private final Condition m_left;
    private final Condition m_right;

    public AndCondition(Condition left, Condition right)
    {
        m_left = left;
        m_right = right;
    }

    public boolean matches(LogRecord rec)
    {
        return m_left.matches(rec) && m_right.matches(rec);
    }

    public String toString()
    {
        return "(" + m_left + " AND " + m_right + ")";
    }
}
