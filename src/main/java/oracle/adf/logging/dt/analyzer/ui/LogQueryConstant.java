/*
 * Holds shared constants: twelve query ordering codes from 0 to 11 that combine grouping,
 * message-id grouping and ordering by request, time, event or summary. It also holds a record
 * limit of 1000, a request limit of 20, the name of the configuration property for the request
 * limit, and a date-time pattern.
 */
package oracle.adf.logging.dt.analyzer.ui;

public class LogQueryConstant
{
    public static final int QUERY_ORDER_GROUPBY = 0;
    public static final int QUERY_ORDER_UNGROUPBY = 1;
    public static final int QUERY_ORDER_GROUPBY_MESSAGEID = 2;
    public static final int QUERY_ORDER_GROUPBY_MESSAGEID_BYREQUEST = 3;
    public static final int QUERY_ORDER_GROUPBY_MESSAGEID_BYTIME = 4;
    public static final int QUERY_ORDER_UNGROUPBY_BYREQUEST = 5;
    public static final int QUERY_ORDER_UNGROUPBY_BYTIME = 6;
    public static final int QUERY_ORDER_UNGROUPBY_SUMMARY = 7;
    public static final int QUERY_ORDER_GROUPBY_MESSAGEID_SUMMARY = 8;
    public static final int QUERY_ORDER_GROUPBY_SUMMARY = 9;
    public static final int QUERY_ORDER_GROUPBY_MESSAGEID_BYEVENT = 10;
    public static final int QUERY_ORDER_UNGROUPBY_BYEVENT = 11;

    
    public static final int MAX_RECORDS = 1000;
    public static final int MAX_REQUESTS = 20;

    public static final String CONFIG_MAX_REQUESTS = "oracle.adf.loganalyzer.maxrequests";


    public static final String NUMBER_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";


    public LogQueryConstant()
    {
    }
    
}
