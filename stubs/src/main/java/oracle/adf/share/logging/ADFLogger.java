// Stand-in for the ADF logger: a thin wrapper over java.util.logging.
package oracle.adf.share.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Forwards each call to a java.util.logging Logger of the same name; Throwable overloads log its
 * message.
 */
public class ADFLogger
{
    private final Logger _logger;

    private ADFLogger(String name)
    {
        _logger = Logger.getLogger(name);
    }

    public static ADFLogger createADFLogger(String name)
    {
        return new ADFLogger(name);
    }

    public static ADFLogger createADFLogger(Class<?> c)
    {
        return new ADFLogger(c.getName());
    }

    public void entering(String sourceClass, String sourceMethod)
    {
        _logger.entering(sourceClass, sourceMethod);
    }

    public void warning(String msg)
    {
        _logger.warning(msg);
    }

    public void warning(Throwable t)
    {
        _logger.log(Level.WARNING, t.getMessage(), t);
    }



    public void info(String msg)
    {
        _logger.info(msg);
    }

    public void info(Throwable t)
    {
        _logger.log(Level.INFO, t.getMessage(), t);
    }

    public void info(String msg, Throwable t)
    {
        _logger.log(Level.INFO, msg, t);
    }

    public void fine(String msg)
    {
        _logger.fine(msg);
    }

}
