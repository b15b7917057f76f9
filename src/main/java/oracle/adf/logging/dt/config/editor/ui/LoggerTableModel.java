/*
 * Tree-table model with three columns: the logger tree, its level, and whether it declares its own
 * handlers. The tree hangs under a placeholder node whose user object prints as "Root". That
 * node's only child is the logging tree held in rootNode, and deeper nodes use their own
 * DefaultMutableTreeNode children. Cell values come from the LoggerData user objects, with levels
 * shown as Java or ODL names depending on setJavaLevelChoice. Editing the level column writes
 * through updateLoggerLevel, and LoggerData is updated only when that succeeds.
 */
package oracle.adf.logging.dt.config.editor.ui;

import java.util.List;

import javax.swing.SwingConstants;
import javax.swing.tree.DefaultMutableTreeNode;

import oracle.adf.logging.dt.config.model.LogConfigModel;
import oracle.adf.logging.dt.config.model.LogUtil;
import oracle.adf.logging.dt.config.model.LoggerData;
import oracle.adf.logging.dt.config.res.LogConfigArb;
import oracle.bali.xml.gui.XmlGui;
import oracle.bali.xml.model.XmlModel;
import oracle.core.ojdl.logging.config.LoggingConfigurationDocument;
import oracle.ide.controls.AbstractTreeTableModel;
import oracle.ide.controls.TreeTableModel;
import oracle.javatools.ui.table.GenericTableModel;

import org.w3c.dom.Document;

public class LoggerTableModel extends AbstractTreeTableModel
  implements GenericTableModel
{
  /**
   * Order fixes the column indices used in getValueAt, setValueAt and getColumnAlignment: 0 name,
   * 1 level, 2 handlers.
   */
  protected static String[] cNames =
    {LogConfigArb.getString (LogConfigArb.LOG_CONFIG_TABLE_COLUMN_NAME),
     LogConfigArb.getString (LogConfigArb.LOG_CONFIG_TABLE_COLUMN_LEVEL),
     LogConfigArb.getString (LogConfigArb.LOG_CONFIG_TABLE_COLUMN_HANDLERS)};

  /**
   * Column 0 is typed TreeTableModel to mark it as the tree column; column 2 carries the Boolean
   * from isDeclareHandlers.
   */
  protected static Class[] cTypes =
    {TreeTableModel.class, String.class, Boolean.class};
  public static final Integer ZERO = new Integer(0);

  private LogConfigModel logCfgModel = LogConfigModel.getInstance();
  private Object root = null;
  /**
   * The single child returned under the placeholder root by getChild and counted by getChildCount.
   */
  private DefaultMutableTreeNode rootNode = null;
  private XmlGui _gui;
  private boolean m_isServerUp = false;
  private boolean m_javaLevelUsed = false;


  public LoggerTableModel(DefaultMutableTreeNode root,
                          DefaultMutableTreeNode loggingTree,
                          XmlGui gui, boolean isServerUp)
  {
    super(root);
    rootNode = loggingTree;
    _gui = gui;
    logCfgModel = LogConfigModel.getInstance();
    m_isServerUp = isServerUp;
  }

  public void setRoot (DefaultMutableTreeNode newRoot)
  {
    rootNode = newRoot;
  }

  public void setJavaLevelChoice (boolean isJavaLevel)
  {
    m_javaLevelUsed = isJavaLevel;
  }

  /**
   * With the server up, a persistent logger's stored level is set, and the transient level is set
   * for every logger. A non-persistent logger therefore gets only the transient call. With the
   * server down, the document is fetched under a read lock and changed in a transaction that is
   * rolled back on failure. Any exception is printed and the method returns false.
   */
  private boolean updateLoggerLevel(String loggerName, String levelName)
  {
    try
    {
      if (m_isServerUp)
      {
        boolean isPersistentLogger =
          logCfgModel.isPersistentLogger(loggerName);

        if (isPersistentLogger)
          logCfgModel.setPersistentLogger (loggerName,levelName);

        logCfgModel.setTransientLogger (loggerName,levelName);
      }
      else
      {
        Document document = null;
        XmlModel model = _gui.getGuiContext().getModel();
        try
        {
          model.acquireReadLock();
          document = _gui.getGuiContext().getModel().getDocument();
        }
        finally
        {
          model.releaseReadLock();
        }

        try
        {
          String txnName = "set log level " + levelName + " for " +
                          loggerName;
          model.startTransaction (txnName);
          LoggingConfigurationDocument lc =
             new LoggingConfigurationDocument(document);

          lc.setLoggerLevel(loggerName, levelName);
          model.commitTransaction();
        }
        catch (Exception e)
        {
          model.rollbackTransaction();
          throw e;
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return false;
    }
    return true;
  }

  public LoggerData getLoggerData(Object node)
  {
    DefaultMutableTreeNode loggerNode = (DefaultMutableTreeNode)node;
    // DefaultMutableTreeNode.toString returns its user object's text, so this detects the
    // placeholder root, which has no LoggerData.
    if (loggerNode.toString().equals("Root"))
      return null;

    return (LoggerData)loggerNode.getUserObject();
  }
  /**
   * The placeholder root returns the logging tree for any index. Other nodes delegate to
   * getChildAt. A non-node parent, or one with a null user object, yields null.
   */
  public Object getChild(Object parent, int index)
  {
    if ((parent != null) && (parent instanceof DefaultMutableTreeNode))
    {
      if (((DefaultMutableTreeNode)parent).getUserObject() != null &&
          ((DefaultMutableTreeNode)parent).getUserObject().toString().
                                                   equals("Root"))
      {
        return rootNode;
      }
      else if (((DefaultMutableTreeNode)parent).getUserObject() != null)
      {
        return ((DefaultMutableTreeNode)parent).getChildAt(index);
      }
    }
    return null;
  }

  /**
   * Gives 1 for the placeholder when a logging tree is set and 0 when not. Nodes with a user
   * object report their real child count, and anything else gets -1.
   */
  public int getChildCount(Object parent)
  {
    if ((parent != null) && (parent instanceof DefaultMutableTreeNode))
    {
      if (((DefaultMutableTreeNode)parent).getUserObject() != null &&
          ((DefaultMutableTreeNode)parent).getUserObject().toString() != null &&
          ((DefaultMutableTreeNode)parent).getUserObject().toString().
                                         equals("Root"))
      {
        if (rootNode != null)
           return 1;
        else
           return 0;
      }
      else if (((DefaultMutableTreeNode)parent).getUserObject() != null &&
          ((DefaultMutableTreeNode)parent).getUserObject().toString() != null)
      {
        return ((DefaultMutableTreeNode)parent).getChildCount();
      }
    }
    return -1;
  }

  public boolean isCellEditable(Object node, int column)
  {
    return true;
  }

  @Override
  public int getColumnCount()
  {
    return cNames.length;
  }

  @Override
  public String getColumnName(int column)
  {
    return cNames[column];
  }

  public Class getColumnClass(int column)
  {
    return cTypes[column];
  }

  /**
   * Column 0 returns the node itself so the tree column can render it, and a LoggerNode shows its
   * display name. Any exception while reading yields null.
   */
  @Override
  public Object getValueAt(Object node, int column)
  {
    LoggerData logger = getLoggerData(node);
    if (logger == null)
      return null;

    try
    {
      switch (column)
      {
      case 0:
          return node;
      case 1:
          String level = logger.getLogLevel();
          if (m_javaLevelUsed)
          {
            // Java log level
            return LogUtil.toJavaLogLevel(level);
          }
          else
          {
            // ODL log level
            return LogUtil.toODLLogLevel(level);
          }
      case 2:
          return isDeclareHandlers(logger);
      }
    }
    catch (Exception e)
    {
      // Nothing
    }

    return null;
  }

  /**
   * Only column 1 is acted on. The new value is compared with the current level converted to the
   * active naming scheme, so reselecting the shown level writes nothing. Example: in Java mode
   * with "FINE" shown, choosing "FINE" does nothing, while "INFO" calls updateLoggerLevel with
   * "INFO" and, on success, stores it in LoggerData.
   */
  @Override
  public void setValueAt(Object aValue, Object node, int column)
  {
  LoggerData logger = getLoggerData(node);
  if (logger == null)
      return;

  try
  {
     if (column == 1)
     {
        String loggerName = logger.getName();

        String level = logger.getLogLevel();
        String logLevel = null;
        if (m_javaLevelUsed)
        {
          // Java log level
          logLevel = LogUtil.toJavaLogLevel(level);
        }
        else
        {
          // ODL log level
          logLevel = LogUtil.toODLLogLevel(level);
        }

        if ((aValue != null) && (!aValue.toString().equals(logLevel)))
        {
          // Level has been changed
          String newLevel = aValue.toString();
          // LoggerData takes the new level only once the configuration or server has it.
          if (updateLoggerLevel (loggerName, newLevel))
            logger.setLogLevel (newLevel);
        }
      }
    }
   catch (Exception e)
    {
       e.printStackTrace();
    }
  }

  /**
   * The handlers flag column is centred; the name and level columns are left-aligned.
   */
  public int getColumnAlignment(int column)
  {
    if (column == 2)
      return SwingConstants.CENTER;
    else
      return SwingConstants.LEFT;
  }

  public boolean canHide(int column)
  {
    return false;
  }

  /**
   * Returns true if the logger declares at least one handler; false otherwise.
   * @param loggerData the logger data
   * @return whether the logger has its own handlers
   */
  private boolean isDeclareHandlers(LoggerData loggerData)
  {
    List<String> allHandlers = loggerData.getHandlers();
    if (allHandlers == null)
      return false;
    else if (allHandlers.isEmpty())
      return false;
    else
      return true;
  }
}
