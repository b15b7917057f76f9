// Stand-in for the diagnostic logging library's query failure.
package oracle.core.ojdl.query;

public class LogQueryException extends Exception
{
    public LogQueryException(String msg)
    {
        super(msg);
    }

    public LogQueryException(String msg, Throwable cause)
    {
        super(msg, cause);
    }
}
