package oracle.adf.logging.dt.analyzer.ui;

import javax.swing.Icon;

import oracle.adf.logging.dt.analyzer.model.MessageType;
import oracle.ide.model.Displayable;
import oracle.javatools.icons.OracleIcons;

/** 
 * Displayable wrapper for a log message type, shown either with ODL
 * level names or with Java logging level names.
 */ 
public final class MessageTypeDisplayable implements Displayable 
{ 
  /**
   * Wraps one message type for display in IDE lists and menus. The level flag picks the naming
   * scheme.
   */
  private MessageType _type;
  private boolean m_isODLLevel = false;

  public MessageTypeDisplayable(MessageType type, boolean isODLLevel) 
  {
    super();
    this._type = type ;
    this.m_isODLLevel = isODLLevel;
  }

  /**
   * Returns the same text as the labels, so components that call toString show the level name.
   */
  public String toString() 
  {
    return getDisplayText(_type);
  }

  /** 
   * Called by JDeveloper components that require a short, 
   * localizable text for display in low-resolution settings. 
   */ 
  public String getShortLabel() 
  {
    return getDisplayText(_type);
  }

  /** 
   * Called by JDeveloper components that, if possible, require a longer, 
   * localizable text for display in high-resolution settings. 
   */ 
  public String getLongLabel() 
  {       
    return getShortLabel();
  }

  /** 
   * Called by JDeveloper, to get the Icon to render with the text. 
   */ 
  public Icon getIcon() 
  {
    return getIcon(_type);
  }

  /** 
   * Called by JDeveloper, to get the Tooltip text to display when 
   * the mouse hovers over the text. 
   */ 
  public String getToolTipText() 
  {
    return getDisplayText(_type);
  }

  /**
   * Returns null for a type that has no name in the chosen scheme. For example, NOTIFICATION16 and
   * TRACE16 have none in ODL mode, and INCIDENT_ERROR has none in Java mode.
   */
  public String getDisplayText(MessageType type)
  {
    String retval = null ;

    if (m_isODLLevel)
    {
      if (type.equals(MessageType.INCIDENT_ERROR))   retval = "Incident Error";
      if (type.equals(MessageType.ERROR))            retval = "Error";
      if (type.equals(MessageType.WARNING))          retval = "Warning";
      if (type.equals(MessageType.NOTIFICATION))     retval = "Notification";
      if (type.equals(MessageType.TRACE))            retval = "Trace";
    }
    else
    {
      // Java-level names: ERROR shows as SEVERE, NOTIFICATION as INFO and TRACE as FINE.
      if (type.equals(MessageType.ERROR))            retval = "SEVERE";
      if (type.equals(MessageType.WARNING))          retval = "WARNING";
      if (type.equals(MessageType.NOTIFICATION))     retval = "INFO";
      if (type.equals(MessageType.NOTIFICATION16))   retval = "CONFIG";
      if (type.equals(MessageType.TRACE))            retval = "FINE";
      if (type.equals(MessageType.TRACE16))          retval = "FINER";
      if (type.equals(MessageType.TRACE32))          retval = "FINEST";
    }
    return retval ;
  }
  
  /**
   * The icon does not depend on the naming scheme. Only these five types have one; all others give
   * null.
   */
  public static Icon getIcon(MessageType type)
  {
    Icon retVal = null ;
    if (type.equals(MessageType.WARNING))
      retVal = OracleIcons.getIcon("warning.png");
    else if (type.equals(MessageType.NOTIFICATION))
      retVal = OracleIcons.getIcon("info.png");
    else if (type.equals(MessageType.INCIDENT_ERROR))
      retVal = OracleIcons.getIcon("exception.png");
    else if (type.equals(MessageType.ERROR))
      retVal = OracleIcons.getIcon("error.png");
    else if (type.equals(MessageType.TRACE))
      retVal = OracleIcons.getIcon("debug.png");
      
    return retVal ;
  }

}
