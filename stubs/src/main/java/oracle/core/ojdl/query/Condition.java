// Stand-in for the diagnostic logging library's query condition: decides whether a record is selected.
package oracle.core.ojdl.query;

import oracle.core.ojdl.reader.LogRecord;

public abstract class Condition
{
    public abstract boolean matches(LogRecord rec);
}
