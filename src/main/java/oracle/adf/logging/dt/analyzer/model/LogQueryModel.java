/*
 * Runs ODL log repository queries over a set of log files and turns the results into application
 * objects. The three query methods each open an aggregate repository for the files. They build a
 * query from the optional condition, the optional time range and the record cap fixed at
 * construction, execute it, then close the query and repository. executeQuery maps records to
 * ODLogMessage objects, getLastEcid finds the newest execution context id near the end of the
 * logs, and executeQueryCount flattens nested group-by counts into UniqueMessageSummary entries.
 */
package oracle.adf.logging.dt.analyzer.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import oracle.adf.share.logging.ADFLogger;
import oracle.core.ojdl.query.Condition;
import oracle.core.ojdl.query.LogQueryException;
import oracle.core.ojdl.query.LogRepository;
import oracle.core.ojdl.query.LogRepositoryQuery;
import oracle.core.ojdl.query.LogResultSet;
import oracle.core.ojdl.reader.LogRecord;

public class LogQueryModel
{
    private static final ADFLogger m_log = ADFLogger.createADFLogger(LogQueryModel.class);
    /**
     * Tail size for the first getLastEcid pass, and the step by which each retry widens it.
     */
    private static final int LAST_RECORDS = 10;
    /**
     * Queries with useMaxRecords cap their results at MAX_RECORDS + 1, that is 1001 records.
     */
    public static final int MAX_RECORDS = 1000;

    private final Condition m_condition;
    private final boolean useMaxRecords;
    private final long fromTime;
    private final long toTime;

    /**
     * Defaults useMaxRecords to true. A from or to time of -1 leaves the query without a timestamp
     * range.
     */
    public LogQueryModel(Condition condition, long from, long to)
    {
        this(condition, from, to, true);
    }

    public LogQueryModel(Condition condition, long from, long to, boolean useMaxRecords)
    {
        this.m_condition = condition;
        this.fromTime = from;
        this.toTime = to;
        this.useMaxRecords = useMaxRecords;
    }

    /**
     * Parses every record before the result set is closed, since the records are read from it. An
     * empty result still returns an empty list, after printing a notice to standard error.
     */
    public List<ODLogMessage> executeQuery(String[] logFiles) throws LogQueryException
    {
        ArrayList<ODLogMessage> results = new ArrayList<ODLogMessage>();
        LogResultSet rs = null;
        LogRepositoryQuery query = null;
        LogRepository rep = getLogRepository(logFiles);

        int queryType = 1;
        query = rep.newQuery(queryType);
        if (m_condition != null) {
            query.setCondition(m_condition);
        }
        if (useMaxRecords) {
            query.setMaxRecords(MAX_RECORDS + 1, true);
        }
        if (fromTime != -1 && toTime != -1) {
            query.setTimestampRange(fromTime, toTime);
        }
        rs = query.executeQuery();
        parseLogRecords(rs, results);
        if (results.size() == 0) {
            System.err.println("No messages found. Try using different options.");
        }
        // cleanup
        rs.close();
        query.close();
        rep.close();
        return results;
    }

    public String getLastEcid(String[] logFiles) throws Exception
    {
        return getLastEcid(logFiles, LAST_RECORDS);
    }

    /**
     * Reads only the last lastRecords records. If none of them carries an ECID, it retries with 10
     * more, so the tail grows 10, 20, ... up to 1000 before null is returned. Each pass opens and
     * closes its own repository.
     */
    private String getLastEcid(String[] logFiles, int lastRecords) throws Exception
    {
        LogRepository rep = getLogRepository(logFiles);
        if (rep == null) {
            return null;
        }

        int queryType = 1;
        LogRepositoryQuery query = rep.newQuery(queryType);
        if (useMaxRecords) {
            query.setMaxRecords(MAX_RECORDS + 1, true);
        }
        query.setTail(lastRecords);
        LogResultSet rs = query.executeQuery();
        String lastEcid = getLastEcidFromResult(rs);
        // cleanup
        rs.close();
        query.close();
        rep.close();
        if (lastEcid == null && lastRecords < MAX_RECORDS) {
            // no ECID among the tail records yet, look further back (up to MAX_RECORDS records)
            lastEcid = getLastEcid(logFiles, lastRecords + LAST_RECORDS);
        }
        return lastEcid;
    }

    /**
     * Returns null only when no repository is obtained; otherwise it returns a list, which is
     * empty when nothing matched.
     */
    public ArrayList<UniqueMessageSummary> executeQueryCount(String[] logFiles) throws LogQueryException
    {
        LogRepository rep = getLogRepository(logFiles);
        if (rep == null) {
            return null;
        }

        int queryType = 1;
        LogRepositoryQuery query = rep.newQuery(queryType);
        if (m_condition != null) {
            query.setCondition(m_condition);
        }
        if (useMaxRecords) {
            query.setMaxRecords(MAX_RECORDS + 1, true);
        }
        if (fromTime != -1 && toTime != -1) {
            query.setTimestampRange(fromTime, toTime);
        }

        ArrayList<UniqueMessageSummary> ret = new ArrayList<UniqueMessageSummary>();
        // The group-by order fixes the nesting of the count map and the slot positions readCounts
        // reads: 0 organization, 1 component, 2 module, 3 message group, 4 message id, 5 level, 6
        // type.
        String[] groupBy =
            {LogUtil.toLogMessageString(SearchTag.ORGANIZATION_ID),
             LogUtil.toLogMessageString(SearchTag.COMPONENT_ID), LogUtil.toLogMessageString(SearchTag.MODULE_ID),
             LogUtil.toLogMessageString(SearchTag.MESSAGE_GROUP), LogUtil.toLogMessageString(SearchTag.MESSAGE_ID),
             LogUtil.toLogMessageString(SearchTag.MESSAGE_LEVEL), LogUtil.toLogMessageString(SearchTag.MESSAGE_TYPE)
            };

        // readCounts expects a map nested one level per group-by field, whose leaves are long
        // arrays holding the count in slot 0.
        Map map = query.executeCount(groupBy);
        if (map.size() == 0) {
            System.err.println("No messages found. Try using different options");
        } else {
            readCounts(map, new String[0], ret);
        }
        query.close();
        rep.close();
        return ret;
    }

    private LogRepository getLogRepository(String[] logFiles) throws LogQueryException
    {
        final String registration = null;
        return LogRepository.getInstanceAggregateRepository("/", registration, logFiles, true);
    }

    /**
     * Copies a nested count map into TreeMaps at every level so keys come out in natural order.
     * Null keys become the empty string because a TreeMap with natural ordering rejects null keys.
     */
    private void sortCount(Map map, TreeMap sorted)
    {
        for (Object entry : map.entrySet()) {
            Object key = ((Map.Entry)entry).getKey();
            if (key == null) {
                key = "";
            }
            Object val = ((Map.Entry)entry).getValue();
            if (val instanceof Map) {
                TreeMap sortedVal = new TreeMap();
                sortCount((Map)val, sortedVal);
                sorted.put(key, sortedVal);
            } else {
                sorted.put(key, val);
            }
        }
    }

    private void parseLogRecords(LogResultSet rs, ArrayList<ODLogMessage> results) throws LogQueryException
    {
        while (rs.next()) {
            LogRecord logRec = rs.getLogRecord();
            ODLogMessage logMsg = new ODLogMessage();
            String targetAttr = null;
            Object fieldVal;
            // Timestamps are set only when present, so an absent field leaves the message's
            // default.
            fieldVal = logRec.getField("TSTZ_ORIGINATING");
            if (fieldVal != null) {
                logMsg.setTimestamp((Long)fieldVal);
            }
            fieldVal = logRec.getField("TSTZ_NORMALIZED");
            if (fieldVal != null) {
                logMsg.setTimestampNormalized((Long)fieldVal);
            }
            logMsg.setOrganizationId((String)logRec.getField("ORG_ID"));
            logMsg.setComponentId((String)logRec.getField("COMPONENT_ID"));
            logMsg.setInstanceId((String)logRec.getField("INSTANCE_ID"));
            logMsg.setMessageId((String)logRec.getField("MSG_ID"));
            logMsg.setHostingClientId((String)logRec.getField("HOSTING_CLIENT_ID"));
            // A level above 1 is appended to the type name before lookup; for example, type
            // "NOTIFICATION" with level "16" becomes "NOTIFICATION16", while level 1 keeps the
            // bare type. The level must parse as an integer, or a NumberFormatException ends the
            // parse.
            String msgType = (String)logRec.getField("MSG_TYPE");
            fieldVal = logRec.getField("MSG_LEVEL");
            if (fieldVal != null) {
            	Integer intVal = Integer.parseInt((String)fieldVal);
            	if(intVal > 1){
            		msgType = msgType + intVal;
            	}
            }
            logMsg.setMessageType(MessageType.fromString(msgType));
            logMsg.setMessageGroup((String)logRec.getField("MSG_GROUP"));
            logMsg.setMessageText((String)logRec.getField("MSG_TEXT"));
            logMsg.setHostId((String)logRec.getField("HOST_ID"));
            logMsg.setHostNwAddr((String)logRec.getField("HOST_NWADDR"));
            logMsg.setModuleId((String)logRec.getField("MODULE_ID"));
            logMsg.setProcessId((String)logRec.getField("PROCESS_ID"));
            logMsg.setUserId((String)logRec.getField("USER_ID"));

            // Supplemental attributes are copied into a new map without the instanceId key. An
            // absent or empty attribute map leaves the message's attributes unset.
            fieldVal = logRec.getField("SUPPL_ATTRS");
            if (fieldVal != null) {
                Map fetchedSupplAttrs = (Map)fieldVal;
                if (fetchedSupplAttrs.size() > 0) {
                    Map supplAttrs = new HashMap();
                    for (Iterator it = fetchedSupplAttrs.keySet().iterator(); it.hasNext(); ) {
                        String key = (String)it.next();
                        if (key != null && key.equals("instanceId")) {
                            continue;
                        }
                        String value = (String)fetchedSupplAttrs.get(key);
                        supplAttrs.put(key, value);
                    }
                    logMsg.setSupplementalAttrs(supplAttrs);
                }
            }

            logMsg.setUpstreamCompId((String)logRec.getField("UPSTREAM_COMPONENT_ID"));
            logMsg.setDownstreamCompId((String)logRec.getField("DOWNSTREAM_COMPONENT_ID"));
            logMsg.setExecContextUniqueId((String)logRec.getField("EXEC_CONTEXT_UNIQUE_ID"));
            logMsg.setExecContextRID((String)logRec.getField("EXEC_CONTEXT_SEQ"));
            logMsg.setIncidentId((String)logRec.getField("ERROR_UNIQUE_ID"));
            // Arguments are read as MSG_ARGS.0, MSG_ARGS.1, ... until the first index with no
            // VALUE field. A missing NAME is kept as null, and a gap stops the scan even if later
            // indexes exist.
            ArrayList<MessageArgument> argList = new ArrayList<MessageArgument>();
            int index = 0;
            while (true) {
                String valueField = "MSG_ARGS." + index + ".VALUE";
                String value = (String)logRec.getField(valueField);
                if (value == null) {
                    break;
                }
                String nameField = "MSG_ARGS." + index + ".NAME";
                String name = (String)logRec.getField(nameField);
                argList.add(new MessageArgument(name, value));
                index++;
            }
            logMsg.setMessageArgs(argList);
            logMsg.setDetailLocation((String)logRec.getField("DETAIL_PATH"));
            logMsg.setSupplDetail((String)logRec.getField("SUPPL_DETAIL"));
            logMsg.setThreadId((String)logRec.getField("THREAD_ID"));
            results.add(logMsg);
        }
    }

    /**
     * Keeps the ECID of the record with the greatest timestamp and skips records without one. On
     * equal timestamps the first one read wins, because the comparison is strict. Returns null
     * when no record has an ECID.
     */
    private String getLastEcidFromResult(LogResultSet rs) throws Exception
    {
        String lastEcid = null;
        long lastTimeStamp = -1;
        while (rs.next()) {
            LogRecord logRec = rs.getLogRecord();
            long timeStamp = rs.getTimestamp(true);
            String ecid = (String)logRec.getField("EXEC_CONTEXT_UNIQUE_ID");
            if (ecid != null && lastEcid == null) {
                lastEcid = ecid;
                lastTimeStamp = timeStamp;
            } else if (lastEcid != null && ecid != null && lastTimeStamp < timeStamp) {
                lastEcid = ecid;
                lastTimeStamp = timeStamp;
            }
        }

        return lastEcid;
    }

    /**
     * Snapshots every field of a record into a map keyed by field name.
     */
    public static Map<String, Object> toMap(LogRecord rec)
    {
        String[] names = rec.getFieldNames();
        HashMap<String, Object> map = new HashMap<String, Object>(names.length);
        for (String n : names) {
            map.put(n, rec.getField(n));
        }
        return map;
    }

    /**
     * Flattens a nested count map into rows made of its sorted key path plus the count as a
     * string; for example, keys a then b with count 3 give the row [a, b, "3"]. The nextValues
     * prefix is overwritten for each entry, so each leaf copies it into a fresh row.
     */
    private void buildTable(Map map, String[] values, List<String[]> rows)
    {
        String[] nextValues = new String[values.length + 1];
        System.arraycopy(values, 0, nextValues, 0, values.length);
        TreeMap sorted = new TreeMap();

        sortCount(map, sorted);

        for (Object entry : sorted.entrySet()) {
            String key = (String)((Map.Entry)entry).getKey();
            Object val = ((Map.Entry)entry).getValue();
            nextValues[values.length] = key;
            if (val instanceof Map) {
                buildTable((Map)val, nextValues, rows);
            } else {
                String[] row = new String[nextValues.length + 1];
                System.arraycopy(nextValues, 0, row, 0, nextValues.length);
                row[nextValues.length] = Long.toString(((long[])val)[0]);
                rows.add(row);
            }
        }
    }

    /**
     * Walks the nested count map depth first, carrying the key path in nextValues. At each leaf,
     * the seven path slots map to summary fields in group-by order. The level slot must parse as
     * an int, and a non-null type must name a MessageType constant, or the walk throws. nextValues
     * is rewritten for each key, which works because each recursion copies it into a new array.
     */
    private void readCounts(Map map, String[] values, List<UniqueMessageSummary> summary)
    {
        String[] nextValues = new String[values.length + 1];
        for (int i = 0; i < values.length; i++) {
            nextValues[i] = values[i];
        }
        for (Iterator it = map.keySet().iterator(); it.hasNext(); ) {
            String key = (String)it.next();
            nextValues[values.length] = key;
            Object value = map.get(key);
            if (value instanceof Map) {
                readCounts((Map)value, nextValues, summary);
            } else {
                String orgID = nextValues[0];
                String compID = nextValues[1];
                String moduleID = nextValues[2];
                String msgGrp = nextValues[3];
                String msgID = nextValues[4];
                int msgLevel = Integer.parseInt(nextValues[5]);
                MessageType msgType = nextValues[6] == null ? null : MessageType.valueOf(nextValues[6]);
                long count = ((long[])value)[0];

                summary.add(new UniqueMessageSummary(orgID, compID, moduleID, msgGrp, msgID, msgLevel, msgType, count));
            }
        }
    }

}
