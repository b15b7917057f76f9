/*
 * Holds the log analyzer's user-facing text as one array of strings indexed by int keys, and
 * exposes it through static helpers. The static initializer looks up the bundle by this class's
 * own name and class loader. The getString, getChar and getInteger helpers and the format
 * overloads all delegate to that one shared instance. Each key constant is a position in the
 * contents array, which reaches the ArrayResourceBundle superclass through getContents, so the
 * constants and the array entries must stay in the same order.
 */
package oracle.adf.logging.dt.analyzer.res;

import oracle.ide.util.ArrayResourceBundle;
import oracle.javatools.util.BundleLoader;

public final class LogAnalyzerArb extends ArrayResourceBundle
{
    /**
     * Looked up once, during class initialization, by this class's fully qualified name and its
     * own class loader. The cast fails with ClassCastException if the loader returns anything
     * other than an ArrayResourceBundle. Every static getter and format method below reads from
     * this field.
     */
    static private final ArrayResourceBundle resources =
        (ArrayResourceBundle) BundleLoader.getBundle(LogAnalyzerArb.class.getName(),
                                                         LogAnalyzerArb.class.getClassLoader());

    // Localized resource keys
    public static final int LOG_ANALYZER_ACTION_MENU = 0;
    /**
     * Every key is the zero-based position of its text in contents, with no gaps: key 0 is the
     * first entry and key 121 the last, so the array holds 122 entries. To add text, declare a
     * constant one above the current highest and append its string at the end of contents.
     * Inserting or reordering in the middle would shift the text behind every later key.
     */
    public static final int LOG_ANALYZER_ACTION_MENU_SELECTED = 1;
    public static final int LOG_ANALYZER_ACTION_MENU_CONSOLE = 2;
    public static final int LOG_ANALYZER_TOOLTIP_BROWSE_BUTTON = 3;
    public static final int LOG_ANALYZER_LOG_FILE_BROSER_TITLE = 4;
    public static final int LOG_ANALYZER_ADRS_LOG_BUTTON = 5;
    public static final int LOG_ANALYZER_TOOLTIP_HELP_BUTTON = 6;
    /**
     * Two log-level headings come first, then two runs of level labels: 9 to 14 and 15 to 20. The
     * second run uses the level names of java.util.logging.
     */
    public static final int LOG_ANALYZER_LOG_LEVEL_ODL = 7;
    public static final int LOG_ANALYZER_LOG_LEVEL_JAVA = 8;
    public static final int LOG_ANALYZER_LABEL_INCIDENT_ERROR = 9;
    public static final int LOG_ANALYZER_LABEL_ERROR = 10;
    public static final int LOG_ANALYZER_LABEL_WARNING = 11;
    public static final int LOG_ANALYZER_LABEL_NOTIFICATION = 12;
    public static final int LOG_ANALYZER_LABEL_TRACE = 13;
    public static final int LOG_ANALYZER_LABEL_UNKNOWN = 14;
    public static final int LOG_ANALYZER_LABEL_SEVERE = 15;
    public static final int LOG_ANALYZER_LABEL_INFO = 16;
    public static final int LOG_ANALYZER_LABEL_CONFIG = 17;
    public static final int LOG_ANALYZER_LABEL_FINE = 18;
    public static final int LOG_ANALYZER_LABEL_FINER = 19;
    public static final int LOG_ANALYZER_LABEL_FINEST = 20;
    public static final int LOG_ANALYZER_LABEL_LOG_TIME = 21;
    public static final int LOG_ANALYZER_LABEL_LOG_TIME_DAYS = 22;
    public static final int LOG_ANALYZER_LABEL_LOG_TIME_HOURS = 23;
    public static final int LOG_ANALYZER_LABEL_LOG_TIME_MINUTES = 24;
    public static final int LOG_ANALYZER_LABEL_TIME_MOST_RECENT = 25;
    /**
     * Differs from key 25 only by its trailing colon. The two are separate keys, so either text
     * can change without affecting the other.
     */
    public static final int LOG_ANALYZER_LABEL_REQUEST_MOST_RECENT = 26;
    public static final int LOG_ANALYZER_LABEL_TIME_BETWEEN = 27;
    public static final int LOG_ANALYZER_LABEL_MESSAGE_TEXT = 28;
    public static final int LOG_ANALYZER_LABEL_MESSAGE_ID = 29;
    public static final int LOG_ANALYZER_LABEL_MESSAGE_MODULE = 30;
    public static final int LOG_ANALYZER_LABEL_APPLICATION = 31;
    public static final int LOG_ANALYZER_LABEL_USER = 32;
    public static final int LOG_ANALYZER_LABEL_ADF_CONTEXT_DATA = 33;
    public static final int LOG_ANALYZER_LABEL_SOURCE_CLASS = 34;
    public static final int LOG_ANALYZER_LABEL_SOURCE_METHOD = 35;
    public static final int LOG_ANALYZER_LABEL_MESSAGE_DETAIL = 36;
    public static final int LOG_ANALYZER_LABEL_CONTAINS = 37;
    public static final int LOG_ANALYZER_LABEL_IS = 38;
    public static final int LOG_ANALYZER_LABEL_BEGINS_WITH = 39;
    public static final int LOG_ANALYZER_LABEL_ENDS_WITH = 40;
    public static final int LOG_ANALYZER_LABEL_RELATED = 41;
    public static final int LOG_ANALYZER_RELATED_BUTTON_TOOLTIP = 42;
    public static final int LOG_ANALYZER_LABEL_SEARCH_BY_REQUEST = 43;
    public static final int LOG_ANALYZER_LABEL_SEARCH_BY_EVENT = 44;
    public static final int LOG_ANALYZER_LABEL_SEARCH_BY_TIME = 45;
    public static final int LOG_ANALYZER_LABEL_RESULTS_SUMMARY = 46;
    public static final int LOG_ANALYZER_LABEL_SEARCH_PROCESS = 47;
    public static final int LOG_ANALYZER_LABEL_MESSAGES_ID = 48;
    public static final int LOG_ANALYZER_LABEL_RELATED_BY_TIME = 49;
    public static final int LOG_ANALYZER_LABEL_RELATED_BY_REQUEST = 50;
    public static final int LOG_ANALYZER_LABEL_RELATED_BY_EVENT = 51;
    /**
     * The short label and the longer explanatory text for the same begin/end mismatch case are
     * kept under two keys.
     */
    public static final int LOG_ANALYZER_BEGIN_END_MISMATCH = 52;
    public static final int LOG_ANALYZER_BEGIN_END_MISMATCH_TOOLTIP = 53;
    public static final int LOG_ANALYZER_LABEL_SEARCH = 54;
    public static final int LOG_ANALYZER_LABEL_PROJECT_SCOPE = 55;
    public static final int LOG_ANALYZER_LABEL_RESULTS = 56;
    public static final int LOG_ANALYZER_LABEL_FILES_FOUND = 57;
    /**
     * Carries placeholders {0} and {1}, so it is meant for the two-argument format overload, while
     * key 57 has only {0}.
     */
    public static final int LOG_ANALYZER_LABEL_FILES_DISPLAYED = 58;
    public static final int LOG_ANALYZER_LABEL_PARTIAL_RESULTS_PROMPT = 59;
    public static final int LOG_ANALYZER_LABEL_PARTIAL_RESULTS = 60;
    public static final int LOG_ANALYZER_LABEL_AND = 61;
    public static final int LOG_ANALYZER_LABEL_OR = 62;
    public static final int LOG_ANALYZER_TOOLTIP_ADD_BUTTON = 63;
    public static final int LOG_ANALYZER_TOOLTIP_REMOVE_BUTTON = 64;
    public static final int LOG_ANALYZER_QUERY_ROW_SEARCH_TYPE = 65;
    public static final int LOG_ANALYZER_QUERY_ROW_MATCH_CRITERIA = 66;
    public static final int LOG_ANALYZER_QUERY_ROW_MATCH_VALUE = 67;
    public static final int LOG_ANALYZER_QUERY_RESULTS_GROUP_BY_ID = 68;
    /**
     * Eleven display labels, from 1 second at key 69 to 1 hour at key 79. The entries are text
     * only, and this class maps none of them to a duration.
     */
    public static final int LOG_ANALYZER_RELATED_TIME_ONE_SECOND = 69;
    public static final int LOG_ANALYZER_RELATED_TIME_THREE_SECONDS = 70;
    public static final int LOG_ANALYZER_RELATED_TIME_FIVE_SECONDS = 71;
    public static final int LOG_ANALYZER_RELATED_TIME_TEN_SECONDS = 72;
    public static final int LOG_ANALYZER_RELATED_TIME_FIFTEEN_SECONDS = 73;
    public static final int LOG_ANALYZER_RELATED_TIME_THIRTY_SECONDS = 74;
    public static final int LOG_ANALYZER_RELATED_TIME_ONE_MINUTE = 75;
    public static final int LOG_ANALYZER_RELATED_TIME_FIVE_MINUTES = 76;
    public static final int LOG_ANALYZER_RELATED_TIME_TEN_MINUTES = 77;
    public static final int LOG_ANALYZER_RELATED_TIME_THIRTY_MINUTES = 78;
    public static final int LOG_ANALYZER_RELATED_TIME_ONE_HOUR = 79;
    public static final int LOG_ANALYZER_TABLE_COLUMN_TIME = 80;
    public static final int LOG_ANALYZER_TABLE_COLUMN_MESSAGE_ID = 81;
    public static final int LOG_ANALYZER_TABLE_COLUMN_TYPE = 82;
    public static final int LOG_ANALYZER_TABLE_COLUMN_MESSAGE = 83;
    public static final int LOG_ANALYZER_TABLE_COLUMN_MODULE = 84;
    public static final int LOG_ANALYZER_TABLE_COLUMN_APPLICATION = 85;
    public static final int LOG_ANALYZER_TABLE_COLUMN_OCCURRENCE = 86;
    public static final int LOG_ANALYZER_TABLE_COLUMN_RELATED = 87;
    public static final int LOG_ANALYZER_MESSAGE_DETAILS_MODULE = 88;
    public static final int LOG_ANALYZER_MESSAGE_DETAILS_MESSAGE = 89;
    public static final int LOG_ANALYZER_MESSAGE_DETAILS_DETAIL = 90;
    public static final int LOG_ANALYZER_MESSAGE_DETAILS_THREAD_ID = 91;
    public static final int LOG_ANALYZER_MESSAGE_DETAILS_SRC_CLASS = 92;
    public static final int LOG_ANALYZER_MESSAGE_DETAILS_SRC_METHOD = 93;
    public static final int LOG_ANALYZER_MESSAGE_SUPPLEMENTAL_ATTRIBUTES = 94;
    /**
     * Keys 96 to 98 share the lead sentence "The search is not valid." and add a reason, while key
     * 99 is a short title.
     */
    public static final int LOG_ANALYZER_LOAD_ERROR_OPERATION_UNKNOWN = 95;
    public static final int LOG_ANALYZER_EXECUTE_ERROR_RESOLVER_NOT_VALID = 96;
    public static final int LOG_ANALYZER_EXECUTE_ERROR_OPERATION_NOT_VALID = 97;
    public static final int LOG_ANALYZER_EXECUTE_ERROR_PARAMETERS_NOT_VALID = 98;
    public static final int LOG_ANALYZER_EXECUTE_ERROR_SEARCH_NOT_VALID = 99;
    public static final int LOG_ANALYZER_LOG_FILE_FIELD_PROMPT = 100;
    /**
     * Keys 101 to 104 repeat some texts used by other keys, such as "Time (ms)" at 103 and 109 and
     * "ADF Message Data" at 33 and 105. Each key still has its own entry, so changing one leaves
     * the other as it is.
     */
    public static final int HIERARCHY_TABLE_COLUMN_ADF_MESSAGE = 101;
    public static final int HIERARCHY_TABLE_COLUMN_CONTEXT_DATA = 102;
    public static final int HIERARCHY_TABLE_COLUMN_TIME_ELAPSED = 103;
    public static final int HIERARCHY_TABLE_COLUMN_LONG_DESCRIPTION = 104;    
    public static final int ADF_MESSAGE_CONTEXT_DATA = 105;
    public static final int ADF_MESSAGE = 106;
    public static final int ADF_MESSAGE_CONTEXT = 107;
    public static final int ADF_MESSAGE_DATA_DETAILS = 108;
    public static final int ADF_MESSAGE_TIME = 109;
    public static final int ADF_MESSAGE_PERCENT = 110;
    public static final int ADF_WEB_REQUEST = 111;
    /**
     * The only entry with three placeholders, {0} to {2}, so it pairs with the three-argument
     * format overload.
     */
    public static final int ADF_REQUEST_RESULT_SUMMARY = 112;
    public static final int ADF_REQUEST_NO_RESULTS = 113;
    public static final int ADF_REQUEST_TO_BEGIN = 114;
    public static final int ADF_REQUESTS = 115;
    public static final int ADF_REQUEST_HEADER = 116;
    public static final int ADF_REQUEST_INCOMPLETE = 117;
    public static final int ADF_OPERATION_INCOMPLETE = 118;
    public static final int ADF_MESSAGE_PERCENT_TIP = 119;
    public static final int TAB_BY_ADF_REQUEST = 120;
    public static final int TAB_BY_LOG_MESSAGE = 121;


    /**
     * Returns the shared bundle loaded at class initialization, which is the same object every
     * static helper here reads from.
     */
    public static final ArrayResourceBundle getInstance()
    {
        return resources;
    }

    /**
     * Hands the backing array to the superclass, where a key's text is the element at the key's
     * index. An id outside 0 to 121 has no entry in this array.
     */
    protected Object[] getContents()
    {
        return contents;
    }

    /**
     * Goes through the loaded bundle rather than reading contents directly, so the text comes from
     * whatever bundle the loader returned for this class name.
     */
    public static String getString(int key)
    {
        return resources.getStringImpl(key);
    }

    /**
     * Reads a key's entry through the loaded bundle as a char. How a String entry becomes a char
     * is decided by the bundle's getCharImpl.
     */
    public static char getChar(int key)
    {
        return resources.getCharImpl(key);
    }

    /**
     * Reads a key's entry through the loaded bundle as an Integer, again through the bundle's own
     * implementation.
     */
    public static Integer getInteger(int key)
    {
        return resources.getIntegerImpl(key);
    }

    /**
     * This is a positional table: the trailing comment on each entry names the key constant whose
     * value is its index. For example, the eleventh entry, "Error", sits at index 10, which is
     * LOG_ANALYZER_LABEL_ERROR. Those comments are for readers only, and the order alone decides
     * which text a key gets. The comma after the last entry is legal Java and adds no element. The
     * & inside the three menu texts is stored as part of the string.
     */
    private static final Object[] contents = {
        "Analy&ze Log", // LOG_ANALYZER_ACTION_MENU
        "Open &Selected ...", // LOG_ANALYZER_ACTION_MENU_SELECTED
        "&Current in Console", // LOG_ANALYZER_ACTION_MENU_CONSOLE
        "Browse Log Files", // LOG_ANALYZER_TOOLTIP_BROWSE_BUTTON
        "Choose Log Files", // LOG_ANALYZER_LOG_FILE_BROSER_TITLE
        "Server Logs", // LOG_ANALYZER_ADRS_LOG_BUTTON
        "Help", // LOG_ANALYZER_TOOLTIP_HELP_BUTTON
        "ODL Log Level", // LOG_ANALYZER_LOG_LEVEL_ODL
        "Java Log Level", // LOG_ANALYZER_LOG_LEVEL_JAVA
        "Incident Error", // LOG_ANALYZER_LABEL_INCIDENT_ERROR
        "Error", // LOG_ANALYZER_LABEL_ERROR
        "Warning", // LOG_ANALYZER_LABEL_WARNING
        "Notification", // LOG_ANALYZER_LABEL_NOTIFICATION
        "Trace", // LOG_ANALYZER_LABEL_TRACE
        "Unknown", // LOG_ANALYZER_LABEL_UNKNOWN
        "Severe", // LOG_ANALYZER_LABEL_SEVERE
        "Info", // LOG_ANALYZER_LABEL_INFO
        "Config", // LOG_ANALYZER_LABEL_CONFIG
        "Fine", // LOG_ANALYZER_LABEL_FINE
        "Finer", // LOG_ANALYZER_LABEL_FINER
        "Finest", // LOG_ANALYZER_LABEL_FINEST
        "Log Time:", // LOG_ANALYZER_LABEL_LOG_TIME
        "Days", // LOG_ANALYZER_LABEL_LOG_TIME_DAYS
        "Hours", // LOG_ANALYZER_LABEL_LOG_TIME_HOURS
        "Minutes", // LOG_ANALYZER_LABEL_LOG_TIME_MINUTES
        "Most Recent", // LOG_ANALYZER_LABEL_TIME_MOST_RECENT
        "Most Recent:", // LOG_ANALYZER_LABEL_REQUEST_MOST_RECENT
        "Between", // LOG_ANALYZER_LABEL_TIME_BETWEEN
        "Message", // LOG_ANALYZER_LABEL_MESSAGE_TEXT
        "Message Id", // LOG_ANALYZER_LABEL_MESSAGE_ID
        "Module", // LOG_ANALYZER_LABEL_MESSAGE_MODULE
        "Application", // LOG_ANALYZER_LABEL_APPLICATION
        "User", // LOG_ANALYZER_LABEL_USER
        "ADF Message Data", // LOG_ANALYZER_LABEL_ADF_CONTEXT_DATA
        "Source Class", // LOG_ANALYZER_LABEL_SOURCE_CLASS
        "Source Method", // LOG_ANALYZER_LABEL_SOURCE_METHOD
        "Detail", // LOG_ANALYZER_LABEL_MESSAGE_DETAIL
        "Contains", // LOG_ANALYZER_LABEL_CONTAINS
        "Is", // LOG_ANALYZER_LABEL_IS
        "Begins With", // LOG_ANALYZER_LABEL_BEGINS_WITH
        "Ends With", // LOG_ANALYZER_LABEL_ENDS_WITH
        "Related", // LOG_ANALYZER_LABEL_RELATED
        "Related ...", // LOG_ANALYZER_RELATED_BUTTON_TOOLTIP
        "Related By Request", // LOG_ANALYZER_LABEL_SEARCH_BY_REQUEST
        "Related By ADF Request", // LOG_ANALYZER_LABEL_SEARCH_BY_EVENT
        "Related By Time", // LOG_ANALYZER_LABEL_SEARCH_BY_TIME
        "Results Summary", // LOG_ANALYZER_LABEL_RESULTS_SUMMARY
        "Search for messages ...", // LOG_ANALYZER_LABEL_SEARCH_PROCESS
        "Messages for {0}", // LOG_ANALYZER_LABEL_MESSAGES_ID
        "Related by Time:Before", // LOG_ANALYZER_LABEL_RELATED_BY_TIME
        "Related by Request", // LOG_ANALYZER_LABEL_RELATED_BY_REQUEST
        "Related by ADF Request", // LOG_ANALYZER_LABEL_RELATED_BY_EVENT
        "mismatch begin/end statements", // LOG_ANALYZER_BEGIN_END_MISMATCH
        "Due to a missing END log message, this ADF operation may not be correct.", // LOG_ANALYZER_BEGIN_END_MISMATCH_TOOLTIP
        "Search", // LOG_ANALYZER_LABEL_SEARCH
        "Log:", // LOG_ANALYZER_LABEL_PROJECT_SCOPE
        "Results:", // LOG_ANALYZER_LABEL_RESULTS
        "{0} found.", // LOG_ANALYZER_LABEL_FILES_FOUND
        "{0}+ found ({1} displayed).", // LOG_ANALYZER_LABEL_FILES_DISPLAYED
        "Run the search again for a complete list.", // LOG_ANALYZER_LABEL_PARTIAL_RESULTS_PROMPT
        "Partial results:", // LOG_ANALYZER_LABEL_PARTIAL_RESULTS
        "AND", // LOG_ANALYZER_LABEL_AND
        "OR", // LOG_ANALYZER_LABEL_OR
        "Add Row", // LOG_ANALYZER_TOOLTIP_ADD_BUTTON
        "Remove Row", // LOG_ANALYZER_TOOLTIP_REMOVE_BUTTON
        "Search by", // LOG_ANALYZER_QUERY_ROW_SEARCH_TYPE
        "Match type", // LOG_ANALYZER_QUERY_ROW_MATCH_CRITERIA
        "Match value", // LOG_ANALYZER_QUERY_ROW_MATCH_VALUE
        "Group by Id", // LOG_ANALYZER_QUERY_RESULTS_GROUP_BY_ID
        "1 second", // LOG_ANALYZER_RELATED_TIME_ONE_SECOND
        "3 seconds", // LOG_ANALYZER_RELATED_TIME_THREE_SECONDS
        "5 seconds", // LOG_ANALYZER_RELATED_TIME_FIVE_SECONDS
        "10 seconds", // LOG_ANALYZER_RELATED_TIME_TEN_SECONDS
        "15 seconds", // LOG_ANALYZER_RELATED_TIME_FIFTEEN_SECONDS
        "30 seconds", // LOG_ANALYZER_RELATED_TIME_THIRTY_SECONDS
        "1 minute", // LOG_ANALYZER_RELATED_TIME_ONE_MINUTE
        "5 minutes", // LOG_ANALYZER_RELATED_TIME_FIVE_MINUTES
        "10 minutes", // LOG_ANALYZER_RELATED_TIME_TEN_MINUTES
        "30 minutes", // LOG_ANALYZER_RELATED_TIME_THIRTY_MINUTES
        "1 hour", // LOG_ANALYZER_RELATED_TIME_ONE_HOUR
        "Time", // LOG_ANALYZER_TABLE_COLUMN_TIME
        "Message Id", // LOG_ANALYZER_TABLE_COLUMN_MESSAGE_ID
        "Type", // LOG_ANALYZER_TABLE_COLUMN_TYPE
        "Message", // LOG_ANALYZER_TABLE_COLUMN_MESSAGE
        "Module", // LOG_ANALYZER_TABLE_COLUMN_MODULE
        "Application", // LOG_ANALYZER_TABLE_COLUMN_APPLICATION
        "Occurrence", // LOG_ANALYZER_TABLE_COLUMN_OCCURRENCE
        "Related", // LOG_ANALYZER_TABLE_COLUMN_RELATED
        "Module:", // LOG_ANALYZER_MESSAGE_DETAILS_MODULE
        "Message:", // LOG_ANALYZER_MESSAGE_DETAILS_MESSAGE
        "Detail:", // LOG_ANALYZER_MESSAGE_DETAILS_DETAIL
        "Thread Id:", // LOG_ANALYZER_MESSAGE_DETAILS_THREAD_ID
        "Source Class:", // LOG_ANALYZER_MESSAGE_DETAILS_SRC_CLASS
        "Source Method:", // LOG_ANALYZER_MESSAGE_DETAILS_SRC_METHOD
        "Supplemental Attributes", // LOG_ANALYZER_MESSAGE_SUPPLEMENTAL_ATTRIBUTES
        "Operation not recognized.", // LOG_ANALYZER_LOAD_ERROR_OPERATION_UNKNOWN
        "The search is not valid.", // LOG_ANALYZER_EXECUTE_ERROR_RESOLVER_NOT_VALID
        "The search is not valid. The selected operation is not recognized.", // LOG_ANALYZER_EXECUTE_ERROR_OPERATION_NOT_VALID
        "The search is not valid. The parameters are not supported by the selected operation.", // LOG_ANALYZER_EXECUTE_ERROR_PARAMETERS_NOT_VALID
        "Cannot Perform Search", // LOG_ANALYZER_EXECUTE_ERROR_SEARCH_NOT_VALID
        "Select one or more files to search ", // LOG_ANALYZER_LOG_FILE_FIELD_PROMPT
        "ADF Message", // HIERARCHY_TABLE_COLUMN_ADF_MESSAGE
        "Context Data", // HIERARCHY_TABLE_COLUMN_CONTEXT_DATA
        "Time (ms)", // HIERARCHY_TABLE_COLUMN_TIME_ELAPSED
        "Long Description", // HIERARCHY_TABLE_COLUMN_LONG_DESCRIPTION
        "ADF Message Data", // ADF_MESSAGE_CONTEXT_DATA
        "ADF Message", // ADF_MESSAGE
        "Message Data", // ADF_MESSAGE_CONTEXT
        "ADF Message Data Details", // ADF_MESSAGE_DATA_DETAILS
        "Time (ms)", // ADF_MESSAGE_TIME
        "Percent", // ADF_MESSAGE_PERCENT
        "ADF Web Request: ", // ADF_WEB_REQUEST
        "{0} requests found, {1} displayed.  {2}.", // ADF_REQUEST_RESULT_SUMMARY
        "(No results.)", // ADF_REQUEST_NO_RESULTS
        "(To begin, select Oracle Diagostic Log files and search criteria then click Search button.)", // ADF_REQUEST_TO_BEGIN
        "Requests", // ADF_REQUESTS
        "Request Header", // ADF_REQUEST_HEADER
        "Unfinished request.", // ADF_REQUEST_INCOMPLETE
        "Unfinished operation.", // ADF_OPERATION_INCOMPLETE
        "Instrumented: {0}, Uninstrumented: {1}.", // ADF_MESSAGE_PERCENT_TIP
        "By ADF Request", // TAB_BY_ADF_REQUEST
        "By Log Message", // TAB_BY_LOG_MESSAGE
    };

    /**
     * Overload for any number of arguments. The fixed-arity overloads below cover one to three,
     * matching the placeholder counts used in contents, which run from {0} alone up to {0} through
     * {2}.
     */
    public static String format(int id, Object[] args)
    {
        return resources.formatImpl(id, args);
    }

    /**
     * Pairs with single-placeholder texts, such as LOG_ANALYZER_LABEL_MESSAGES_ID's "Messages for
     * {0}".
     */
    public static String format(int id, Object arg0)
    {
        return resources.formatImpl(id, arg0);
    }

    /**
     * Pairs with two-placeholder texts, such as ADF_MESSAGE_PERCENT_TIP's "Instrumented: {0},
     * Uninstrumented: {1}.".
     */
    public static String format(int id, Object arg0, Object arg1)
    {
        return resources.formatImpl(id, arg0, arg1);
    }

    /**
     * Pairs with the one three-placeholder text, ADF_REQUEST_RESULT_SUMMARY, which takes the
     * request count, the displayed count and a trailing phrase.
     */
    public static String format(int id, Object arg0, Object arg1, Object arg2)
    {
        return resources.formatImpl(id, arg0, arg1, arg2);
    }
}
