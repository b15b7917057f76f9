/*
 * Lists the log message types and converts their log strings back to enum constants.
 */
package oracle.adf.logging.dt.analyzer.model;

/**
 * Different message types in log files, as given by each message's MSG_TYPE
 * entry.
 */
public enum MessageType {
    INCIDENT_ERROR,
    ERROR, 
    WARNING,  
    NOTIFICATION, 
    NOTIFICATION16, 
    TRACE,
    TRACE16,
    TRACE32,
    UNKNOWN;
    
    /**
     * Tries the exact constant name first, then the colon forms "TRACE:16", "TRACE:32" and
     * "NOTIFICATION:16" written by LogUtil.getMessageTypesString; any other string rethrows the
     * IllegalArgumentException.
     */
    public static MessageType fromString(String v) {
        try {
            return MessageType.valueOf(v);
        } catch (IllegalArgumentException ex) {            
            if ("TRACE:16".equals(v)) {
                return TRACE16;
            }
            else if ("TRACE:32".equals(v)) {
                return TRACE32;
            }
            else if ("NOTIFICATION:16".equals(v)) {
                return NOTIFICATION16;
            }
                                            
            throw ex;   
        } 
    }       
}
