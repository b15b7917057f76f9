/*
 * Holds an English copy of the logging configuration editor's text table: the same 54 int ids as
 * LogConfigArb, numbered 0 to 53, and a contents array whose entries equal that class's, entry for
 * entry. Unlike LogConfigArb it has no static accessors and no loaded-bundle field; its only
 * behaviour is getContents, so its strings are reached through a bundle instance by index. Any id
 * or entry that is added, removed or moved in one class must be mirrored in the other, or the same
 * id would select different text.
 */
package oracle.adf.logging.dt.config.res;

import oracle.ide.util.ArrayResourceBundle;

/**
 * Extends ArrayResourceBundle like LogConfigArb does, so an instance can be used wherever that
 * bundle type is expected, and it answers lookups from its own contents.
 */
public final class LogConfigArb_en extends ArrayResourceBundle {
  /**
   * These ids repeat LogConfigArb's numbering value for value. Because they are compile-time
   * constants, code that uses either class gets the literal number, so a mismatch between the two
   * classes would silently pick a different string rather than fail. For example, ADD_LOGGER_HINT
   * is 31 in both.
   */
  public static final int LOGGING_CONFIGURATION_MENU                  = 0;
  /**
   * This id, HANDLER_HEADER_DESC, LOGGER_ADRS_STARTING and LOGGER_ADRS_STOPPING select entries
   * with a {0} placeholder, which a formatting call fills with one argument.
   */
  public static final int LOGGING_CONFIGURATION_MENU_ADRS             = 1;
  public static final int LOGGING_CONFIGRATION_PAGE_DESC              = 2;
  public static final int LOGGING_CONFIGRATION_DESCR                  = 3;
  public static final int LOGGING_CONFIGRATION_DESCR_RUNTIME          = 4;
  public static final int LOG_CONFIG_TOOLTIP_HELP_BUTTON              = 5;
  public static final int LOG_CONFIG_EDITOR_OVERVIEW                  = 6;
  public static final int LOGGER_LABEL                                = 7;
  public static final int HIDE_TRANSIENT_LOGGERS_LABEL                = 8;
  public static final int ODL_LOG_LEVELS                              = 9;
  public static final int JAVA_LOG_LEVELS                             = 10;
  public static final int ADD_LOGGER_MENU_TOOLTIP                     = 11;
  public static final int ADD_TRANSIENT_LOGGER_MENU                   = 12;
  public static final int ADD_TRANSIENT_LOGGER_TITLE                  = 13;
  public static final int ADD_TRANSIENT_LOGGER_DESC                   = 14;
  public static final int ADD_PERSISTENT_LOGGER_TITLE                 = 15;
  public static final int ADD_PERSISTENT_LOGGER_DESC                  = 16;
  public static final int ADD_PERSISTENT_LOGGER_MENU                  = 17;
  public static final int ADD_PERSISTENT_LOGGER_DESC_RUNTIME          = 18;
  public static final int DELETE_LOGGER_TOOLTIP                       = 19;
  public static final int LOGGING_CONFIGRATION_HANDLER_DESC           = 20;
  public static final int NO_HANDLER_INSTRUCTION                      = 21;
  public static final int USE_PARENT_HANDLER                          = 22;
  public static final int HANDLER_TITLE                               = 23;
  public static final int HANDLER_DESC                                = 24;
  public static final int ADD_HANDLER_MENU_TOOLTIP                    = 25;
  public static final int DELETE_HANDLER_MENU_TOOLTIP                 = 26;
  public static final int HANDLER_HEADER_DESC                         = 27;
  public static final int LOGGER_NAME                                 = 28;
  public static final int LOGGER_LEVEL                                = 29;
  public static final int BROWSER_TOOLTIP                             = 30;
  public static final int ADD_LOGGER_HINT                             = 31;
  public static final int LOGGER_ADRS_STARTING                        = 32;
  public static final int LOGGER_ADRS_STOPPING                        = 33;
  public static final int LOGGING_XML_ERROR_MESSAGE                   = 34;
  public static final int LOGGING_XML_ERROR_TITLE                     = 35;
  /**
   * Ids 36 to 43 name the ODL levels as a level name plus a number after a colon, and ids 44 to 50
   * name the Java levels by plain name. ODL_LOG_LEVELS and JAVA_LOG_LEVELS, at 9 and 10, hold the
   * headings for those two groups.
   */
  public static final int LOG_CONFIG_LABEL_INCIDENT_ERROR             = 36;
  public static final int LOG_CONFIG_LABEL_ERROR                      = 37;
  public static final int LOG_CONFIG_LABEL_ODL_WARNING                = 38;
  public static final int LOG_CONFIG_LABEL_NOTIFICATION               = 39;
  public static final int LOG_CONFIG_LABEL_NOTIFICATION16             = 40;
  public static final int LOG_CONFIG_LABEL_TRACE                      = 41;
  public static final int LOG_CONFIG_LABEL_TRACE16                    = 42;
  public static final int LOG_CONFIG_LABEL_TRACE32                    = 43;
  public static final int LOG_CONFIG_LABEL_SEVERE                     = 44;
  public static final int LOG_CONFIG_LABEL_JAVA_WARNING               = 45;
  public static final int LOG_CONFIG_LABEL_INFO                       = 46;
  public static final int LOG_CONFIG_LABEL_CONFIG                     = 47;
  public static final int LOG_CONFIG_LABEL_FINE                       = 48;
  public static final int LOG_CONFIG_LABEL_FINER                      = 49;
  public static final int LOG_CONFIG_LABEL_FINEST                     = 50;
  /**
   * The last three ids, 51 to 53, are column titles: name, level, and whether the logger declares
   * handlers.
   */
  public static final int LOG_CONFIG_TABLE_COLUMN_NAME                = 51;
  public static final int LOG_CONFIG_TABLE_COLUMN_LEVEL               = 52;
  public static final int LOG_CONFIG_TABLE_COLUMN_HANDLERS            = 53;

  /**
   * Returns the static array itself rather than a copy, so every instance of this bundle shares
   * the same entries.
   */
  protected Object[] getContents() { return contents; }

  /**
   * Must list exactly one entry per id, in id order, 54 in all; the trailing comment on each line
   * names the id for that position. For example, position 28 holds "Logger &Name:" for
   * LOGGER_NAME. The text currently equals LogConfigArb's array, so a wording change made in only
   * one class makes the two bundles disagree.
   */
  private static final Object[] contents = new Object[] {
    "Configure Oracle &Diagnostic Logging", // LOGGING_CONFIGURATION_MENU
    "Con&figure Oracle Diagnostic Logging for \"{0}\"", // LOGGING_CONFIGURATION_MENU_ADRS
    "Oracle Diagnostics Logging Configuration", // LOGGING_CONFIGRATION_PAGE_DESC
    "Control logging behavior for specified <a href=\"http:configuringloggings\">loggers</a>. If the server is running, changes take effect immediately. Otherwise, saved changes take effect the next time the server runs.", // LOGGING_CONFIGRATION_DESCR
    "Control logging behavior for specified <a href=\"http:configuringloggings\">loggers</a>. If the server is running, changes take effect immediately. Any transient instance loggers you add exist only in the context of the running server, and are not persisted to the logging.xml file.", // LOGGING_CONFIGRATION_DESCR_RUNTIME
    "Help", // LOG_CONFIG_TOOLTIP_HELP_BUTTON
    "Overview", // LOG_CONFIG_EDITOR_OVERVIEW
    "Loggers:", // LOGGER_LABEL
    "Hide Transient Loggers", // HIDE_TRANSIENT_LOGGERS_LABEL
    "ODL Log Levels", // ODL_LOG_LEVELS
    "Java Log Levels", // JAVA_LOG_LEVELS
    "Add a Persistent or Transient logger", // ADD_LOGGER_MENU_TOOLTIP
    "Add Transient Logger ...", // ADD_TRANSIENT_LOGGER_MENU
    "Add Transient Logger", // ADD_TRANSIENT_LOGGER_TITLE
    "Transient Loggers take effect as soon as you click OK,and are never written to the configuration file.", // ADD_TRANSIENT_LOGGER_DESC
    "Add Persistent Logger", // ADD_PERSISTENT_LOGGER_TITLE
    "Persistent Loggers are written to the configurtaion file when you save. The change take effect the next time the server runs ", // ADD_PERSISTENT_LOGGER_DESC
    "Add Persistent Logger ...", // ADD_PERSISTENT_LOGGER_MENU
    "Persistent Loggers added while the server is running take effect as soon as you click OK, and are written to the configurtaion file.", // ADD_PERSISTENT_LOGGER_DESC_RUNTIME
    "Delete the selected persistent logger", // DELETE_LOGGER_TOOLTIP
    "Declare handlers to be used by this logger. Use the Source view to add and edit the handler definitions.", // LOGGING_CONFIGRATION_HANDLER_DESC
    "No handlers declared for this logger", // NO_HANDLER_INSTRUCTION
    "Use Parent Handlers", // USE_PARENT_HANDLER
    "Handlers:", // HANDLER_TITLE
    "Handler Declarations:", // HANDLER_DESC
    "Add Handler...", // ADD_HANDLER_MENU_TOOLTIP
    "Delete the selected Handler", // DELETE_HANDLER_MENU_TOOLTIP
    "Handler Declarations: \"{0}\" Logger", // HANDLER_HEADER_DESC
    "Logger &Name:", // LOGGER_NAME
    "Logger Le&vel:", // LOGGER_LEVEL
    "Browse Packages", // BROWSER_TOOLTIP
    "Loggers are conventionally named with the corresponding class or package name when declared. Example: oracle.adf.share", // ADD_LOGGER_HINT
    "Waiting for the {0} to start. The editor UI will be refreshed.", // LOGGER_ADRS_STARTING
    "Waiting for the {0} to stop. The editor UI will be refreshed.", // LOGGER_ADRS_STOPPING
    "The logging.xml doesn't exist. Please make sure it exists.", // LOGGING_XML_ERROR_MESSAGE
    "The file doesn't exist", // LOGGING_XML_ERROR_TITLE
    "INCIDENT ERROR:1", // LOG_CONFIG_LABEL_INCIDENT_ERROR
    "ERROR:1", // LOG_CONFIG_LABEL_ERROR
    "WARNING:1", // LOG_CONFIG_LABEL_ODL_WARNING
    "NOTIFICATION:1", // LOG_CONFIG_LABEL_NOTIFICATION
    "NOTIFICATION:16", // LOG_CONFIG_LABEL_NOTIFICATION16
    "TRACE:1", // LOG_CONFIG_LABEL_TRACE
    "TRACE:16", // LOG_CONFIG_LABEL_TRACE16
    "TRACE:32", // LOG_CONFIG_LABEL_TRACE32
    "SEVERE", // LOG_CONFIG_LABEL_SEVERE
    "WARNING", // LOG_CONFIG_LABEL_JAVA_WARNING
    "INFO", // LOG_CONFIG_LABEL_INFO
    "CONFIG", // LOG_CONFIG_LABEL_CONFIG
    "FINE", // LOG_CONFIG_LABEL_FINE
    "FINER", // LOG_CONFIG_LABEL_FINER
    "FINEST", // LOG_CONFIG_LABEL_FINEST
    "Name", // LOG_CONFIG_TABLE_COLUMN_NAME
    "Level", // LOG_CONFIG_TABLE_COLUMN_LEVEL
    "Declares Handlers", // LOG_CONFIG_TABLE_COLUMN_HANDLERS
  };
}
