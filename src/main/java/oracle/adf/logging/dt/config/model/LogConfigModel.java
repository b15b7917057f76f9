/*
 * Builds an editable view of logger configuration. Logger names and levels come either from a
 * loaded LoggingConfigurationDocument or, when the application server is running, from the
 * LogConfig and LogRuntime MBeans over a JMX domain-runtime connection, and
 * getHierarchicalLoggerData links them into a LoggerData tree by dotted-name ancestry. Levels read
 * from the server are normalized to "MessageType:level" text, and a logger with no level of its
 * own shows its nearest ancestor's level together with a java.util.logging equivalent. Edits are
 * queued through updateChangedLogger, and saveLoggerData sends the changed levels to LogRuntime in
 * one batch call. Each method that talks to the server gets a presentation through
 * getDomainRtConnection, which stores it in the shared field m_pres, and releases it in a finally
 * block; remote failures are caught and printed rather than thrown.
 */
package oracle.adf.logging.dt.config.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.regex.Pattern;

import javax.management.AttributeNotFoundException;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.openmbean.CompositeData;
import javax.management.openmbean.TabularDataSupport;

import oracle.adf.share.logging.ADFLogger;
import oracle.as.management.logging.HandlerInfo;
import oracle.as.management.logging.LoggerInfo;
import oracle.core.ojdl.MessageType;
import oracle.core.ojdl.logging.ODLLevel;
import oracle.core.ojdl.logging.config.LoggingConfigurationDocument;
import oracle.jdeveloper.adrs.AdrsInstance;
import oracle.jdeveloper.adrs.AdrsInstanceFactory;
import oracle.jdeveloper.server.lifecycle.ide.IdeLifecycleManager;
import oracle.jdevimpl.adrs.DefaultInstanceAddin;
import oracle.rc.asadapter.connection.AppServerConnection;
import oracle.rc.asadapter.connection.Presentation;
import oracle.rc.asadapter.weblogic.connection.WeblogicPresentationType;

public class LogConfigModel {
    private static ADFLogger m_log = ADFLogger.createADFLogger(LogConfigModel.class);

    public static final String ROOT_LOGGER_NAME = ""; // empty string is its name

    public static final int CREATE = 0;
    public static final int EDIT = 1;
    public static final int DELETE = 2;
    
    // Singleton
    static LogConfigModel instance_ = null;
    
    /**
     * Built on first use by getLogConfigObjectName from the server name reported at that moment,
     * then kept for the life of the class; setAppServerConnection does not clear it.
     */
    private static ObjectName m_logConfig = null;
    /**
     * Same lifetime as m_logConfig, built on first use by getLogRuntimeObjectName.
     */
    private static ObjectName m_logRuntime = null;
    
    /**
     * Source for every offline read (runtime false). While it is null, getLoggerLevels returns an
     * empty map, getLoggerLevel returns null, and the offline branch of getLoggers returns null
     * after printing the caught exception.
     */
    private LoggingConfigurationDocument m_doc;
    
    /**
     * Names of persistent (configured) loggers, read by isPersistentLogger and
     * removePersistentLogger. _getLoggerData replaces it with a sorted list when it reads at least
     * one configured logger; setPersistentLogger appends to it and removePersistentLogger removes
     * from it between loads.
     */
    private List<String> m_configLoggerNames = new ArrayList<String>();
    /**
     * Consulted only on runtime loads: when true, loggers reported by the LogRuntime MBean are
     * added to the tree alongside the configured ones.
     */
    private boolean m_showTransientLoggers = true;
    
    /**
     * When null, getDomainRtConnection returns null, so each remote call fails inside its try
     * block, the exception is printed, and the method returns its default (null, or nothing sent).
     */
    private AppServerConnection m_appServerConnection = null;
    /**
     * Most recently obtained presentation. getDomainRtConnection overwrites it on every call, and
     * the calling method's finally block releases whatever it holds at that point.
     */
    Presentation<MBeanServerConnection> m_pres = null;
    /**
     * Edited loggers waiting to be sent; saveLoggerData walks each entry and its descendants and
     * sends only those whose level differs from their old level.
     */
    private ArrayList<LoggerData> changedLoggerList = new ArrayList<LoggerData>();
    
    /**
     * Entries are kept in call order and are not de-duplicated. saveLoggerData reads this list and
     * empties it once sent; loading logger data empties it too.
     */
    public void updateChangedLogger(LoggerData logger) {
       changedLoggerList.add(logger);
    }
    
    /**
     * Creates the shared model on first call. The method is synchronized so that two first callers
     * cannot each build an instance; the other methods take no lock.
     */
    public static synchronized LogConfigModel getInstance() {
        if (instance_ == null) 
            instance_ = new LogConfigModel();
        return instance_;
    }
        
    /**
     * Scans getLoggers(runtime) for an exact name match, where the root logger is "", and returns
     * that logger's handler names. Returns null when no logger matches, the list cannot be read,
     * or the match has no handler names set.
     */
    public String[] getHandlersFromLogger(String loggerName, boolean runtime)
    {
        String[] handlerNames = null;
        
        LoggerInfo[] loggerInfos = getLoggers(runtime);
        if (loggerInfos != null)
        {
            for (LoggerInfo loggerInfo : loggerInfos)
            {
                String name = loggerInfo.getName();
                if (loggerName.equals(name))
                {
                    handlerNames = loggerInfo.getHandlerNames();
                    return handlerNames;
                }
            }
            return handlerNames;
        }
        else
        {
            return handlerNames;
        }
    }

  /**
   * With runtime true, the configured loggers come from the server's LogConfig MBean; otherwise
   * one LoggerInfo is built per logger name in m_doc, copying its level, parent-handler flag,
   * filter and handlers. Either branch returns null when its read fails, and the runtime branch
   * also returns null when the MBean replies with null.
   */
  private LoggerInfo[] getLoggers(boolean runtime) {
    Pattern pat = null;
    if (runtime) {
     LoggerInfo[] loggers = null;
        try {
            MBeanServerConnection connection = getDomainRtConnection();
            ObjectName logConfig = getLogConfigObjectName();

            // The signature array names the parameter type, which lets JMX pick the one-String
            // form of getLoggers even though the argument itself is null.
            CompositeData[] cds =
                (CompositeData[])connection.invoke(logConfig, "getLoggers", new Object[] { null }, new String[] { "java.lang.String" });

            if (cds != null) {
                int datalength = cds.length;

                loggers = (new LoggerInfo[datalength]);

                // Each row is converted with LoggerInfo.from into the same index, so the server's
                // order is kept.
                for (int i = 0; i < datalength; i++)
                    loggers[i] = LoggerInfo.from(cds[i]);
            }
        } catch (Exception e) {
            // A failure leaves loggers null, which getHandlersFromLogger passes on as null and
            // _getLoggerData treats as zero loggers.
            e.printStackTrace();
        } finally { if (m_pres != null) { m_appServerConnection.releasePresentation(m_pres); } }
       
        return loggers;
    } else {
   
    List<LoggerInfo> loggers = new ArrayList<LoggerInfo>();

     try {
            Iterator<String> it = m_doc.getLoggerNames().iterator();
            while( it.hasNext() ) {
                String loggerName = it.next();

                        if( pat != null ) {
                            if( !pat.matcher(loggerName).matches() ) {
                                continue;
                            }
                        }

                LoggerInfo li = new LoggerInfo();
                li.setName(loggerName);
                li.setLevel(m_doc.getLoggerLevel( loggerName ));
                li.setUseParentHandlers( m_doc.getLoggerUseParentHandlers(loggerName));
                li.setFilter( m_doc.getLoggerFilter(loggerName) );
                List<String> handlers = m_doc.getLoggerHandlers(loggerName);
                // A logger with no handlers in the document keeps the handler names of a fresh
                // LoggerInfo instead of getting an empty array.
                if (handlers != null) {
                    li.setHandlerNames(handlers.toArray(new String[handlers.size()]));
                }
                loggers.add(li);
            }
            // Loggers are returned in the order the document lists their names.
            return loggers.toArray(new LoggerInfo[loggers.size()]);
                   
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
  }
    
    /**
     * Same read as the runtime branch of getLoggers, but against the LogRuntime MBean instead of
     * LogConfig. Returns null on failure or on a null reply; the presentation is released in the
     * finally block either way.
     */
    public LoggerInfo[] getLoggers_Runtime()
    { 
      LoggerInfo[] loggers = null;
      String pattern = null;
    
    try {
            MBeanServerConnection connection = getDomainRtConnection();
            ObjectName logRuntime = getLogRuntimeObjectName();

            CompositeData[] cds =
                (CompositeData[])connection.invoke(logRuntime, "getLoggers", new Object[] { pattern }, new String[] { "java.lang.String" });

            if (cds != null) {
                int datalength = cds.length;

                loggers = (new LoggerInfo[datalength]);

                for (int i = 0; i < datalength; i++)
                    loggers[i] = LoggerInfo.from(cds[i]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally { if (m_pres != null) { m_appServerConnection.releasePresentation(m_pres); } }
       
        return loggers;
    }

    /**
     * Returns the nearest ancestor of loggerName that appears verbatim in loggerNames, or "" (the
     * root) when none does or when loggerName is itself the root. Example: "a.b.c" with
     * loggerNames ["", "a"] tries "a.b", which is absent, then "a", which is present, so "a" is
     * returned. The root name "" is never looked up in the list; it is only the fallback.
     */
    private String getParentLoggerName(String loggerName, List loggerNames){
    // No parent logger exists if the logger itself is the Root logger
    if(loggerName.equals("")){
    return "";
    }    
    // assuming that the logger name contains tokens separated by ".", 
    // all tokens except the last token form the parent logger name 
    // e.g oracle.adf.controller.state.
    // parent logger is oracle.adf.controller.
    // also note that this parent logger itself may not exist in the configuration
    StringTokenizer tokens = new StringTokenizer(loggerName, ".");

      if (tokens == null) return "";

      // StringTokenizer drops empty tokens, so "a..b" counts 2 tokens and its only candidate
      // parent is "a". A name made only of dots counts 0 tokens, skips the search loop and yields
      // "".
      int numTokens = tokens.countTokens();
    if(numTokens == 1){
    // if there is only one token then root logger is the parent logger
    return "";
    }
    // there parent logger can exist only if there are multiple tokens
    ArrayList<String> loggerNameTokens = new ArrayList<String>();
    while(tokens.hasMoreTokens()){
    String loggerNameToken = tokens.nextToken();
    loggerNameTokens.add(loggerNameToken);
    }
    // search from the nearest ancestor up to the root logger
    for(int i = (numTokens - 1); i >= 1; i--){
    // Pass i joins the first i tokens with dots, and i counts down from numTokens - 1 to 1, so the
    // longest candidate, the nearest ancestor, is tested first.
    int startIndex = 0;
    int endIndex = i;
    StringBuffer parentLoggerName = new StringBuffer();
    for(int k = startIndex; k < endIndex; k++){
    if(k > startIndex){
    // if done on the first iteration it will attach a leading . at the beginning of the name
    parentLoggerName.append(".");
    }
    parentLoggerName.append(loggerNameTokens.get(k));
    }
    String parentLoggerNameStr = parentLoggerName.toString();
    // Matching is exact string equality, so an ancestor listed with different case or spacing is
    // not found.
    if(loggerNames.contains(parentLoggerNameStr)){
    return parentLoggerNameStr;
    }
    }
    // if control comes here then no parent logger was found
    return "";
    }
    
    /**
     * Sends the handler description to the LogConfig MBean as the CompositeData built by
     * toCompositeData(null). Exceptions are printed, not rethrown, so the caller gets no sign of a
     * failed add.
     */
    public void addHandler(HandlerInfo nhi) {
        try {
            MBeanServerConnection connection = getDomainRtConnection();
            ObjectName logConfig = getLogConfigObjectName();

            connection.invoke(logConfig, "addHandler", new Object[] { nhi.toCompositeData(null) }, new String[] { "javax.management.openmbean.CompositeData" });

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (m_pres != null) {
                m_appServerConnection.releasePresentation(m_pres);
            }
        }

    }

    /**
     * Same call shape as addHandler but uses the updateHandler operation; failures are likewise
     * only printed.
     */
    public void updateHandler(HandlerInfo nhi) {
       
        try {
            MBeanServerConnection connection = getDomainRtConnection();
            ObjectName logConfig = getLogConfigObjectName();

            connection.invoke(logConfig, "updateHandler", new Object[] { nhi.toCompositeData(null) }, new String[] { "javax.management.openmbean.CompositeData" });

        } catch (Exception e) {
            e.printStackTrace();
        } finally { if (m_pres != null) { m_appServerConnection.releasePresentation(m_pres); } }
       
    }

    /**
     * Reads the configured handlers from LogConfig. Passing null for both the parameters and the
     * signature invokes a no-argument operation through MBeanServerConnection.invoke. Returns null
     * on failure or on a null reply, otherwise one HandlerInfo per returned row in the same order.
     */
    public HandlerInfo[] getHandlers()
    {
        HandlerInfo[] handlers = null;

        try {
            MBeanServerConnection connection = getDomainRtConnection();
            ObjectName logConfig = getLogConfigObjectName();

            CompositeData[] cds =
                (CompositeData[])connection.invoke(logConfig, "getHandlers", null, null);

            if (cds != null) {
                int datalength = cds.length;

                handlers = (new HandlerInfo[datalength]);

                for (int i = 0; i < datalength; i++) {
                    handlers[i] = HandlerInfo.from(cds[i]);
                }
            }
            
        } catch (Exception e) {
            e.printStackTrace();
        } finally { if (m_pres != null) { m_appServerConnection.releasePresentation(m_pres); } }
       
        return handlers;
    }

    /**
     * Reads the level stored in the loaded document and never asks the server, so levels changed
     * at runtime do not show here. Returns null when no document is set or the lookup throws.
     */
    public String getLoggerLevel(String loggerName) {
        
        try {
            LoggingConfigurationDocument lc = getLogCfgDocument();
            return lc.getLoggerLevel( loggerName );
        } catch (Exception e) {
            e.printStackTrace();
        }
       
        return null;
    }
    
    public LoggingConfigurationDocument getLogCfgDocument() {
        return m_doc;
    }
    /**
     * Takes effect on the next offline load; LoggerData trees that were already built are not
     * rebuilt.
     */
    public void setLogCfgDocument(LoggingConfigurationDocument doc) {
        m_doc = doc;     
    }

    /**
     * Clears the pending-edit list before loading, so edits queued against a previously returned
     * tree are dropped. Any exception from the load, checked or unchecked, is printed and an empty
     * list is returned.
     */
    public List<LoggerData> getLoggerData(boolean runtime) {
        List<LoggerData> loggerDataList = new ArrayList<LoggerData>();

        try {
            changedLoggerList.clear();
            loggerDataList = _getLoggerData(runtime);
        } catch (Exception e) {
            e.printStackTrace();
        }
       
        return loggerDataList;
    }

    /**
     * Read only by runtime loads in _getLoggerData; set it before calling getLoggerData to change
     * which loggers appear.
     */
    public void setShowTransient(boolean isTransientLoggers) {
        m_showTransientLoggers = isTransientLoggers;
    }
    
    /**
    * This method obtains the LoggerData object for the root logger
    * @param runtime
    * @return This method returns the root logger LoggerData model object
    */
    public LoggerData getRootLogger(boolean runtime) {
        LoggerData root = null;

        try {
            // This goes through getLoggerData, so it reloads from the source and discards any
            // queued edits.
            List<LoggerData> loggerDataList = getLoggerData(runtime);
            if( loggerDataList != null ) {
                // Keeps the last entry of the list. When the load found a root logger,
                // getHierarchicalLoggerData returns a list holding just that root, so the root is
                // what comes back; an empty list gives null.
                for( LoggerData logger : loggerDataList ) {
                     root = logger; 
                }
            }
        } catch( Exception e) {
            e.printStackTrace();
        }
       
        return root;    
    }          

    /**
     * Sends queued level edits to the running server in a single batch. While isAppServerRunning
     * reports false nothing happens and the queue is kept. After a successful call the sent
     * loggers get their old level set to the new one and the queue is emptied, so calling again at
     * once sends nothing.
     */
    public void saveLoggerData() {
        // 1. update runtime loggers
        boolean runtime = isAppServerRunning();
        if (runtime == false) return;
        
        long beginTime = 0;
        long endTime = 0;
        long beginTotalTime = 0;
        long endTotalTime = 0;

        List<String> serverStartPersistentLoggerNames = new ArrayList<String>();
        List<String> serverStartPersistentLoggerLevels = new ArrayList<String>();
        
        ArrayList<String> runtimeLoggerNamesList = new ArrayList<String>();
        ArrayList<String> runtimeLoggerLevelsList = new ArrayList<String>();
        ArrayList<LoggerData> loggerDataFlatList = new ArrayList<LoggerData>();
       
        loggerDataFlatList = new ArrayList<LoggerData>();
        // Only loggers changed since loading or the last save are sent. A logger registered twice
        // through updateChangedLogger, or reachable from two registered entries, is sent twice.
        loggerDataFlatList = getLoggerDataFlatList(changedLoggerList, true);
        // Names and levels are appended together, so index i of the name array always belongs to
        // index i of the level array.
        Iterator iter = loggerDataFlatList.iterator();
        while (iter.hasNext()) {
            LoggerData ldata = (LoggerData) iter.next();
            runtimeLoggerNamesList.add(ldata.getName());
            runtimeLoggerLevelsList.add(ldata.getLogLevel());
        }
      
        try {
            String[] loggerNames = null;
            String[] loggerLevels = null;
                 
            // With no changed loggers no connection is opened; the queue is still emptied below.
            if (runtimeLoggerNamesList.size() > 0) {
                loggerNames = runtimeLoggerNamesList.toArray(new String[0]);
                loggerLevels = runtimeLoggerLevelsList.toArray(new String[0]);
       
                beginTime = System.currentTimeMillis();
                MBeanServerConnection conn = getDomainRtConnection();
                // "[Ljava.lang.String;" is the JVM name of String[], so this selects the array
                // form of setLoggerLevel rather than the two-String form used by
                // setTransientLogger.
                conn.invoke(getLogRuntimeObjectName(), "setLoggerLevel", new Object[] {loggerNames, loggerLevels}, new String[] {"[Ljava.lang.String;", "[Ljava.lang.String;"});
                endTime = System.currentTimeMillis();
                // Syncing the old level marks these loggers unchanged, so the next flattening
                // skips them until they are edited again.
                for (LoggerData ldata : loggerDataFlatList)
                    ldata.setOldLogLevel(ldata.getLogLevel());
            }   
            // This sits after the invoke inside the try, so when the call throws the queue is kept
            // and the next save resends the same loggers.
            changedLoggerList.clear();
        } catch (Exception ex) {
        ex.printStackTrace();
        } finally { if (m_pres != null) { m_appServerConnection.releasePresentation(m_pres); } }
        
    }


    /**
     * Method retrieves a flat list of LoggerData objects, depending on input the list
     * will contain either all LoggerData objects contained within passed in argument list. 
     * This method is called for saving all loggers or modified loggers.
     * @param loggerData 
     * @param modifiedLoggersOnly If true, method will return a list containing only modified LoggerData objects
     *                  otherwise the method will return a list containing all the LoggerData
     *                  objects contained within the passed in argument list
     * @return List containing either all the LoggerData objects
     *              contained within passed in argument or only modified loggers
     *              An empty list is returned if the passed in loggerData list is null or empty
     */
    private ArrayList<LoggerData> getLoggerDataFlatList(List<LoggerData> loggerData, 
                                                   boolean modifiedLoggersOnly) {
        //get flat version of hierarchical logger data list
        ArrayList<LoggerData> flatList = new ArrayList<LoggerData>();
                
        if (loggerData == null || loggerData.isEmpty()) {
            return flatList;
        }
        
        // Each top-level entry is expanded depth first, so parents come before their descendants
        // and the top-level entries keep their input order.
        Iterator iter = loggerData.iterator();
        while (iter.hasNext()) {
            LoggerData ldata = (LoggerData)iter.next();
            processHierarchicalData(ldata, flatList, modifiedLoggersOnly);
        }
        return flatList;
    }

    /**
     * Recursive method which gathers all LoggerData objects (or only the modified ones based on input)
     * contained within LoggerData object argument and its child LoggerData objects. 
     * @param lData
     * @param flatList
     * @param modifiedLoggersOnly
     */   
    private void processHierarchicalData(LoggerData lData, 
                                         ArrayList<LoggerData> flatList, 
                                         boolean modifiedLoggersOnly) {
        // Pre-order walk: the node is considered before its children, and the children are visited
        // whether or not the node itself changed. A null node ends that branch.
        if (lData == null) {
            return;
        }
        
        if (flatList == null) {
            return;
        }
        
        if (modifiedLoggersOnly) {
            String logLevel = lData.getLogLevel();
            String oldLogLevel = lData.getOldLogLevel();
            
            // The comparison ignores case, so a level that changed only in letter case counts as
            // unchanged. getLogLevel must not return null here.
            if (!logLevel.equalsIgnoreCase(oldLogLevel)) {
                flatList.add(lData);
            }
        } else {
            flatList.add(lData);
        }
        
        // The cast requires getChildLoggers to return an ArrayList or null;
        // getHierarchicalLoggerData creates child lists as ArrayList.
        ArrayList<LoggerData> children = (ArrayList<LoggerData>)lData.getChildLoggers();
        if (children != null) {
            Iterator iter = children.iterator();
            while (iter.hasNext()) {
                LoggerData child = (LoggerData)iter.next();
                processHierarchicalData(child, flatList, modifiedLoggersOnly);
            }
        }
    } 


    /**
     * Private method which obtains the LoggerData objects.
     * If the appserver is not running, then only config loggers are considered.
     * If the apppserver is running, then both runtime (transient) and config 
     * (persistent) loggers are considered.
     * 
     * @param runtime
     * @return
     * @throws javax.management.AttributeNotFoundException
     */

    private List<LoggerData> _getLoggerData(boolean runtime ) 
    throws AttributeNotFoundException {
        // Collects each logger's current level first: configured levels and then, when transient
        // loggers are shown, runtime levels from the server, or document levels offline. It then
        // reads each configured logger's persistent level, handlers and parent-handler flag from
        // getLoggers(runtime). loggerNames and loggerLevels are parallel lists, and loggerLevelMap
        // holds the last level seen for each name.
        List<LoggerData> loggerDataList = new ArrayList<LoggerData>();
        List<String> loggerNames = new ArrayList<String>(); 
        List<String> loggerLevels = new ArrayList<String>(); 
        
        List<String> configLoggerNames = new ArrayList<String>();

        HashMap<String, String> loggerLevelMap = new HashMap<String, String>();

        // Logger name as key, and a list of logger Handlers are other values.
        HashMap<String,ArrayList<String>> loggerHandlersMap = 
                new HashMap<String,ArrayList<String>>();
        // Logger name as key, and the boolean value ("true" or "false")
        // whether this logger uses parent logger handlers.
        HashMap<String,String> loggerUseParentHandlersMap = 
                new HashMap<String,String>();
        // Logger name as key, and persistent log level.
        HashMap<String, String> loggerPersistentLogLevelMap = 
                new HashMap<String, String>();

        long beginTime = 0;
        long endTime = 0;
        int numLoggers = 0;

        Map<String, String> loggerLevelsData = null;
        TabularDataSupport loggerLevelsData_config = null;
        TabularDataSupport loggerLevelsData_runtime = null;
        LoggerInfo[] configLoggerInfos = null;

        beginTime = System.currentTimeMillis();
        if (runtime) {
            // Reads the configured levels from LogConfig; a null reply counts as zero loggers and
            // adds nothing here.
            loggerLevelsData_config = getLoggerLevelsData();
        
            numLoggers =
                loggerLevelsData_config == null ? 0 : loggerLevelsData_config.size();
            if ( numLoggers != 0 )
            {
                // Each row of the tabular reply is a CompositeData whose "key" item is read as the
                // logger name and whose "value" item is read as its level.
                Iterator iter_config = loggerLevelsData_config.values().iterator();
                while (iter_config.hasNext()) {
                    CompositeData data = (CompositeData)iter_config.next();
                    String loggerName = (String)data.get("key");
                    String loggerLevel = (String)data.get("value");
                
                    // Server levels are normalized to "MessageType:level" so that later
                    // comparisons and getJavaLogLevel see one format.
                    loggerLevel = processLoggerLevel(loggerLevel);
                      loggerLevelMap.put(loggerName, loggerLevel);
                    loggerNames.add(loggerName);
                    loggerLevels.add(loggerLevel);
                }// loop ends    
            }//  ends
        } // config logger data ends
        else {
                // Offline levels come from the document through getLoggerLevels(null) in sorted
                // name order and, unlike the server branches, are not normalized.
                loggerLevelsData = getLoggerLevels(null);
                numLoggers = loggerLevelsData == null ? 0 : loggerLevelsData.size();
                endTime = System.currentTimeMillis();
                
                // An empty document ends the load here with an empty list, before getLoggers runs,
                // so m_configLoggerNames keeps its previous contents.
                if (numLoggers == 0) {
                    return loggerDataList;
                }
            
                Iterator<String> iter = loggerLevelsData.keySet().iterator();
                while (iter.hasNext()) {
                    String loggerName = iter.next();
                    String loggerLevel = loggerLevelsData.get(loggerName);
                    
                    loggerLevelMap.put(loggerName, loggerLevel);
                    loggerNames.add(loggerName);
                    loggerLevels.add(loggerLevel);
                }// loop ends
                
            } 

        // Runtime entries are appended after the configured ones. A name present in both is listed
        // twice, and loggerLevelMap keeps the runtime level; because getHierarchicalLoggerData
        // stores nodes by name, the later runtime entry also replaces the configured one in the
        // tree.
        if (runtime && m_showTransientLoggers) {
            loggerLevelsData_runtime = getLoggerLevelsData_Runtime();
                
            numLoggers =
            loggerLevelsData_runtime == null ? 0 : loggerLevelsData_runtime.size();

            if ( numLoggers != 0 )
            {    
                Iterator iter_runtime = loggerLevelsData_runtime.values().iterator();
                while (iter_runtime.hasNext()) {
                    CompositeData data = (CompositeData)iter_runtime.next();
                    String loggerName = (String)data.get("key");
                    String loggerLevel = (String)data.get("value");
                
                    loggerLevel = processLoggerLevel(loggerLevel);
                    loggerLevelMap.put(loggerName, loggerLevel);
                    loggerNames.add(loggerName);
                    loggerLevels.add(loggerLevel);
                }// loop ends
            } 
        }// runtime logger data ends

        beginTime = System.currentTimeMillis();
        // Fetches full details of the configured loggers, from LogConfig when running and from the
        // document otherwise. These supply the persistent level, handlers and parent-handler flag
        // that the level tables above lack.
        configLoggerInfos = getLoggers(runtime);
        numLoggers = configLoggerInfos == null ? 0 : configLoggerInfos.length;
        endTime = System.currentTimeMillis();

            if (numLoggers > 0) {
                for (LoggerInfo configLoggerInfo : configLoggerInfos){
                    String loggerName = configLoggerInfo.getName();
                    String persistentLoggerLevel = configLoggerInfo.getLevel();
                    // The toString call below needs a non-null value; a null flag throws, and
                    // getLoggerData catches that and returns an empty list.
                    Boolean useParentHandlersBoolVal = configLoggerInfo.getUseParentHandlers();
                    // Please note: handlerNames is actually a "String[]" for this specific call.
                    String[] loggerHandlers = 
                      configLoggerInfo.getHandlerNames();
                    // Process logger level.
                    persistentLoggerLevel  = 
                         processLoggerLevel(persistentLoggerLevel);
                    // Create array list from string array.
                    if (loggerHandlers == null) {
                        // Missing handler names become an empty list, so every configured logger
                        // gets an entry in loggerHandlersMap.
                        loggerHandlers = new String[] {};
                    }
                    ArrayList loggerHandlersList = 
                                   new ArrayList(Arrays.asList(loggerHandlers));
                        
                    // Collect the information.
                    configLoggerNames.add(loggerName);
                    loggerPersistentLogLevelMap.put(loggerName, persistentLoggerLevel);
                    loggerUseParentHandlersMap.put(loggerName, useParentHandlersBoolVal.toString());
                    loggerHandlersMap.put(loggerName, loggerHandlersList);
                } // loop ends

                // The names are sorted before being stored in m_configLoggerNames; when no
                // configured loggers are read, the field keeps its previous list.
                Collections.sort(configLoggerNames);
                m_configLoggerNames = configLoggerNames;
            }  // end of loggers from log config
                       
            // Parents and handlers are resolved against loggerNames, the full list of loaded names
            // including runtime-only ones.
            loggerDataList = getHierarchicalLoggerData(loggerNames, 
                                                        loggerLevels, 
                                                        loggerLevelMap, 
                                                        configLoggerNames, 
                                                        loggerHandlersMap, 
                                                        loggerUseParentHandlersMap, 
                                                        loggerPersistentLogLevelMap);
        return loggerDataList;
    }
    
    /**
     * Private, internal helper method which converts a logger level into
     * the ODL "MessageType:level" form.
     *
     * @param loggerLevel logger level to convert.
     *
     * @return Processed logger level, or an empty string if none.
     */
    private String processLoggerLevel(String loggerLevel) {
        // A null, blank or "null" (any case) level becomes "". Otherwise ODLLevel.parse turns the
        // text into a Level, and getMsgTypeAndLevel returns its message type while writing the
        // integer level into odl_level[0]; the two are joined as "TYPE:n". Any exception from
        // these calls propagates to the caller.
        if ( ( loggerLevel != null ) &&
             ( ! ( loggerLevel.trim().equals("") ) ) &&
             ( ! ( loggerLevel.trim().equalsIgnoreCase("null") ) ) ) {

                // Parse into ODL message type and level
                int [] odl_level = new int[1];
                Level level = ODLLevel.parse( loggerLevel );
                MessageType messageType = 
                         ODLLevel.getMsgTypeAndLevel( level, odl_level );
                String processedLoggerLevel = 
               messageType.toString() + ":" + ( odl_level[0] );
        // Just return the processed logger level.
        if ( ( processedLoggerLevel != null ) 
                  && ( ! ( processedLoggerLevel.trim().equals("") ) ) )
            return ( processedLoggerLevel );
        else
            return ("");
        }
        return ("");
    }
   
   /**
    * Reads the LogConfig MBean's level table for all configured loggers by passing a null pattern.
    * Returns null when the call fails, which _getLoggerData treats as zero loggers.
    */
   private TabularDataSupport getLoggerLevelsData() throws AttributeNotFoundException
   {
            
       TabularDataSupport loggerLevelsData = null;

        try {
            MBeanServerConnection connection = getDomainRtConnection();
            ObjectName logConfig = getLogConfigObjectName();
            String pattern = null;

        loggerLevelsData =
             (TabularDataSupport)connection.invoke(logConfig, "getLoggerLevels", new Object[] { pattern }, new String[] { "java.lang.String" });

        } catch (Exception e) {
            e.printStackTrace();
        } finally { if (m_pres != null) { m_appServerConnection.releasePresentation(m_pres); } }
       
         return loggerLevelsData;
   }
   
    /** Method returns the logger levels of the configured loggers whose
     * names match the given pattern. 
     * 
     * @param pattern regular expression for logger names, or null for all
     * @return map of logger name to logger level. 
     */  
     
   public Map<String, String> getLoggerLevels(String pattern)
    {
        // An invalid regular expression throws PatternSyntaxException to the caller. matches()
        // requires the pattern to cover the whole logger name, not just part of it.
        Pattern pat = pattern != null ? Pattern.compile(pattern) : null;
        
        // A TreeMap yields names in sorted order, so the root "" comes first and offline loads
        // list loggers alphabetically.
        TreeMap<String, String> map = new TreeMap<String, String>();
        LoggingConfigurationDocument doc = getLogCfgDocument();
        // With no document the result is an empty map.
        if( doc != null ) {
                       
            List<String> loggers = getLogCfgDocument().getLoggerNames();
            Iterator<String> it = loggers.iterator();
            while ( it.hasNext() ) {
                String logger = it.next();
                
                if( pat != null ) {
                            if( !pat.matcher(logger).matches() ) {
                                continue;
                            }
                }
                    
                // Each level is read again through getLoggerLevel, which returns null when the
                // lookup throws, so a value in this map may be null.
                map.put(logger, getLoggerLevel(logger));                
            }
        }
        
        return map;
    }
   
    /**
     * Same read as getLoggerLevelsData but against the LogRuntime MBean; returns null on failure.
     */
    private TabularDataSupport getLoggerLevelsData_Runtime() throws AttributeNotFoundException
    {
            
       TabularDataSupport loggerLevelsData = null;

        try {
            MBeanServerConnection connection = getDomainRtConnection();
            ObjectName logRuntime = getLogRuntimeObjectName();         
            String pattern = null;

        loggerLevelsData =
             (TabularDataSupport)connection.invoke(logRuntime, "getLoggerLevels", new Object[] { pattern }, new String[] { "java.lang.String" });

        } catch (Exception e) {
            e.printStackTrace();
        } finally { if (m_pres != null) { m_appServerConnection.releasePresentation(m_pres); } }
       
         return loggerLevelsData;
   }

   /**
    * Changes one logger's level in the running server through LogRuntime, using the two-String
    * form. It leaves m_configLoggerNames and the pending-edit queue untouched, and failures are
    * only printed.
    */
   public void setTransientLogger(String loggerName, String logLevel) 
    throws AttributeNotFoundException
    {        
       try {
            MBeanServerConnection connection = getDomainRtConnection();
            ObjectName logRuntime = getLogRuntimeObjectName();                       

            connection.invoke(logRuntime, "setLoggerLevel", new Object[] { loggerName, logLevel }, new String[] { "java.lang.String", "java.lang.String" });

        } catch (Exception e) {
            e.printStackTrace();
        } finally { if (m_pres != null) { m_appServerConnection.releasePresentation(m_pres); } }
       
    }

    /**
     * Answers from m_configLoggerNames as last loaded and as changed since by setPersistentLogger
     * and removePersistentLogger; no server call is made.
     */
    public boolean isPersistentLogger(String loggerName)
    {
        if (m_configLoggerNames.contains(loggerName) == false)
            return false;
        else
            return true;
    }

    /**
     * When the server is running, the level is written through LogConfig and the name is recorded
     * only if that call does not throw. When it is not running nothing is sent but the name is
     * still recorded, so isPersistentLogger reports true until a load replaces the list.
     */
    public void setPersistentLogger(String loggerName, String logLevel)
      throws AttributeNotFoundException {
        // First, verify that the appserver is running.
        boolean isServerStarted = isAppServerRunning();
        if ( isServerStarted ) {
               try {
                        MBeanServerConnection connection = getDomainRtConnection();
                        ObjectName logConfig = getLogConfigObjectName();

                        connection.invoke(logConfig, "setLoggerLevel", new Object[] { loggerName, logLevel }, new String[] { "java.lang.String", "java.lang.String" });

                        m_configLoggerNames.add(loggerName);
                     } catch (Exception e) {
                        e.printStackTrace();
                } finally { if (m_pres != null) { m_appServerConnection.releasePresentation(m_pres); } }
        } else {
                m_configLoggerNames.add(loggerName);
        }
    }


    /**
     * The MBean operation takes an array of logger names, so the single name is wrapped in a
     * one-element array and "[Ljava.lang.String;" names that array type in the signature.
     */
    public void addHandlerToPersistentLogger(String loggerName, String handlerName)
         throws AttributeNotFoundException
    {               
         
        try {
            MBeanServerConnection connection = getDomainRtConnection();
            ObjectName logConfig = getLogConfigObjectName();         

            String[] loggerNames = new String[] {loggerName};

          connection.invoke(logConfig, "addHandlerToLoggers", new Object[] { loggerNames,  handlerName }, new String[] { "[Ljava.lang.String;", "java.lang.String" });

        
        } catch (Exception e) {
            e.printStackTrace();
        } finally { if (m_pres != null) { m_appServerConnection.releasePresentation(m_pres); } }
       
         
    }

    /**
     * Mirror of addHandlerToPersistentLogger using the removeHandlerFromLoggers operation;
     * failures are only printed.
     */
    public void removeHandlerFromPersistentLogger(String loggerName, String handlerName)
         throws AttributeNotFoundException
    {               
        
         try {
            MBeanServerConnection connection = getDomainRtConnection();
            ObjectName logConfig = getLogConfigObjectName();         

            String[] loggerNames = new String[] {loggerName};

 connection.invoke(logConfig, "removeHandlerFromLoggers", new Object[] { loggerNames,  handlerName }, new String[] { "[Ljava.lang.String;", "java.lang.String" });

        } catch (Exception e) {
            e.printStackTrace();
        } finally { if (m_pres != null) { m_appServerConnection.releasePresentation(m_pres); } }

    }
    
/**
 * Method removes an existing loggerName from the logConfig Mbean
 * 
 * @param loggerName       The logger name to be removed
 * @throws AttributeNotFoundException 
 */
    public void removePersistentLogger(String loggerName)
         throws AttributeNotFoundException {
         // The local name list is updated only after removeLogger returns without throwing, so a
         // failed removal leaves isPersistentLogger's answer unchanged.
         try {
            MBeanServerConnection connection = getDomainRtConnection();
            ObjectName logConfig = getLogConfigObjectName();         

              connection.invoke(logConfig, "removeLogger", new Object[] { loggerName }, new String[] { "java.lang.String" });

             if (m_configLoggerNames.contains(loggerName))
               m_configLoggerNames.remove(loggerName);
      
        } catch (Exception e) {
            e.printStackTrace();
        } finally { if (m_pres != null) { m_appServerConnection.releasePresentation(m_pres); } }
       
    }

    /**
     * Builds the tree in two passes. The first pass creates one LoggerData per listed name, pairs
     * names with levels by position, fills in the inherited level, handlers and persistent level,
     * and stores each node in a TreeMap keyed by name. The second pass links each non-root node
     * under its nearest listed ancestor. The result is the root alone when a root logger was
     * loaded, otherwise the loggers whose nearest listed ancestor is the root.
     */
    private List<LoggerData> getHierarchicalLoggerData(List<String> loggerNames, 
                                                         List<String> loggerLevels,
                                                         HashMap<String, String> loggerLevelMap,
                                                         List<String> configLoggerNames, 
                                                         HashMap<String, ArrayList<String>> loggerHandlersMap, 
                                                         HashMap<String, String> loggerUseParentHandlersMap,
                                                         HashMap<String, String> loggerPersistentLogLevelMap) {
        TreeMap<String, LoggerData> loggerDataMap = new TreeMap<String, LoggerData>();
        List<String> rootLoggerAsParentLoggerNames = new ArrayList<String>();
        List<LoggerData> loggerDataList = new ArrayList<LoggerData>();

        String loggerName;
        String loggerLevel;
        
        
        Iterator loggerNamesIter = loggerNames.iterator();
        Iterator loggerLevelsIter = loggerLevels.iterator();

        while (loggerNamesIter.hasNext()) {
            loggerName = (String)loggerNamesIter.next();
            
            // If root logger, set the name to empty string.
            if ( (loggerName == null) || (loggerName.trim().equals("")) )
                loggerName = "";
            
            // This iterator is advanced in step with the name iterator, so loggerLevels must be at
            // least as long as loggerNames.
            loggerLevel = (String)loggerLevelsIter.next();

            LoggerData loggerData = new LoggerData();
            loggerData.setName(loggerName);

            // set logger display name - this will be different then name
            // for root logger.  Root logger display name is static.
            loggerData.setDisplayName(loggerName);
            if (loggerName.equals("")) {
                loggerData.setDisplayName("Root Logger (default)");
            }
            
            loggerData.setLogLevel(loggerLevel);
            loggerData.setOldLogLevel(loggerLevel);
            
            // Only non-root loggers with no level of their own get an inherited level; the root
            // and loggers that have a level leave the parent fields unset.
            if ( ( ( (loggerLevel == null) || (loggerLevel.trim().length() == 0) ) 
                   && (!"".equals(loggerName)) ) ) {
                String parentLoggerLevel = getParentLoggerLevel(loggerName, loggerLevelMap);
                loggerData.setParentLogLevel(parentLoggerLevel);
                
                String javaLogLevel = getJavaLogLevel( parentLoggerLevel );
                // For example, an inherited "TYPE:n" whose Java equivalent is "FINE+0" is shown as
                // "TYPE:n (FINE+0)". An empty inherited level has no Java equivalent, so the field
                // is set to the bare inherited level.
                if ( ( javaLogLevel != null ) && ( javaLogLevel.trim().length() > 0 ) )
                    loggerData.setParentLogLevelWithJavaLevel(parentLoggerLevel + " (" + javaLogLevel + ")");
                else
                    loggerData.setParentLogLevelWithJavaLevel(parentLoggerLevel);
            }
            if (loggerName.equals(""))
                loggerData.setRootLogger(true);
            
            // Figure out handler information to show this in the table.
            ArrayList<String> allHandlers = 
                            getAllHandlersForLogger(loggerName, loggerNames,
                                                    loggerHandlersMap, 
                                                    loggerUseParentHandlersMap);
            if ( allHandlers == null )
              allHandlers = new ArrayList<String>();
            // Handlers are sorted so they appear in name order regardless of their order in the
            // configuration.
            Collections.sort(allHandlers);
            loggerData.setHandlers(allHandlers);

            // The level configured for the logger; a logger that is not configured gets "".
            String persistentLogLevel = loggerPersistentLogLevelMap.get(loggerName);
            if (persistentLogLevel == null) persistentLogLevel = "";
            loggerData.setPersistentLogLevel(persistentLogLevel);
              
            // Collect all logger datas in map for easy recall.
            loggerDataMap.put(loggerName, loggerData);
        } // End of while construct.

        // Now that all loggers have been collected, iterate and look at
        // children.
        for (String key : loggerDataMap.keySet()) {
            // TreeMap keys come in sorted order, so each parent's children are added in name
            // order.
            loggerName = key;
            LoggerData loggerData = loggerDataMap.get(loggerName);
            if (!"".equals(loggerName)) {
                // Names that were not loaded are skipped over: "a.b.c" with "a" loaded but not
                // "a.b" becomes a child of "a".
                String parentLoggerName = getParentLoggerName(loggerName, loggerNames);
                // Recorded for the case below where no root logger was loaded.
                if (parentLoggerName.equals(""))
                    rootLoggerAsParentLoggerNames.add(loggerName);
                // Get the parent logger data.
                LoggerData parentLoggerData = loggerDataMap.get(parentLoggerName);
                // The lookup returns null when the parent is the root and no root logger was
                // loaded; such a node is then reached through rootLoggerAsParentLoggerNames.
                if (parentLoggerData != null) {
                    List childLoggers = parentLoggerData.getChildLoggers();
                       // A new list is stored back on the parent so that later children of the
                       // same parent are appended to that same list.
                       if (childLoggers == null) childLoggers = new ArrayList<LoggerData>();
                    parentLoggerData.setChildLoggers(childLoggers);
                    childLoggers.add(loggerData);
                }
            }
        } // Iteration construct over.
    
    
        // Now, all logger data can be accessed via the root logger.
        LoggerData rootLogger = loggerDataMap.get("");
        // Root logger data retrieved may be null in case of transient loggers
        if (rootLogger != null){
            // The root reaches the whole tree through its child lists, so it is the sole entry.
            loggerDataList.add(rootLogger);
        } else {
            // Without a root, the top-level loggers are returned in sorted name order, each
            // heading its own subtree.
            Iterator iter = rootLoggerAsParentLoggerNames.iterator();

            while (iter.hasNext()) {
                loggerName = (String)iter.next();
                LoggerData loggerData = loggerDataMap.get(loggerName);
                loggerDataList.add(loggerData);
            }

        }
        // Return list with data.
        return loggerDataList;
    }
        

    /**
     * Starts at loggerName, or at its nearest ancestor in configLoggerNames when it has no entry
     * there, and gathers handler names from loggerHandlersMap, dropping duplicates and keeping
     * first-seen order. A null name list or a null map gives an empty result.
     */
    private ArrayList<String> getAllHandlersForLogger(String loggerName, 
                                                      List<String> configLoggerNames, 
                                                      HashMap<String, ArrayList<String>> loggerHandlersMap, 
                                                      HashMap<String, String> loggerUseParentHandlersMap) {

        ArrayList<String> allHandlers = new ArrayList<String>();
        boolean traverseUp = true;
        
        if ( (configLoggerNames == null) || 
             (loggerHandlersMap == null) ||
             (loggerUseParentHandlersMap == null) )
            return allHandlers;
        
        // Sanity check, ensure that empty string for the Root logger.
        if ( ( loggerName == null ) || (loggerName.trim().length() == 0 ) )
            loggerName = "";
        
        // Ensure that we start from a logger that exists in the given list.
        if (!configLoggerNames.contains(loggerName))
            loggerName = getParentLoggerName(loggerName, configLoggerNames);
        
        do {
            ArrayList<String> handlers = loggerHandlersMap.get(loggerName);

            // A logger with no entry or with an empty handler list adds nothing.
            if ( ( handlers != null ) && ( handlers.size() > 0 )  ) {
                Iterator iter = handlers.iterator();
                while ( ( iter != null ) && ( iter.hasNext() ) ) {
                    String handler = (String) iter.next();

                    // The contains check keeps each handler name once, even when it is listed more
                    // than once.
                    if ( ! ( allHandlers.contains( handler ) ) ) {
                        allHandlers.add(handler);
                    }
                }
            }
          
      // Only the handlers of this single logger are collected.
      if (loggerName.equals(""))
           traverseUp = false;
      else
           traverseUp = false;

            // Find the next parent logger (in the hierarchy) that exists
            // in the given list.
            loggerName = getParentLoggerName(loggerName, configLoggerNames);

        } while ((traverseUp == true));

        return allHandlers;
    }


    /**
     * Walks up through the ancestors present in loggerLevelMap until one has a non-blank level,
     * and returns that level. It returns "" when the walk reaches the root without finding one, or
     * when the name is blank or the map is null. Example: levels {"": "X", "a": "", "a.b": ""} for
     * "a.b.c" check "a.b", then "a", then the root, and return "X".
     */
    private String getParentLoggerLevel(String loggerName, HashMap<String, String> loggerLevelMap)
    {
        if ((loggerName == null) || 
            (loggerName.trim().length() == 0) || 
            (loggerLevelMap == null))
          return "";
    
        // Extract the logger names from the map and put into array list.
        String[] loggerNamesStrArray = loggerLevelMap.keySet().toArray(new String[] {});
        ArrayList<String> loggerNamesList = new ArrayList<String>(Arrays.asList(loggerNamesStrArray));
        

        String parentLoggerName = "";
        String parentLoggerLevel = "";
        boolean validParentLoggerLevelFound = true;
        
        do {
            parentLoggerName = getParentLoggerName(loggerName, loggerNamesList);
            parentLoggerLevel = loggerLevelMap.get(parentLoggerName);
            if ( ( parentLoggerLevel == null ) 
                 || ( parentLoggerLevel.trim().length() == 0 ) ) {
                parentLoggerLevel = "";
                validParentLoggerLevelFound = false;
            } else {
                validParentLoggerLevelFound = true;
            }

            loggerName = parentLoggerName;
            // Each pass moves to a strictly shorter ancestor or to "", so the loop ends once the
            // root has been checked.
            if ( ( validParentLoggerLevelFound == true ) 
                 || ( parentLoggerName.equals("") == true ) ) {
                break;
            }
        } while (true);
        
        loggerNamesStrArray = null;
        loggerNamesList = null;
        
        return parentLoggerLevel;
    }



    /**
     * This function returns the corresponding Java log level as a string,
     * given the odl log level. The odl level's format is "MessageType:X".
     *
     * @param odlLevel Level to convert from ODL to Java.
     *
     * @return Java level 'equivalent' of the original ODL level.
     */
    private String getJavaLogLevel(String odlLevel) {
        // Splits "TYPE:n" on the colon, asks ODLLevel for the matching java.util.logging Level,
        // and describes that level's numeric name relative to the nearest standard Java level at
        // or below it. Examples: a level named "520" gives "FINE+20", "1000" gives "SEVERE+0" and
        // "250" gives "250"; a non-numeric name is returned as is.
        StringTokenizer tokens = new StringTokenizer(odlLevel, ":");

        // An empty or all-colon string has no tokens and gives "".
        if ( ( tokens == null ) || ( tokens.countTokens() == 0 ) )
            return ("");

        String messageTypeString = tokens.nextToken();

        // Process level value.
        int levelIntValue = 0;
        // With nothing after the type, the type text is returned without conversion.
        if (tokens.countTokens() < 1)
            return (messageTypeString);
        else {
            if (tokens.countTokens() >= 1) {
                String tmp = tokens.nextToken();
                if ( ( tmp != null ) && ( tmp.trim().length() != 0 ) ) {
                    try {
                        // A non-numeric level part falls back to 0.
                        levelIntValue = Integer.parseInt(tmp);
                    } catch (NumberFormatException nfe) {
                        levelIntValue = 0;
                    }
                }
                else
                    levelIntValue = 0;
            }
        }

        MessageType messageType =
            MessageType.getMessageType(messageTypeString);

        Level level =
            ODLLevel.getLevel(messageType, levelIntValue);
    
        // A type and level pair with no matching Level gives "".
        if (level == null)
            return "";
    
        String levelName = level.getName();
        String levelAsString = "";

        try {
            Integer integerValue = Integer.valueOf(levelName);

            int intValue = integerValue.intValue();

            int additionalValue = 0;

            // The lower bounds are the standard java.util.logging values (FINEST 300, FINER 400,
            // FINE 500, CONFIG 700, INFO 800, WARNING 900, SEVERE 1000). The whole range from 500
            // to 699 is reported as FINE plus an offset, so 650 becomes "FINE+150".
            if (intValue >= 300 && intValue < 400) {
                additionalValue = intValue - 300;
                levelAsString = "FINEST+" + additionalValue + "";
            } else if (intValue >= 400 && intValue < 500) {
                additionalValue = intValue - 400;
                levelAsString = "FINER+" + additionalValue + "";
            } else if (intValue >= 500 && intValue < 700) {
                additionalValue = intValue - 500;
                levelAsString = "FINE+" + additionalValue + "";
            } else if (intValue >= 700 && intValue < 800) {
                additionalValue = intValue - 700;
                levelAsString = "CONFIG+" + additionalValue + "";
            } else if (intValue >= 800 && intValue < 900) {
                additionalValue = intValue - 800;
                levelAsString = "INFO+" + additionalValue + "";
            } else if (intValue >= 900 && intValue < 1000) {
                additionalValue = intValue - 900;
                levelAsString = "WARNING+" + additionalValue + "";
            } else if (intValue >= 1000) {
                additionalValue = intValue - 1000;
                levelAsString = "SEVERE+" + additionalValue + "";
            } else {
                levelAsString = intValue + "";
            }

        } catch (NumberFormatException nfe) {
           // The level name is not numeric, so use it as is.
            levelAsString = levelName;
        }

        return levelAsString;
    }

    /**
     * Reads the ServerName attribute of the domain runtime service MBean, which both cached
     * logging MBean names are built from. Returns null when the connection or the read fails.
     */
    public String getServerName() {
        String serverName = null;
        // A caller may hold its own presentation in m_pres; it is put back once this one is released.
        Presentation<MBeanServerConnection> callerPres = m_pres;
        try {
            MBeanServerConnection connection = getDomainRtConnection();
            ObjectName domainRuntimeServiceMBeanName = new ObjectName("com.bea:Name=DomainRuntimeService,Type=weblogic.management.mbeanservers.domainruntime.DomainRuntimeServiceMBean");
            serverName = (String)connection.getAttribute(domainRuntimeServiceMBeanName, "ServerName");

        } catch (Exception e) {
            e.printStackTrace();
        } finally { if (m_pres != null) { m_appServerConnection.releasePresentation(m_pres); } m_pres = callerPres; }
        return serverName;
    }
    
    /**
     * Returns the cached LogConfig MBean name, building it on first use. After a failed build the
     * field stays null, so the next call tries again.
     */
    public ObjectName getLogConfigObjectName() {
        
        try {
            if (m_logConfig == null) {
                // On the first call this goes through getServerName, which stores and releases a
                // presentation in m_pres itself, then puts the caller's back.
                String serverName = getServerName();  
                // The server name is inserted unquoted, so a name containing ObjectName special
                // characters such as ',' or '=' makes the constructor throw, and the catch below
                // leaves m_logConfig null.
                m_logConfig = new ObjectName("oracle.logging:type=LogConfig,ServerName="+serverName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return m_logConfig;
    }
    
    /**
     * Works like getLogConfigObjectName, but for the LogRuntime MBean, whose name carries the
     * server name twice: once as name and once as Location.
     */
    public ObjectName getLogRuntimeObjectName() {
        
        try {
            if (m_logRuntime == null) {
                String serverName = getServerName();  
                m_logRuntime = new ObjectName("oracle.logging:type=LogRuntime,name="+serverName+",Location="+serverName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return m_logRuntime;
    }
    
    /**
     * Replacing the connection does not reset the cached MBean names, which keep the server name
     * read first.
     */
    public void setAppServerConnection(AppServerConnection appServerConnection) {
        m_appServerConnection = appServerConnection;
    }
    
    /**
     * Stores the new presentation in m_pres before returning its connection; releasing it is left
     * to the calling method's finally block. Exceptions from getPresentation propagate to the
     * caller.
     */
    private MBeanServerConnection getDomainRtConnection() {
        
        MBeanServerConnection connection = null;

      if (m_appServerConnection != null)
      {
            try
            {
                m_pres = (Presentation<MBeanServerConnection>)m_appServerConnection.getPresentation(WeblogicPresentationType.JSR160_DOMAINRUNTIME);
                connection = m_pres.get();
            }
            finally
            {
                if (m_pres != null)
                {
                }
            }
      }
      return connection;
    }

    /**
     * Asks the IDE lifecycle manager whether the default ADRS instance is started. Any exception
     * counts as not running, which makes saveLoggerData do nothing and makes setPersistentLogger
     * only record the name locally.
     */
    public boolean isAppServerRunning() {

        try {
            String adrsInstanceName =  DefaultInstanceAddin.getDefaultAdrsInstanceName();
            AdrsInstance adrsInstance = AdrsInstanceFactory.getFactory().getAdrsInstance(adrsInstanceName);
            IdeLifecycleManager mgr = IdeLifecycleManager.getIdeLifcycleManager();
            return mgr.isStarted(adrsInstance);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

}// class ends
