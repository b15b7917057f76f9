/*
 * Tree node that wraps a LoggerData as its user object and shows it by display name. getChildren
 * builds a new LoggerNode for each child logger on every call.
 */
package oracle.adf.logging.dt.config.editor.ui;

import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

import oracle.adf.logging.dt.config.model.LoggerData;

public class LoggerNode
    extends DefaultMutableTreeNode
{
    LoggerData loggerData;
    /**
     * Replaced on each getChildren call. It keeps its previous value, null at first, when the
     * child list is null or reading it throws.
     */
    Object[] children;

    public LoggerNode (LoggerData loggerData)
    {
        super (loggerData);
        this.loggerData = loggerData;
    }

    /**
     * Changes only this field, not the user object given to the superclass, so the two can differ
     * afterwards.
     */
    public void setLoggerData(LoggerData loggerData)
    {
        this.loggerData = loggerData;
    }

    public String toString ()
    {
        return loggerData.getDisplayName();
    }

    public LoggerData getLoggerData ()
    {
        return loggerData;
    }

    protected Object[] getChildren()
    {
        try
        {
          List<LoggerData> loggerDataList =
             loggerData.getChildLoggers();

          if (loggerDataList != null)
          {
            int child_size = loggerDataList.size();
            children = new LoggerNode[child_size];

            for (int i=0; i < child_size; i++)
            {
              LoggerData childLogger =
                loggerDataList.get(i);
              children[i] = new LoggerNode (childLogger);
            }
          }
        }
        catch (Exception e)
        {
            // Nothing
        }
        return children;
      }
}
