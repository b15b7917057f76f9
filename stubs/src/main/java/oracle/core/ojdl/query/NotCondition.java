// Stand-in for the diagnostic logging library's negation of a condition.
package oracle.core.ojdl.query;

import oracle.core.ojdl.reader.LogRecord;

public class NotCondition extends Condition
{
    private final Condition m_condition;

    public NotCondition(Condition condition)
    {
        m_condition = condition;
    }

    public boolean matches(LogRecord rec)
    {
        return !m_condition.matches(rec);
    }

    public String toString()
    {
        return "NOT " + m_condition;
    }
}
