package oracle.adf.logging.dt.analyzer.model;

/**
 * Acceptable search tags for ADF log message searches.
 */
public enum SearchTag {
    /** message type */
    MESSAGE_TYPE,

    /** message text */
    MESSAGE_TEXT,

    /** message log level */
    MESSAGE_LEVEL,

    /** message ID */
    MESSAGE_ID,

    /** incident ID */
    INCIDENT_ID,

    /** component ID */
    COMPONENT_ID,

    /** module ID */
    MODULE_ID,

    /** host ID */
    HOST_ID,

    /** user ID */
    USER_ID,

    /** execution context unique ID */
    EXEC_CONTEXT_UNIQUE_ID,

    /** execution context sequence */
    EXEC_CONTEXT_SEQ,

    /** message group */
    MESSAGE_GROUP,

    /** process ID */
    PROCESS_ID,

    /** messsage thread */
    THREAD_ID,

    /** instance ID */
    INSTANCE_ID,

    /** host Network Address */
    HOST_NWADDR,

    /** Hosting Client Id */
    HOSTING_CLIENT_ID,

    /** Upstream component Id */
    UPSTREAM_COMPONENT_ID,

    /** Downstream component Id */
    DOWNSTREAM_COMPONENT_ID,

    /** message attribute name */
    MSG_ARG_NAME,

    /** message attribute value */
    MSG_ARG_VALUE,

    /** message detail location */
    DETAIL_LOCATION,

    /** supplemental detail */
    SUPPL_DETAIL,

    /** organization id */
    ORGANIZATION_ID,

    /** 
     * originating timestamp with the timezone offset,
     * i.e. the value is with the original timezone
     */
    TSTZ_ORIGINATING, 

    /** 
     * normalized timestamp to GMT,
     * i.e. the value is with the GMT timezone
     */    
    TSTZ_NORMALIZED    
}
