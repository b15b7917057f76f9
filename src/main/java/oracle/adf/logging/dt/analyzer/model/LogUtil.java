/*
 * Translates the analyzer's search model into OJDL query conditions and refreshes a request's log
 * tree from log files. Search tags and operations are looked up in two static tables that are
 * filled on first use. toConditionSE turns one search element into a SimpleCondition, wrapped in a
 * NotCondition for negated operations, and toConditionSC ANDs those with a message-type condition
 * through joinCondition. getADFRequestCondition feeds that chain, and refreshADFMessageNode runs
 * the resulting query from two minutes before a request's start, then replaces the request tree
 * with the first rebuilt tree. The remaining methods format times as text.
 */
package oracle.adf.logging.dt.analyzer.model;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.adf.share.logging.ADFLogger;
import oracle.core.ojdl.query.AndCondition;
import oracle.core.ojdl.query.Condition;
import oracle.core.ojdl.query.LogQueryException;
import oracle.core.ojdl.query.NotCondition;
import oracle.core.ojdl.query.SimpleCondition;

/**
 * Utility class for conversion between oracle.adf.logging.dt.analyzer.model and
 * oracle.core.ojdl.query.* 
 */
public class LogUtil {
     /**
      * Logs the refresh window at fine level and query failures as warnings in
      * refreshADFMessageNode.
      */
     private static final ADFLogger mLogger = 
        ADFLogger.createADFLogger(LogUtil.class.getName());

    /**
     * Tag-to-field-name table, empty until the first toLogMessageString call fills it, and shared
     * by every caller of that method.
     */
    private static Map<SearchTag, String> m_searchToMsgTagMap = new HashMap<SearchTag, String>();
    /**
     * Operation-to-SimpleCondition-code table, filled on the first toCondOp call; positive and
     * negated operations share a code because toConditionSE adds the negation afterwards.
     */
    private static Map<SearchOperation, Integer> m_opToCondOpMap = new HashMap<SearchOperation, Integer>();
    
    /**
     * Returns the log field name for a search tag, filling the table on the first call; a tag not
     * in the table yields null. Most names match the tag, but INCIDENT_ID maps to ERROR_UNIQUE_ID
     * and the message-argument tags map to NAME and VALUE.
     */
    public static String toLogMessageString(SearchTag searchTag) {
        if (m_searchToMsgTagMap.size() == 0) {
            m_searchToMsgTagMap.put(SearchTag.ORGANIZATION_ID, "ORG_ID");
            m_searchToMsgTagMap.put(SearchTag.COMPONENT_ID, "COMPONENT_ID");
            m_searchToMsgTagMap.put(SearchTag.INSTANCE_ID, "INSTANCE_ID");
            m_searchToMsgTagMap.put(SearchTag.MESSAGE_ID, "MSG_ID");
            m_searchToMsgTagMap.put(SearchTag.HOSTING_CLIENT_ID, "HOSTING_CLIENT_ID");
            m_searchToMsgTagMap.put(SearchTag.MESSAGE_TYPE, "MSG_TYPE");
            m_searchToMsgTagMap.put(SearchTag.MESSAGE_GROUP, "MSG_GROUP");
            m_searchToMsgTagMap.put(SearchTag.MESSAGE_LEVEL, "MSG_LEVEL");
            m_searchToMsgTagMap.put(SearchTag.MODULE_ID, "MODULE_ID");
            m_searchToMsgTagMap.put(SearchTag.PROCESS_ID, "PROCESS_ID");
            m_searchToMsgTagMap.put(SearchTag.THREAD_ID, "THREAD_ID");
            m_searchToMsgTagMap.put(SearchTag.USER_ID, "USER_ID");
            m_searchToMsgTagMap.put(SearchTag.UPSTREAM_COMPONENT_ID, 
                                    "UPSTREAM_COMPONENT_ID");
            m_searchToMsgTagMap.put(SearchTag.DOWNSTREAM_COMPONENT_ID, 
                                    "DOWNSTREAM_COMPONENT_ID");
            m_searchToMsgTagMap.put(SearchTag.EXEC_CONTEXT_UNIQUE_ID, 
                                    "EXEC_CONTEXT_UNIQUE_ID");
            m_searchToMsgTagMap.put(SearchTag.EXEC_CONTEXT_SEQ, 
                                    "EXEC_CONTEXT_SEQ");
            m_searchToMsgTagMap.put(SearchTag.INCIDENT_ID, "ERROR_UNIQUE_ID");
            m_searchToMsgTagMap.put(SearchTag.MESSAGE_TEXT, "MSG_TEXT");  
            m_searchToMsgTagMap.put(SearchTag.MSG_ARG_NAME, "NAME");
            m_searchToMsgTagMap.put(SearchTag.MSG_ARG_VALUE, "VALUE");
            m_searchToMsgTagMap.put(SearchTag.DETAIL_LOCATION, "DETAIL_PATH");
            m_searchToMsgTagMap.put(SearchTag.SUPPL_DETAIL, "SUPPL_DETAIL");
            m_searchToMsgTagMap.put(SearchTag.TSTZ_ORIGINATING, 
                                    "TSTZ_ORIGINATING");
            m_searchToMsgTagMap.put(SearchTag.TSTZ_NORMALIZED, 
                                    "TSTZ_NORMALIZED");
            m_searchToMsgTagMap.put(SearchTag.HOST_ID, "HOST_ID");
            m_searchToMsgTagMap.put(SearchTag.HOST_NWADDR, "HOST_NWADDR");

        }
        return m_searchToMsgTagMap.get(searchTag);
    }
    
    /**
     * Returns the SimpleCondition operator code for a search operation. Only the ten operations
     * listed are mapped, and each negated one gets the same code as its positive form, e.g.
     * OP_DOES_NOT_CONTAIN_IGNORE_CASE gives CONTAINS_IGNORE_CASE.
     */
    public static int toCondOp(SearchOperation op) {
        if (m_opToCondOpMap.size() == 0) {
            m_opToCondOpMap.put(SearchOperation.OP_IS_IGNORE_CASE, SimpleCondition.EQUALS_IGNORE_CASE);
            m_opToCondOpMap.put(SearchOperation.OP_CONTAINS_IGNORE_CASE, SimpleCondition.CONTAINS_IGNORE_CASE);
            m_opToCondOpMap.put(SearchOperation.OP_STARTS_WITH_IGNORE_CASE, 
                                SimpleCondition.STARTS_WITH_IGNORE_CASE);
            m_opToCondOpMap.put(SearchOperation.OP_MATCHES_IGNORE_CASE, SimpleCondition.MATCHES_IGNORE_CASE);
            m_opToCondOpMap.put(SearchOperation.OP_IS_NOT_IGNORE_CASE, SimpleCondition.EQUALS_IGNORE_CASE);
            m_opToCondOpMap.put(SearchOperation.OP_DOES_NOT_CONTAIN_IGNORE_CASE, 
                                SimpleCondition.CONTAINS_IGNORE_CASE);
            m_opToCondOpMap.put(SearchOperation.OP_DOES_NOT_START_WITH_IGNORE_CASE, 
                                SimpleCondition.STARTS_WITH_IGNORE_CASE);
            m_opToCondOpMap.put(SearchOperation.OP_DOES_NOT_MATCH_IGNORE_CASE, 
                                SimpleCondition.MATCHES_IGNORE_CASE);
            // ends-with operations are handled as a regular expression match
            m_opToCondOpMap.put(SearchOperation.OP_ENDS_WITH_IGNORE_CASE, SimpleCondition.MATCHES_IGNORE_CASE);
            m_opToCondOpMap.put(SearchOperation.OP_DOES_NOT_END_WITH_IGNORE_CASE, 
                                SimpleCondition.MATCHES_IGNORE_CASE);
        }       
        return m_opToCondOpMap.get(op).intValue();
    }        
    
    /**
     * Builds the condition for one search element, or returns null for a null element so
     * joinCondition skips it.
     */
    public static Condition toConditionSE(SearchElement se) {
        if (se == null) {
            return null;
        }            
            
        SimpleCondition cond = null;
        
        SearchOperation op = se.getSearchOperation();

        int condOp = toCondOp(op);                      
        boolean isSuppAttr = se.getIsSuppAttr();
        String name = se.getSearchTag();
        String[] values = se.getValues().toArray(new String[0]);
        
        /*
         * Suffix match is converted to a regular expression match.
         */
        if (op == SearchOperation.OP_ENDS_WITH_IGNORE_CASE || 
            op == SearchOperation.OP_DOES_NOT_END_WITH_IGNORE_CASE) {
            // Example: a DOES_NOT_END_WITH value "Exception" becomes ".*Exception$", which is
            // matched with MATCHES_IGNORE_CASE and then negated below.
            for (int i=0; i<values.length; i++) {                
               values[i] = ".*" + values[i] + "$";
            }
        }
                      
        // Supplemental-attribute elements use the constructor with the extra boolean set to true;
        // all other elements use the three-argument form.
        if (isSuppAttr) {                                      
            cond = new SimpleCondition(name, values, true, condOp);
        }
        else {            
            cond = new SimpleCondition(name, values, condOp);            
        }
        
        // The five positive operations return the condition as is; every other mapped operation is
        // a negated one and is wrapped in a NotCondition, which is why toCondOp gives both forms
        // the same code.
        if (op == SearchOperation.OP_IS_IGNORE_CASE || 
            op == SearchOperation.OP_CONTAINS_IGNORE_CASE ||
            op == SearchOperation.OP_STARTS_WITH_IGNORE_CASE ||
            op == SearchOperation.OP_ENDS_WITH_IGNORE_CASE ||
            op == SearchOperation.OP_MATCHES_IGNORE_CASE) {
            return cond;   
        }            
        
        return new NotCondition(cond);
    }
    
    /**
     * Combines a criteria's message types and search elements into one condition, or returns null
     * when both lists are null or empty.
     */
    public static Condition toConditionSC(SearchCriteria sc) {                 
        List<SearchElement> se = sc.getSearchElements();
        List<MessageType> msgTypes = sc.getMessageTypes();
        
        if ((se == null || se.size() == 0) && 
            (msgTypes == null || msgTypes.size() == 0)) {
            return null;
        }
        
        Condition msgTypeCond = createConditionFromMessageTypes(msgTypes);
        
        Condition seCond = null;
        if (se != null && se.size() > 0) {
            seCond = toConditionSE(se.get(0));
        
            // Elements are ANDed left to right, so A, B, C give And(And(A, B), C); the
            // message-type condition is then ANDed in front, or the element condition stands alone
            // if there are no types.
            for (int i=1; i<se.size(); i++) {
                seCond = joinCondition(seCond, toConditionSE(se.get(i)));
            }            
        }
        
        return joinCondition(msgTypeCond, seCond);
    }
    
    /**
     * Convert MessageType to its String representation which can be recognized
     * by OJDL.
     * @param types The list of MessageType
     * @return Message type String array
     */
    public static String[] getMessageTypesString(List<MessageType> types) {
        // A null or empty list gives null rather than an empty array.
        if (types == null || types.size() == 0)
            return null;
        
        String[] msgTypes = new String[types.size()];
        
        for (int i=0; i< types.size(); i++) {
            MessageType msgType = types.get(i); 
            
            // These three types are written with a colon in the log, e.g. TRACE16 as "TRACE:16";
            // every other type uses its enum name, such as "ERROR". MessageType.fromString does
            // the reverse mapping.
            if (msgType == MessageType.TRACE16) {
                msgTypes[i] = "TRACE:16";
            } else if (msgType == MessageType.TRACE32) {
                msgTypes[i] = "TRACE:32";
            } else if (msgType == MessageType.NOTIFICATION16) {
                msgTypes[i] = "NOTIFICATION:16";
            } else {        
                msgTypes[i] = types.get(i).toString();
            }
        }
        
        return msgTypes;
    }
    
    /**
     * Builds a MSG_TYPE condition that compares with EQUALS_IGNORE_CASE against the log strings of
     * the given types; a null or empty list gives null, which joinCondition treats as no
     * restriction.
     */
    public static Condition createConditionFromMessageTypes(List<MessageType> types) {
        Condition condition = null;
        if (types == null || types.size() == 0) {
            return condition;
        }
        
        int condOp = toCondOp(SearchOperation.OP_IS_IGNORE_CASE);        
        String name = toLogMessageString(SearchTag.MESSAGE_TYPE);
        String[] values = getMessageTypesString(types);
        condition = new SimpleCondition(name, values, condOp);

        return condition;
    }

    /**
     * ANDs two conditions while tolerating null on either side: one null returns the other, and
     * two nulls return null.
     */
    public static Condition joinCondition(Condition c1, Condition c2) {
        if (c1 != null && c2 != null) {
            return new AndCondition(c1, c2);
        }
        else if (c1 != null) {
            return c1;
        }
        else {
            return c2;
        }
    }

    /**
     * Returns the current time with a medium-length date and a full-length time, in the default
     * locale and time zone.
     */
    public static String getCurrentTimeString() {
        DateFormat format = 
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.FULL);
        return format.format(new Date());
    }
   
    /** Refreshes the given ADF request tree from the log files, querying
     * messages from SAFE_START_TIME_MARGIN before the request's start time onwards.
     * 
     * @param requestRoot the ADF request tree to refresh
     * @param logFiles the log files to query
     * @return true if a fresh tree was found and applied
     */
    public static boolean refreshADFMessageNode(LogMessageNode requestRoot, String[] logFiles) {               
        // query from the margin before the request's start time onwards
        long startTime = requestRoot.getStartTime();
        // SAFE_START_TIME_MARGIN is 2*60*1000 = 120000 ms, so a request starting at 1000000 ms is
        // searched from 880000 ms; the upper bound below is Long.MAX_VALUE, so the window has no
        // end.
        long safeStartTime = startTime - SAFE_START_TIME_MARGIN;
        
        mLogger.fine("Refresh ECID: " + requestRoot.getECID() + " startTime=" + formatTimestamp(startTime) + " safeStartTime=" + formatTimestamp(safeStartTime));

        LogQueryModel queryModel = new LogQueryModel(LogUtil.getADFRequestCondition(), safeStartTime, Long.MAX_VALUE);
        try {            
            List<ODLogMessage> messages = queryModel.executeQuery(logFiles);
            SingleADFRequestLogTreeBuilder builder = 
                new SingleADFRequestLogTreeBuilder(requestRoot.getECID(), messages);

            // Only the first rebuilt tree is applied; a null or empty result leaves requestRoot
            // unchanged and returns false.
            LogMessageNode[] freshes = builder.getLogTrees();
            
            if (freshes == null || freshes.length <= 0) {
                return false;
            }

            requestRoot.refresh(freshes[0]);            
        } catch (LogQueryException ex) {
            // A failed query is logged as a warning and reported as false instead of being thrown.
            mLogger.warning(ex);
            return false;
        }
        
        return true;
    }
    
    /**
     * Formats epoch milliseconds as year-month-day hours:minutes:seconds on a 24-hour clock in the
     * default time zone, building a new formatter on each call.
     */
    public static String formatTimestamp(long timestamp) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return f.format(new Date(timestamp));
    }
    
    
    /**
     * Get the internal Condition object for ADF Request
     * @return Condition
     */
   public static Condition getADFRequestCondition() {   
        // The criteria spans time 0 to Long.MAX_VALUE; if it carries no search elements or message
        // types, toConditionSC returns null.
        return toConditionSC(new ADFSearchCriteria(0, Long.MAX_VALUE, null));            
    }   
   
    /**
     * The number of milliseconds before a request's start time from which
     * refreshADFMessageNode searches for the request's log messages.
     */
    public static final long SAFE_START_TIME_MARGIN = 2*60*1000L;
}
