/*
 * Holds the English text for a log analyzer's menus, buttons, labels, table columns, error
 * messages and result summaries. The data is one static Object array of 122 strings. Each public
 * int constant is the array index of its string, and getContents hands the whole array to the
 * ArrayResourceBundle base class. Each constant's number must match its string's position in the
 * array. Adding, removing or moving a string without renumbering every constant after it makes
 * lookups return a neighbouring string. Some strings carry placeholders such as {0}, {1} and {2},
 * which are left in the text for callers to fill.
 */
package oracle.adf.logging.dt.analyzer.res;

import oracle.ide.util.ArrayResourceBundle;

/**
 * Every ID is a compile-time int constant, so the index is fixed into any code that uses it.
 * Renumbering an ID changes which string that code gets unless that code is rebuilt too. The valid
 * IDs run from LOG_ANALYZER_ACTION_MENU at 0 to TAB_BY_LOG_MESSAGE at 121, with no gaps or
 * repeats. Some texts appear under more than one ID, such as "Message Id" at 29 and 81 and "Time
 * (ms)" at 103 and 109. Each such ID points at its own array slot, so editing one slot leaves the
 * other unchanged.
 */
public final class LogAnalyzerArb_en extends ArrayResourceBundle {
	/**
	 * Overrides the base-class hook that supplies this bundle's strings. Any number used to look
	 * up a string is a position in the returned array. For example, LOG_ANALYZER_LABEL_WARNING is
	 * 11, and slot 11 holds "Warning". A number below 0 or above 121 has no slot in this array.
	 */
	protected Object[] getContents() {
		// Returns the shared static array itself, not a new array, so every call and every
		// instance see the same entries. The field is declared further down, but static
		// initialization finishes before any instance method can run. Because of that, the array
		// is already filled here and is never null.
		return contents;
	}

	/* Start of Resource ID list */
	/**
	 * <p><b>Analy&amp;ze Log</b>
	 */
	public static final int LOG_ANALYZER_ACTION_MENU = 0;
	
	/**
	 * <p><b>Open &amp;Selected ...</b>
	 */
	public static final int LOG_ANALYZER_ACTION_MENU_SELECTED = 1;
	
	/**
	 * <p><b>&amp;Current in Console</b>
	 */
	public static final int LOG_ANALYZER_ACTION_MENU_CONSOLE = 2;
	
	/**
	 * <p><b>Browse Log Files</b>
	 */
	public static final int LOG_ANALYZER_TOOLTIP_BROWSE_BUTTON = 3;
	
	/**
	 * <p><b>Choose Log Files</b>
	 */
	public static final int LOG_ANALYZER_LOG_FILE_BROSER_TITLE = 4;
	
	/**
	 * <p><b>Server Logs</b>
	 */
	public static final int LOG_ANALYZER_ADRS_LOG_BUTTON = 5;
	
	/**
	 * <p><b>Help</b>
	 */
	public static final int LOG_ANALYZER_TOOLTIP_HELP_BUTTON = 6;
	
	/**
	 * <p><b>ODL Log Level</b>
	 */
	public static final int LOG_ANALYZER_LOG_LEVEL_ODL = 7;
	
	/**
	 * <p><b>Java Log Level</b>
	 */
	public static final int LOG_ANALYZER_LOG_LEVEL_JAVA = 8;
	
	/**
	 * <p><b>Incident Error</b>
	 */
	public static final int LOG_ANALYZER_LABEL_INCIDENT_ERROR = 9;
	
	/**
	 * <p><b>Error</b>
	 */
	public static final int LOG_ANALYZER_LABEL_ERROR = 10;
	
	/**
	 * <p><b>Warning</b>
	 */
	public static final int LOG_ANALYZER_LABEL_WARNING = 11;
	
	/**
	 * <p><b>Notification</b>
	 */
	public static final int LOG_ANALYZER_LABEL_NOTIFICATION = 12;
	
	/**
	 * <p><b>Trace</b>
	 */
	public static final int LOG_ANALYZER_LABEL_TRACE = 13;
	
	/**
	 * <p><b>Unknown</b>
	 */
	public static final int LOG_ANALYZER_LABEL_UNKNOWN = 14;
	
	/**
	 * <p><b>Severe</b>
	 */
	public static final int LOG_ANALYZER_LABEL_SEVERE = 15;
	
	/**
	 * <p><b>Info</b>
	 */
	public static final int LOG_ANALYZER_LABEL_INFO = 16;
	
	/**
	 * <p><b>Config</b>
	 */
	public static final int LOG_ANALYZER_LABEL_CONFIG = 17;
	
	/**
	 * <p><b>Fine</b>
	 */
	public static final int LOG_ANALYZER_LABEL_FINE = 18;
	
	/**
	 * <p><b>Finer</b>
	 */
	public static final int LOG_ANALYZER_LABEL_FINER = 19;
	
	/**
	 * <p><b>Finest</b>
	 */
	public static final int LOG_ANALYZER_LABEL_FINEST = 20;
	
	/**
	 * <p><b>Log Time:</b>
	 */
	public static final int LOG_ANALYZER_LABEL_LOG_TIME = 21;
	
	/**
	 * <p><b>Days</b>
	 */
	public static final int LOG_ANALYZER_LABEL_LOG_TIME_DAYS = 22;
	
	/**
	 * <p><b>Hours</b>
	 */
	public static final int LOG_ANALYZER_LABEL_LOG_TIME_HOURS = 23;
	
	/**
	 * <p><b>Minutes</b>
	 */
	public static final int LOG_ANALYZER_LABEL_LOG_TIME_MINUTES = 24;
	
	/**
	 * <p><b>Most Recent</b>
	 */
	public static final int LOG_ANALYZER_LABEL_TIME_MOST_RECENT = 25;
	
	/**
	 * <p><b>Most Recent:</b>
	 */
	public static final int LOG_ANALYZER_LABEL_REQUEST_MOST_RECENT = 26;
	
	/**
	 * <p><b>Between</b>
	 */
	public static final int LOG_ANALYZER_LABEL_TIME_BETWEEN = 27;
	
	/**
	 * <p><b>Message</b>
	 */
	public static final int LOG_ANALYZER_LABEL_MESSAGE_TEXT = 28;
	
	/**
	 * <p><b>Message Id</b>
	 */
	public static final int LOG_ANALYZER_LABEL_MESSAGE_ID = 29;
	
	/**
	 * <p><b>Module</b>
	 */
	public static final int LOG_ANALYZER_LABEL_MESSAGE_MODULE = 30;
	
	/**
	 * <p><b>Application</b>
	 */
	public static final int LOG_ANALYZER_LABEL_APPLICATION = 31;
	
	/**
	 * <p><b>User</b>
	 */
	public static final int LOG_ANALYZER_LABEL_USER = 32;
	
	/**
	 * <p><b>ADF Message Data</b>
	 */
	public static final int LOG_ANALYZER_LABEL_ADF_CONTEXT_DATA = 33;
	
	/**
	 * <p><b>Source Class</b>
	 */
	public static final int LOG_ANALYZER_LABEL_SOURCE_CLASS = 34;
	
	/**
	 * <p><b>Source Method</b>
	 */
	public static final int LOG_ANALYZER_LABEL_SOURCE_METHOD = 35;
	
	/**
	 * <p><b>Detail</b>
	 */
	public static final int LOG_ANALYZER_LABEL_MESSAGE_DETAIL = 36;
	
	/**
	 * <p><b>Contains</b>
	 */
	public static final int LOG_ANALYZER_LABEL_CONTAINS = 37;
	
	/**
	 * <p><b>Is</b>
	 */
	public static final int LOG_ANALYZER_LABEL_IS = 38;
	
	/**
	 * <p><b>Begins With</b>
	 */
	public static final int LOG_ANALYZER_LABEL_BEGINS_WITH = 39;
	
	/**
	 * <p><b>Ends With</b>
	 */
	public static final int LOG_ANALYZER_LABEL_ENDS_WITH = 40;
	
	/**
	 * <p><b>Related</b>
	 */
	public static final int LOG_ANALYZER_LABEL_RELATED = 41;
	
	/**
	 * <p><b>Related ...</b>
	 */
	public static final int LOG_ANALYZER_RELATED_BUTTON_TOOLTIP = 42;
	
	/**
	 * <p><b>Related By Request</b>
	 */
	public static final int LOG_ANALYZER_LABEL_SEARCH_BY_REQUEST = 43;
	
	/**
	 * <p><b>Related By ADF Request</b>
	 */
	public static final int LOG_ANALYZER_LABEL_SEARCH_BY_EVENT = 44;
	
	/**
	 * <p><b>Related By Time</b>
	 */
	public static final int LOG_ANALYZER_LABEL_SEARCH_BY_TIME = 45;
	
	/**
	 * <p><b>Results Summary</b>
	 */
	public static final int LOG_ANALYZER_LABEL_RESULTS_SUMMARY = 46;
	
	/**
	 * <p><b>Search for messages ...</b>
	 */
	public static final int LOG_ANALYZER_LABEL_SEARCH_PROCESS = 47;
	
	/**
	 * <p><b>Messages for {0}</b>
	 */
	public static final int LOG_ANALYZER_LABEL_MESSAGES_ID = 48;
	
	/**
	 * <p><b>Related by Time:Before</b>
	 */
	public static final int LOG_ANALYZER_LABEL_RELATED_BY_TIME = 49;
	
	/**
	 * <p><b>Related by Request</b>
	 */
	public static final int LOG_ANALYZER_LABEL_RELATED_BY_REQUEST = 50;
	
	/**
	 * <p><b>Related by ADF Request</b>
	 */
	public static final int LOG_ANALYZER_LABEL_RELATED_BY_EVENT = 51;
	
	/**
	 * <p><b>mismatch begin/end statements</b>
	 */
	public static final int LOG_ANALYZER_BEGIN_END_MISMATCH = 52;
	
	/**
	 * <p><b>Due to a missing END log message, this ADF operation may not be correct.</b>
	 */
	public static final int LOG_ANALYZER_BEGIN_END_MISMATCH_TOOLTIP = 53;
	
	/**
	 * <p><b>Search</b>
	 */
	public static final int LOG_ANALYZER_LABEL_SEARCH = 54;
	
	/**
	 * <p><b>Log:</b>
	 */
	public static final int LOG_ANALYZER_LABEL_PROJECT_SCOPE = 55;
	
	/**
	 * <p><b>Results:</b>
	 */
	public static final int LOG_ANALYZER_LABEL_RESULTS = 56;
	
	/**
	 * <p><b>{0} found.</b>
	 */
	public static final int LOG_ANALYZER_LABEL_FILES_FOUND = 57;
	
	/**
	 * <p><b>{0}+ found ({1} displayed).</b>
	 */
	public static final int LOG_ANALYZER_LABEL_FILES_DISPLAYED = 58;
	
	/**
	 * <p><b>Run the search again for a complete list.</b>
	 */
	public static final int LOG_ANALYZER_LABEL_PARTIAL_RESULTS_PROMPT = 59;
	
	/**
	 * <p><b>Partial results:</b>
	 */
	public static final int LOG_ANALYZER_LABEL_PARTIAL_RESULTS = 60;
	
	/**
	 * <p><b>AND</b>
	 */
	public static final int LOG_ANALYZER_LABEL_AND = 61;
	
	/**
	 * <p><b>OR</b>
	 */
	public static final int LOG_ANALYZER_LABEL_OR = 62;
	
	/**
	 * <p><b>Add Row</b>
	 */
	public static final int LOG_ANALYZER_TOOLTIP_ADD_BUTTON = 63;
	
	/**
	 * <p><b>Remove Row</b>
	 */
	public static final int LOG_ANALYZER_TOOLTIP_REMOVE_BUTTON = 64;
	
	/**
	 * <p><b>Search by</b>
	 */
	public static final int LOG_ANALYZER_QUERY_ROW_SEARCH_TYPE = 65;
	
	/**
	 * <p><b>Match type</b>
	 */
	public static final int LOG_ANALYZER_QUERY_ROW_MATCH_CRITERIA = 66;
	
	/**
	 * <p><b>Match value</b>
	 */
	public static final int LOG_ANALYZER_QUERY_ROW_MATCH_VALUE = 67;
	
	/**
	 * <p><b>Group by Id</b>
	 */
	public static final int LOG_ANALYZER_QUERY_RESULTS_GROUP_BY_ID = 68;
	
	/**
	 * <p><b>1 second</b>
	 */
	public static final int LOG_ANALYZER_RELATED_TIME_ONE_SECOND = 69;
	
	/**
	 * <p><b>3 seconds</b>
	 */
	public static final int LOG_ANALYZER_RELATED_TIME_THREE_SECONDS = 70;
	
	/**
	 * <p><b>5 seconds</b>
	 */
	public static final int LOG_ANALYZER_RELATED_TIME_FIVE_SECONDS = 71;
	
	/**
	 * <p><b>10 seconds</b>
	 */
	public static final int LOG_ANALYZER_RELATED_TIME_TEN_SECONDS = 72;
	
	/**
	 * <p><b>15 seconds</b>
	 */
	public static final int LOG_ANALYZER_RELATED_TIME_FIFTEEN_SECONDS = 73;
	
	/**
	 * <p><b>30 seconds</b>
	 */
	public static final int LOG_ANALYZER_RELATED_TIME_THIRTY_SECONDS = 74;
	
	/**
	 * <p><b>1 minute</b>
	 */
	public static final int LOG_ANALYZER_RELATED_TIME_ONE_MINUTE = 75;
	
	/**
	 * <p><b>5 minutes</b>
	 */
	public static final int LOG_ANALYZER_RELATED_TIME_FIVE_MINUTES = 76;
	
	/**
	 * <p><b>10 minutes</b>
	 */
	public static final int LOG_ANALYZER_RELATED_TIME_TEN_MINUTES = 77;
	
	/**
	 * <p><b>30 minutes</b>
	 */
	public static final int LOG_ANALYZER_RELATED_TIME_THIRTY_MINUTES = 78;
	
	/**
	 * <p><b>1 hour</b>
	 */
	public static final int LOG_ANALYZER_RELATED_TIME_ONE_HOUR = 79;
	
	/**
	 * <p><b>Time</b>
	 */
	public static final int LOG_ANALYZER_TABLE_COLUMN_TIME = 80;
	
	/**
	 * <p><b>Message Id</b>
	 */
	public static final int LOG_ANALYZER_TABLE_COLUMN_MESSAGE_ID = 81;
	
	/**
	 * <p><b>Type</b>
	 */
	public static final int LOG_ANALYZER_TABLE_COLUMN_TYPE = 82;
	
	/**
	 * <p><b>Message</b>
	 */
	public static final int LOG_ANALYZER_TABLE_COLUMN_MESSAGE = 83;
	
	/**
	 * <p><b>Module</b>
	 */
	public static final int LOG_ANALYZER_TABLE_COLUMN_MODULE = 84;
	
	/**
	 * <p><b>Application</b>
	 */
	public static final int LOG_ANALYZER_TABLE_COLUMN_APPLICATION = 85;
	
	/**
	 * <p><b>Occurrence</b>
	 */
	public static final int LOG_ANALYZER_TABLE_COLUMN_OCCURRENCE = 86;
	
	/**
	 * <p><b>Related</b>
	 */
	public static final int LOG_ANALYZER_TABLE_COLUMN_RELATED = 87;
	
	/**
	 * <p><b>Module:</b>
	 */
	public static final int LOG_ANALYZER_MESSAGE_DETAILS_MODULE = 88;
	
	/**
	 * <p><b>Message:</b>
	 */
	public static final int LOG_ANALYZER_MESSAGE_DETAILS_MESSAGE = 89;
	
	/**
	 * <p><b>Detail:</b>
	 */
	public static final int LOG_ANALYZER_MESSAGE_DETAILS_DETAIL = 90;
	
	/**
	 * <p><b>Thread Id:</b>
	 */
	public static final int LOG_ANALYZER_MESSAGE_DETAILS_THREAD_ID = 91;
	
	/**
	 * <p><b>Source Class:</b>
	 */
	public static final int LOG_ANALYZER_MESSAGE_DETAILS_SRC_CLASS = 92;
	
	/**
	 * <p><b>Source Method:</b>
	 */
	public static final int LOG_ANALYZER_MESSAGE_DETAILS_SRC_METHOD = 93;
	
	/**
	 * <p><b>Supplemental Attributes</b>
	 */
	public static final int LOG_ANALYZER_MESSAGE_SUPPLEMENTAL_ATTRIBUTES = 94;
	
	/**
	 * <p><b>Operation not recognized.</b>
	 */
	public static final int LOG_ANALYZER_LOAD_ERROR_OPERATION_UNKNOWN = 95;
	
	/**
	 * <p><b>The search is not valid.</b>
	 */
	public static final int LOG_ANALYZER_EXECUTE_ERROR_RESOLVER_NOT_VALID = 96;
	
	/**
	 * <p><b>The search is not valid. The selected operation is not recognized.</b>
	 */
	public static final int LOG_ANALYZER_EXECUTE_ERROR_OPERATION_NOT_VALID = 97;
	
	/**
	 * <p><b>The search is not valid. The parameters are not supported by the selected operation.</b>
	 */
	public static final int LOG_ANALYZER_EXECUTE_ERROR_PARAMETERS_NOT_VALID = 98;
	
	/**
	 * <p><b>Cannot Perform Search</b>
	 */
	public static final int LOG_ANALYZER_EXECUTE_ERROR_SEARCH_NOT_VALID = 99;
	
	/**
	 * <p><b>Select one or more files to search </b>
	 */
	public static final int LOG_ANALYZER_LOG_FILE_FIELD_PROMPT = 100;
	
	/**
	 * <p><b>ADF Message</b>
	 */
	public static final int HIERARCHY_TABLE_COLUMN_ADF_MESSAGE = 101;
	
	/**
	 * <p><b>Context Data</b>
	 */
	public static final int HIERARCHY_TABLE_COLUMN_CONTEXT_DATA = 102;
	
	/**
	 * <p><b>Time (ms)</b>
	 */
	public static final int HIERARCHY_TABLE_COLUMN_TIME_ELAPSED = 103;
	
	/**
	 * <p><b>Long Description</b>
	 */
	public static final int HIERARCHY_TABLE_COLUMN_LONG_DESCRIPTION = 104;
	
	/**
	 * <p><b>ADF Message Data</b>
	 */
	public static final int ADF_MESSAGE_CONTEXT_DATA = 105;
	
	/**
	 * <p><b>ADF Message</b>
	 */
	public static final int ADF_MESSAGE = 106;
	
	/**
	 * <p><b>Message Data</b>
	 */
	public static final int ADF_MESSAGE_CONTEXT = 107;
	
	/**
	 * <p><b>ADF Message Data Details</b>
	 */
	public static final int ADF_MESSAGE_DATA_DETAILS = 108;
	
	/**
	 * <p><b>Time (ms)</b>
	 */
	public static final int ADF_MESSAGE_TIME = 109;
	
	/**
	 * <p><b>Percent</b>
	 */
	public static final int ADF_MESSAGE_PERCENT = 110;
	
	/**
	 * <p><b>ADF Web Request: </b>
	 */
	public static final int ADF_WEB_REQUEST = 111;
	
	/**
	 * <p><b>{0} requests found, {1} displayed.  {2}.</b>
	 */
	public static final int ADF_REQUEST_RESULT_SUMMARY = 112;
	
	/**
	 * <p><b>(No results.)</b>
	 */
	public static final int ADF_REQUEST_NO_RESULTS = 113;
	
	/**
	 * <p><b>(To begin, select Oracle Diagostic Log files and search criteria then click Search button.)</b>
	 */
	public static final int ADF_REQUEST_TO_BEGIN = 114;
	
	/**
	 * <p><b>Requests</b>
	 */
	public static final int ADF_REQUESTS = 115;
	
	/**
	 * <p><b>Request Header</b>
	 */
	public static final int ADF_REQUEST_HEADER = 116;
	
	/**
	 * <p><b>Unfinished request.</b>
	 */
	public static final int ADF_REQUEST_INCOMPLETE = 117;
	
	/**
	 * <p><b>Unfinished operation.</b>
	 */
	public static final int ADF_OPERATION_INCOMPLETE = 118;
	
	/**
	 * <p><b>Instrumented: {0}, Uninstrumented: {1}.</b>
	 */
	public static final int ADF_MESSAGE_PERCENT_TIP = 119;
	
	/**
	 * <p><b>By ADF Request</b>
	 */
	public static final int TAB_BY_ADF_REQUEST = 120;
	
	/**
	 * <p><b>By Log Message</b>
	 */
	public static final int TAB_BY_LOG_MESSAGE = 121;
	
	/* End of Resource ID list */
	
	private static final Object[] contents =
	{
		// LOCALIZE THIS
		"Analy&ze Log",                                                                                       //LOG_ANALYZER_ACTION_MENU(0)
		"Open &Selected ...",                                                                                 //LOG_ANALYZER_ACTION_MENU_SELECTED(1)
		"&Current in Console",                                                                                //LOG_ANALYZER_ACTION_MENU_CONSOLE(2)
		"Browse Log Files",                                                                                   //LOG_ANALYZER_TOOLTIP_BROWSE_BUTTON(3)
		"Choose Log Files",                                                                                   //LOG_ANALYZER_LOG_FILE_BROSER_TITLE(4)
		"Server Logs",                                                                                        //LOG_ANALYZER_ADRS_LOG_BUTTON(5)
		"Help",                                                                                               //LOG_ANALYZER_TOOLTIP_HELP_BUTTON(6)
		"ODL Log Level",                                                                                      //LOG_ANALYZER_LOG_LEVEL_ODL(7)
		"Java Log Level",                                                                                     //LOG_ANALYZER_LOG_LEVEL_JAVA(8)
		"Incident Error",                                                                                     //LOG_ANALYZER_LABEL_INCIDENT_ERROR(9)
		"Error",                                                                                              //LOG_ANALYZER_LABEL_ERROR(10)
		"Warning",                                                                                            //LOG_ANALYZER_LABEL_WARNING(11)
		"Notification",                                                                                       //LOG_ANALYZER_LABEL_NOTIFICATION(12)
		"Trace",                                                                                              //LOG_ANALYZER_LABEL_TRACE(13)
		"Unknown",                                                                                            //LOG_ANALYZER_LABEL_UNKNOWN(14)
		"Severe",                                                                                             //LOG_ANALYZER_LABEL_SEVERE(15)
		"Info",                                                                                               //LOG_ANALYZER_LABEL_INFO(16)
		"Config",                                                                                             //LOG_ANALYZER_LABEL_CONFIG(17)
		"Fine",                                                                                               //LOG_ANALYZER_LABEL_FINE(18)
		"Finer",                                                                                              //LOG_ANALYZER_LABEL_FINER(19)
		"Finest",                                                                                             //LOG_ANALYZER_LABEL_FINEST(20)
		"Log Time:",                                                                                          //LOG_ANALYZER_LABEL_LOG_TIME(21)
		"Days",                                                                                               //LOG_ANALYZER_LABEL_LOG_TIME_DAYS(22)
		"Hours",                                                                                              //LOG_ANALYZER_LABEL_LOG_TIME_HOURS(23)
		"Minutes",                                                                                            //LOG_ANALYZER_LABEL_LOG_TIME_MINUTES(24)
		"Most Recent",                                                                                        //LOG_ANALYZER_LABEL_TIME_MOST_RECENT(25)
		"Most Recent:",                                                                                       //LOG_ANALYZER_LABEL_REQUEST_MOST_RECENT(26)
		"Between",                                                                                            //LOG_ANALYZER_LABEL_TIME_BETWEEN(27)
		"Message",                                                                                            //LOG_ANALYZER_LABEL_MESSAGE_TEXT(28)
		"Message Id",                                                                                         //LOG_ANALYZER_LABEL_MESSAGE_ID(29)
		"Module",                                                                                             //LOG_ANALYZER_LABEL_MESSAGE_MODULE(30)
		"Application",                                                                                        //LOG_ANALYZER_LABEL_APPLICATION(31)
		"User",                                                                                               //LOG_ANALYZER_LABEL_USER(32)
		"ADF Message Data",                                                                                   //LOG_ANALYZER_LABEL_ADF_CONTEXT_DATA(33)
		"Source Class",                                                                                       //LOG_ANALYZER_LABEL_SOURCE_CLASS(34)
		"Source Method",                                                                                      //LOG_ANALYZER_LABEL_SOURCE_METHOD(35)
		"Detail",                                                                                             //LOG_ANALYZER_LABEL_MESSAGE_DETAIL(36)
		"Contains",                                                                                           //LOG_ANALYZER_LABEL_CONTAINS(37)
		"Is",                                                                                                 //LOG_ANALYZER_LABEL_IS(38)
		"Begins With",                                                                                        //LOG_ANALYZER_LABEL_BEGINS_WITH(39)
		"Ends With",                                                                                          //LOG_ANALYZER_LABEL_ENDS_WITH(40)
		"Related",                                                                                            //LOG_ANALYZER_LABEL_RELATED(41)
		"Related ...",                                                                                        //LOG_ANALYZER_RELATED_BUTTON_TOOLTIP(42)
		"Related By Request",                                                                                 //LOG_ANALYZER_LABEL_SEARCH_BY_REQUEST(43)
		"Related By ADF Request",                                                                             //LOG_ANALYZER_LABEL_SEARCH_BY_EVENT(44)
		"Related By Time",                                                                                    //LOG_ANALYZER_LABEL_SEARCH_BY_TIME(45)
		"Results Summary",                                                                                    //LOG_ANALYZER_LABEL_RESULTS_SUMMARY(46)
		"Search for messages ...",                                                                            //LOG_ANALYZER_LABEL_SEARCH_PROCESS(47)
		"Messages for {0}",                                                                                   //LOG_ANALYZER_LABEL_MESSAGES_ID(48)
		"Related by Time:Before",                                                                             //LOG_ANALYZER_LABEL_RELATED_BY_TIME(49)
		"Related by Request",                                                                                  //LOG_ANALYZER_LABEL_RELATED_BY_REQUEST(50)
		"Related by ADF Request",                                                                             //LOG_ANALYZER_LABEL_RELATED_BY_EVENT(51)
		"mismatch begin/end statements",                                                                      //LOG_ANALYZER_BEGIN_END_MISMATCH(52)
		"Due to a missing END log message, this ADF operation may not be correct.",                           //LOG_ANALYZER_BEGIN_END_MISMATCH_TOOLTIP(53)
		"Search",                                                                                             //LOG_ANALYZER_LABEL_SEARCH(54)
		"Log:",                                                                                               //LOG_ANALYZER_LABEL_PROJECT_SCOPE(55)
		"Results:",                                                                                           //LOG_ANALYZER_LABEL_RESULTS(56)
		"{0} found.",                                                                                         //LOG_ANALYZER_LABEL_FILES_FOUND(57)
		"{0}+ found ({1} displayed).",                                                                        //LOG_ANALYZER_LABEL_FILES_DISPLAYED(58)
		"Run the search again for a complete list.",                                                          //LOG_ANALYZER_LABEL_PARTIAL_RESULTS_PROMPT(59)
		"Partial results:",                                                                                   //LOG_ANALYZER_LABEL_PARTIAL_RESULTS(60)
		"AND",                                                                                                //LOG_ANALYZER_LABEL_AND(61)
		"OR",                                                                                                 //LOG_ANALYZER_LABEL_OR(62)
		"Add Row",                                                                                            //LOG_ANALYZER_TOOLTIP_ADD_BUTTON(63)
		"Remove Row",                                                                                         //LOG_ANALYZER_TOOLTIP_REMOVE_BUTTON(64)
		"Search by",                                                                                          //LOG_ANALYZER_QUERY_ROW_SEARCH_TYPE(65)
		"Match type",                                                                                         //LOG_ANALYZER_QUERY_ROW_MATCH_CRITERIA(66)
		"Match value",                                                                                        //LOG_ANALYZER_QUERY_ROW_MATCH_VALUE(67)
		"Group by Id",                                                                                        //LOG_ANALYZER_QUERY_RESULTS_GROUP_BY_ID(68)
		"1 second",                                                                                           //LOG_ANALYZER_RELATED_TIME_ONE_SECOND(69)
		"3 seconds",                                                                                          //LOG_ANALYZER_RELATED_TIME_THREE_SECONDS(70)
		"5 seconds",                                                                                          //LOG_ANALYZER_RELATED_TIME_FIVE_SECONDS(71)
		"10 seconds",                                                                                         //LOG_ANALYZER_RELATED_TIME_TEN_SECONDS(72)
		"15 seconds",                                                                                         //LOG_ANALYZER_RELATED_TIME_FIFTEEN_SECONDS(73)
		"30 seconds",                                                                                         //LOG_ANALYZER_RELATED_TIME_THIRTY_SECONDS(74)
		"1 minute",                                                                                           //LOG_ANALYZER_RELATED_TIME_ONE_MINUTE(75)
		"5 minutes",                                                                                          //LOG_ANALYZER_RELATED_TIME_FIVE_MINUTES(76)
		"10 minutes",                                                                                         //LOG_ANALYZER_RELATED_TIME_TEN_MINUTES(77)
		"30 minutes",                                                                                         //LOG_ANALYZER_RELATED_TIME_THIRTY_MINUTES(78)
		"1 hour",                                                                                             //LOG_ANALYZER_RELATED_TIME_ONE_HOUR(79)
		"Time",                                                                                               //LOG_ANALYZER_TABLE_COLUMN_TIME(80)
		"Message Id",                                                                                         //LOG_ANALYZER_TABLE_COLUMN_MESSAGE_ID(81)
		"Type",                                                                                               //LOG_ANALYZER_TABLE_COLUMN_TYPE(82)
		"Message",                                                                                            //LOG_ANALYZER_TABLE_COLUMN_MESSAGE(83)
		"Module",                                                                                             //LOG_ANALYZER_TABLE_COLUMN_MODULE(84)
		"Application",                                                                                        //LOG_ANALYZER_TABLE_COLUMN_APPLICATION(85)
		"Occurrence",                                                                                         //LOG_ANALYZER_TABLE_COLUMN_OCCURRENCE(86)
		"Related",                                                                                            //LOG_ANALYZER_TABLE_COLUMN_RELATED(87)
		"Module:",                                                                                            //LOG_ANALYZER_MESSAGE_DETAILS_MODULE(88)
		"Message:",                                                                                           //LOG_ANALYZER_MESSAGE_DETAILS_MESSAGE(89)
		"Detail:",                                                                                            //LOG_ANALYZER_MESSAGE_DETAILS_DETAIL(90)
		"Thread Id:",                                                                                         //LOG_ANALYZER_MESSAGE_DETAILS_THREAD_ID(91)
		"Source Class:",                                                                                      //LOG_ANALYZER_MESSAGE_DETAILS_SRC_CLASS(92)
		"Source Method:",                                                                                     //LOG_ANALYZER_MESSAGE_DETAILS_SRC_METHOD(93)
		"Supplemental Attributes",                                                                            //LOG_ANALYZER_MESSAGE_SUPPLEMENTAL_ATTRIBUTES(94)
		"Operation not recognized.",                                                                          //LOG_ANALYZER_LOAD_ERROR_OPERATION_UNKNOWN(95)
		"The search is not valid.",                                                                           //LOG_ANALYZER_EXECUTE_ERROR_RESOLVER_NOT_VALID(96)
		"The search is not valid. The selected operation is not recognized.",                                 //LOG_ANALYZER_EXECUTE_ERROR_OPERATION_NOT_VALID(97)
		"The search is not valid. The parameters are not supported by the selected operation.",               //LOG_ANALYZER_EXECUTE_ERROR_PARAMETERS_NOT_VALID(98)
		"Cannot Perform Search",                                                                              //LOG_ANALYZER_EXECUTE_ERROR_SEARCH_NOT_VALID(99)
		"Select one or more files to search ",                                                                //LOG_ANALYZER_LOG_FILE_FIELD_PROMPT(100)
		"ADF Message",                                                                                        //HIERARCHY_TABLE_COLUMN_ADF_MESSAGE(101)
		"Context Data",                                                                                       //HIERARCHY_TABLE_COLUMN_CONTEXT_DATA(102)
		"Time (ms)",                                                                                          //HIERARCHY_TABLE_COLUMN_TIME_ELAPSED(103)
		"Long Description",                                                                                   //HIERARCHY_TABLE_COLUMN_LONG_DESCRIPTION(104)
		"ADF Message Data",                                                                                   //ADF_MESSAGE_CONTEXT_DATA(105)
		"ADF Message",                                                                                        //ADF_MESSAGE(106)
		"Message Data",                                                                                       //ADF_MESSAGE_CONTEXT(107)
		"ADF Message Data Details",                                                                           //ADF_MESSAGE_DATA_DETAILS(108)
		"Time (ms)",                                                                                          //ADF_MESSAGE_TIME(109)
		"Percent",                                                                                            //ADF_MESSAGE_PERCENT(110)
		"ADF Web Request: ",                                                                                  //ADF_WEB_REQUEST(111)
		"{0} requests found, {1} displayed.  {2}.",                                                           //ADF_REQUEST_RESULT_SUMMARY(112)
		"(No results.)",                                                                                      //ADF_REQUEST_NO_RESULTS(113)
		"(To begin, select Oracle Diagostic Log files and search criteria then click Search button.)",       //ADF_REQUEST_TO_BEGIN(114)
		"Requests",                                                                                           //ADF_REQUESTS(115)
		"Request Header",                                                                                     //ADF_REQUEST_HEADER(116)
		"Unfinished request.",                                                                                //ADF_REQUEST_INCOMPLETE(117)
		"Unfinished operation.",                                                                              //ADF_OPERATION_INCOMPLETE(118)
		"Instrumented: {0}, Uninstrumented: {1}.",                                                            //ADF_MESSAGE_PERCENT_TIP(119)
		"By ADF Request",                                                                                     //TAB_BY_ADF_REQUEST(120)
		"By Log Message",                                                                                     //TAB_BY_LOG_MESSAGE(121)
		// END OF MATERIAL TO LOCALIZE
	};
}
