/*
 * Holds the editable state of one logger: its name and display name, current and previous ODL
 * level, parent's level in ODL and Java form, Java level, handler names, persistent level and
 * child loggers. It only stores values; nothing here keeps the ODL and Java levels in step with
 * each other.
 */
package oracle.adf.logging.dt.config.model;

import java.util.ArrayList;
import java.util.List;

public class LoggerData {

    private String name;
    private String displayName;
    private String logLevel;
    private String oldLogLevel;
    private String parentLogLevel;
    private String javaLogLevel;
    private String parentLogLevelWithJavaLevel;
    
    private boolean rootLogger;
    
    
    private List<LoggerData> childLoggers = null;
    
    private List<String> handlers;
    
    private String persistentLogLevel;

    /**
     * New loggers start at the finest level, stored both as "TRACE:32" and as "FINEST", the pair
     * LogUtil.toODLLogLevel maps between; child loggers stay null until set.
     */
    public LoggerData()
    {
        name = "";
        displayName = "";
        logLevel = "TRACE:32";        
        oldLogLevel = "TRACE:32";
        parentLogLevel = "";
        parentLogLevelWithJavaLevel = "";
        javaLogLevel = "FINEST";
        rootLogger = false;
        handlers = new ArrayList<String>();
        persistentLogLevel = "";
    }


    public String getName() {
        return name;
    }
  
    public String getDisplayName()
    {
        return displayName;
    }

    /**
     * Components that show this object through toString display the display name, not the full
     * name.
     */
    public String toString()
    {
        return getDisplayName();
    }

    public String getLogLevel()
    {                                    
        return logLevel;
    }
    
    public String getOldLogLevel()
    {
        return oldLogLevel;
    }
    
    public String getParentLogLevel()
    {
        return parentLogLevel;
    }    

    public String getParentLogLevelWithJavaLevel()
    {
        return parentLogLevelWithJavaLevel;
    }    

    
    public String getJavaLogLevel()
    {
        return javaLogLevel;
    }
    
    public List<LoggerData> getChildLoggers() { return childLoggers;}
        
    public void setName(String name)
    {
        this.name = name;
    }

    public void setDisplayName(String displayName)
    {
        this.displayName = displayName;
    }

    public void setLogLevel(String logLevel)
    {
        this.logLevel = logLevel;
    }
    
    public void setOldLogLevel(String oldLogLevel)
    {
        this.oldLogLevel = oldLogLevel;
    }
    
    public void setParentLogLevel(String param)
    {
        parentLogLevel = param;
    }

    public void setParentLogLevelWithJavaLevel(String param)
    {
        parentLogLevelWithJavaLevel = param;
    }

    public void setJavaLogLevel(String param)
    {
        javaLogLevel = param;
    }


    public void setChildLoggers(List<LoggerData> childLoggers) {
        this.childLoggers = childLoggers;
    }
        
    public void setRootLogger(boolean param)
    {
        rootLogger =  param;
    }

    public boolean isRootLogger()
    {
        return rootLogger;
    }

    /**
     * Keeps the given list itself, so later changes to it by the caller show here; null is allowed
     * and counted as zero handlers.
     */
    public void setHandlers(List<String> param)
    {
        handlers = param;
    }

    public List<String> getHandlers()
    {
        return handlers;
    }

    public void setPersistentLogLevel(String param)
    {
        persistentLogLevel = param;
    }

    public String getPersistentLogLevel()
    {
        return persistentLogLevel;
    }
    
    public int getHandlerCount()
    {
        // Zero when the handler list was set to null.
        if (handlers == null)
        {
            return 0;
        }
        
        return handlers.size();
    }

}
