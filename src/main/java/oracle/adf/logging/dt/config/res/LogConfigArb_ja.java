/*
 * Supplies the Japanese text for the logging configuration editor as one fixed array that is read
 * back by position. Each public int constant names an index into that array. getContents hands the
 * whole array to the ArrayResourceBundle base class, so a caller looks up a string by passing one
 * of these constants. The order of the array and the values of the constants form one contract,
 * and the two must be kept in step.
 */
package oracle.adf.logging.dt.config.res;

import oracle.ide.util.ArrayResourceBundle;

///////////////////////////////////////////////////////////////////////////////////////
/**
 * Japanese.
 */
///////////////////////////////////////////////////////////////////////////////////////
public final class LogConfigArb_ja extends ArrayResourceBundle {
  /**
   * Returns the static array itself rather than a copy, so every call yields the same object, and
   * any write into it would change the text for all later lookups.
   */
  protected Object[] getContents() {
    return contents;
  } // getContents

  /**
   * Position N holds the text for the constant whose value is N. The bracketed numbers before each
   * entry only record that position and are never read. Inserting or removing an entry shifts
   * every later index by one, and each constant after that point would then fetch the wrong text.
   * Entries 1, 27, 32 and 33 hold a {0} placeholder that must be filled in before the text is
   * shown. Entries 36 to 50 are plain ASCII level names.
   */
  private static final Object[] contents = {
    /* 0*/ "Oracle Diagnostic Logging\u306E\u69CB\u6210(&D)", 
    /* 1*/ "\"{0}\"\u306b\u5BFE\u3059\u308BOracle Diagnostic Logging\u306E\u69CB\u6210(&F)", 
    /* 2*/ "Oracle Diagnostics Logging\u69CB\u6210", 
    /* 3*/ "\u6307\u5B9A\u3055\u308C\u305F<a href=\"http:configuringloggings\">\u30ED\u30AC\u30FC</a>\u306E\u52D5\u4F5C\u3092\u5236\u5FA1\u3057\u307E\u3059\u3002\u30B5\u30FC\u30D0\u30FC\u304C\u5B9F\u884C\u4E2D\u306E\u5834\u5408\u3001\u5909\u66F4\u306F\u3059\u3050\u306B\u6709\u52B9\u306B\u306A\u308A\u307E\u3059\u3002\u305D\u308C\u4EE5\u5916\u306E\u5834\u5408\u3001\u4FDD\u5B58\u3055\u308C\u305F\u5909\u66F4\u306F\u6B21\u56DE\u306E\u30B5\u30FC\u30D0\u30FC\u5B9F\u884C\u6642\u306B\u6709\u52B9\u306B\u306A\u308A\u307E\u3059\u3002", 
    /* 4*/ "\u6307\u5B9A\u3055\u308C\u305F<a href=\"http:configuringloggings\">\u30ED\u30AC\u30FC</a>\u306E\u52D5\u4F5C\u3092\u5236\u5FA1\u3057\u307E\u3059\u3002\u30B5\u30FC\u30D0\u30FC\u304C\u5B9F\u884C\u4E2D\u306E\u5834\u5408\u3001\u5909\u66F4\u306F\u3059\u3050\u306B\u6709\u52B9\u306B\u306A\u308A\u307E\u3059\u3002\u8FFD\u52A0\u3057\u305F\u4E00\u6642\u30A4\u30F3\u30B9\u30BF\u30F3\u30B9\u30FB\u30ED\u30AC\u30FC\u306F\u5B9F\u884C\u4E2D\u306E\u30B5\u30FC\u30D0\u30FC\u306E\u30B3\u30F3\u30C6\u30AD\u30B9\u30C8\u3067\u306E\u307F\u5B58\u5728\u3057\u3001logging.xml\u30D5\u30A1\u30A4\u30EB\u306B\u5BFE\u3057\u3066\u6C38\u7D9A\u5316\u3055\u308C\u307E\u305B\u3093\u3002", 
    /* 5*/ "\u30D8\u30EB\u30D7", 
    /* 6*/ "\u6982\u8981", 
    /* 7*/ "\u30ED\u30AC\u30FC:", 
    /* 8*/ "\u4E00\u6642\u30ED\u30AC\u30FC\u306E\u975E\u8868\u793A", 
    /* 9*/ "ODL\u30ED\u30B0\u30FB\u30EC\u30D9\u30EB", 
    /*10*/ "Java\u30ED\u30B0\u30FB\u30EC\u30D9\u30EB", 
    /*11*/ "\u6C38\u7D9A\u307E\u305F\u306F\u4E00\u6642\u30ED\u30AC\u30FC\u3092\u8FFD\u52A0\u3057\u307E\u3059", 
    /*12*/ "\u4E00\u6642\u30ED\u30AC\u30FC\u306E\u8FFD\u52A0...", 
    /*13*/ "\u4E00\u6642\u30ED\u30AC\u30FC\u306E\u8FFD\u52A0", 
    /*14*/ "\u4E00\u6642\u30ED\u30AC\u30FC\u306F\u300COK\u300D\u3092\u30AF\u30EA\u30C3\u30AF\u3059\u308B\u3068\u3059\u3050\u306B\u6709\u52B9\u306B\u306A\u308A\u3001\u69CB\u6210\u30D5\u30A1\u30A4\u30EB\u306B\u306F\u66F8\u304D\u8FBC\u307E\u308C\u307E\u305B\u3093\u3002", 
    /*15*/ "\u6C38\u7D9A\u30ED\u30AC\u30FC\u306E\u8FFD\u52A0", 
    /*16*/ "\u6C38\u7D9A\u30ED\u30AC\u30FC\u306F\u3001\u4FDD\u5B58\u6642\u306B\u69CB\u6210\u30D5\u30A1\u30A4\u30EB\u306B\u66F8\u304D\u8FBC\u307E\u308C\u307E\u3059\u3002\u5909\u66F4\u306F\u6B21\u56DE\u306E\u30B5\u30FC\u30D0\u30FC\u5B9F\u884C\u6642\u306B\u6709\u52B9\u306B\u306A\u308A\u307E\u3059 ", 
    /*17*/ "\u6C38\u7D9A\u30ED\u30AC\u30FC\u306E\u8FFD\u52A0...", 
    /*18*/ "\u30B5\u30FC\u30D0\u30FC\u304C\u5B9F\u884C\u3057\u3066\u3044\u308B\u3068\u304D\u306B\u8FFD\u52A0\u3055\u308C\u305F\u6C38\u7D9A\u30ED\u30AC\u30FC\u306F\u3001\u300COK\u300D\u3092\u30AF\u30EA\u30C3\u30AF\u3059\u308B\u3068\u3059\u3050\u306B\u6709\u52B9\u306B\u306A\u308A\u3001\u69CB\u6210\u30D5\u30A1\u30A4\u30EB\u306B\u66F8\u304D\u8FBC\u307E\u308C\u307E\u3059\u3002", 
    /*19*/ "\u9078\u629E\u3057\u305F\u6C38\u7D9A\u30ED\u30AC\u30FC\u306E\u524A\u9664", 

    /*20*/ "\u3053\u306E\u30ED\u30AC\u30FC\u3067\u4F7F\u7528\u3055\u308C\u308B\u30CF\u30F3\u30C9\u30E9\u3092\u5BA3\u8A00\u3057\u307E\u3059\u3002\u30CF\u30F3\u30C9\u30E9\u306E\u5B9A\u7FA9\u3092\u8FFD\u52A0\u304A\u3088\u3073\u7DE8\u96C6\u3059\u308B\u306B\u306F\u3001\u30BD\u30FC\u30B9\u30FB\u30D3\u30E5\u30FC\u3092\u4F7F\u7528\u3057\u307E\u3059\u3002",
    /*21*/ "\u3053\u306E\u30ED\u30AC\u30FC\u7528\u306B\u5BA3\u8A00\u3055\u308C\u305F\u30CF\u30F3\u30C9\u30E9\u306F\u3042\u308A\u307E\u305B\u3093", 
    /*22*/ "\u89AA\u30CF\u30F3\u30C9\u30E9\u306E\u4F7F\u7528", 
    /*23*/ "\u30CF\u30F3\u30C9\u30E9:", 
    /*24*/ "\u30CF\u30F3\u30C9\u30E9\u5BA3\u8A00:", 
    /*25*/ "\u30CF\u30F3\u30C9\u30E9\u306E\u8FFD\u52A0...", 
    /*26*/ "\u9078\u629E\u3057\u305F\u30CF\u30F3\u30C9\u30E9\u306E\u524A\u9664", 
    /*27*/ "\u30CF\u30F3\u30C9\u30E9\u5BA3\u8A00: \"{0}\"\u30ED\u30AC\u30FC", 

    /*28*/ "\u30ED\u30AC\u30FC\u540D(&N):", 
    /*29*/ "\u30ED\u30AC\u30FC\u30FB\u30EC\u30D9\u30EB(&V):", 

    /*30*/ "\u30D1\u30C3\u30B1\u30FC\u30B8\u3092\u53C2\u7167", 
    /*31*/ "\u30ED\u30AC\u30FC\u306E\u540D\u524D\u306F\u3001\u5BA3\u8A00\u6642\u306B\u5BFE\u5FDC\u3059\u308B\u30AF\u30E9\u30B9\u307E\u305F\u306F\u30D1\u30C3\u30B1\u30FC\u30B8\u540D\u3092\u4F7F\u7528\u3057\u3066\u4ED8\u3051\u3089\u308C\u307E\u3059\u3002\u4F8B: oracle.adf.share", 

    /*32*/ "{0}\u306E\u8D77\u52D5\u3092\u5F85\u6A5F\u3057\u3066\u3044\u307E\u3059\u3002\u30A8\u30C7\u30A3\u30BFUI\u306F\u30EA\u30D5\u30EC\u30C3\u30B7\u30E5\u3055\u308C\u307E\u3059\u3002", 
    /*33*/ "{0}\u306E\u505C\u6B62\u3092\u5F85\u6A5F\u3057\u3066\u3044\u307E\u3059\u3002\u30A8\u30C7\u30A3\u30BFUI\u306F\u30EA\u30D5\u30EC\u30C3\u30B7\u30E5\u3055\u308C\u307E\u3059\u3002", 

    /*34*/ "logging.xml\u304C\u5B58\u5728\u3057\u307E\u305B\u3093\u3002\u5B58\u5728\u3059\u308B\u3053\u3068\u3092\u78BA\u8A8D\u3057\u3066\u304F\u3060\u3055\u3044\u3002", 
    /*35*/ "\u30D5\u30A1\u30A4\u30EB\u304C\u5B58\u5728\u3057\u307E\u305B\u3093", 
    /*36*/ "INCIDENT ERROR:1", 
    /*37*/ "ERROR:1", 
    /*38*/ "WARNING:1", 
    /*39*/ "NOTIFICATION:1", 
    /*40*/ "NOTIFICATION:16", 
    /*41*/ "TRACE:1", 
    /*42*/ "TRACE:16", 
    /*43*/ "TRACE:32", 
    /*44*/ "SEVERE", 
    /*45*/ "WARNING", 
    /*46*/ "INFO", 
    /*47*/ "CONFIG", 
    /*48*/ "FINE", 
    /*49*/ "FINER", 
    /*50*/ "FINEST", 
    /*51*/ "\u540D\u524D", 
    /*52*/ "\u30EC\u30D9\u30EB", 
    /*53*/ "\u30CF\u30F3\u30C9\u30E9\u306E\u5BA3\u8A00"

  };

  /**
   * Index 0. The indices run without gaps from 0 to 53, one per array entry, so the highest
   * constant must stay one less than the array length of 54.
   */
  public static final int LOGGING_CONFIGURATION_MENU        = 0;

  /**
   * Index 1. Its entry puts a {0} placeholder inside escaped double quotes, so the substituted
   * name appears quoted.
   */
  public static final int LOGGING_CONFIGURATION_MENU_ADRS   = 1;
  
  public static final int LOGGING_CONFIGRATION_PAGE_DESC    = 2;
  
  public static final int LOGGING_CONFIGRATION_DESCR        = 3;

  /**
   * Index 4 is the companion of index 3. Both entries embed the same HTML anchor markup inside the
   * text, so they only read correctly where that markup is interpreted.
   */
  public static final int LOGGING_CONFIGRATION_DESCR_RUNTIME = 4;

  public static final int LOG_CONFIG_TOOLTIP_HELP_BUTTON    = 5;

  public static final int LOG_CONFIG_EDITOR_OVERVIEW        = 6;

  public static final int LOGGER_LABEL                      = 7;

  public static final int HIDE_TRANSIENT_LOGGERS_LABEL      = 8;

  /**
   * Indices 9 and 10 head the two groups of level names. The entries at 36 to 43 follow the
   * ODL-style form, and the entries at 44 to 50 follow the Java form.
   */
  public static final int ODL_LOG_LEVELS                    = 9;

  public static final int JAVA_LOG_LEVELS                   = 10;

  public static final int ADD_LOGGER_MENU_TOOLTIP           = 11;

  public static final int ADD_TRANSIENT_LOGGER_MENU         = 12;

  public static final int ADD_TRANSIENT_LOGGER_TITLE        = 13;

  public static final int ADD_TRANSIENT_LOGGER_DESC         = 14;
  
  public static final int ADD_PERSISTENT_LOGGER_TITLE       = 15;

  public static final int ADD_PERSISTENT_LOGGER_DESC        = 16;

  public static final int ADD_PERSISTENT_LOGGER_MENU        = 17;

  public static final int ADD_PERSISTENT_LOGGER_DESC_RUNTIME = 18;

  public static final int DELETE_LOGGER_TOOLTIP             = 19;

  public static final int LOGGING_CONFIGRATION_HANDLER_DESC = 20;

  public static final int NO_HANDLER_INSTRUCTION            = 21;

  public static final int USE_PARENT_HANDLER                = 22;

  public static final int HANDLER_TITLE                      = 23;

  public static final int HANDLER_DESC                       = 24;
  
  public static final int ADD_HANDLER_MENU_TOOLTIP           = 25;

  public static final int DELETE_HANDLER_MENU_TOOLTIP        = 26;
  
  /**
   * Index 27 also quotes a {0} placeholder, the same way as index 1.
   */
  public static final int HANDLER_HEADER_DESC                = 27;
  
  public static final int LOGGER_NAME                        = 28;
  
  public static final int LOGGER_LEVEL                       = 29;
  
  public static final int BROWSER_TOOLTIP                    = 30;
  
  public static final int ADD_LOGGER_HINT                    = 31;

  /**
   * Indices 32 and 33 each take a {0} placeholder and differ only in their wording.
   */
  public static final int LOGGER_ADRS_STARTING               = 32;

  public static final int LOGGER_ADRS_STOPPING               = 33;

  public static final int LOGGING_XML_ERROR_MESSAGE          = 34;

  public static final int LOGGING_XML_ERROR_TITLE            = 35;
  
  /**
   * Indices 36 to 43 each pair a level name with a number after a colon. For example, index 43 is
   * TRACE:32. The same name can recur with different numbers, as TRACE does at 41, 42 and 43, so
   * the name alone does not identify an entry.
   */
  public static final int LOG_CONFIG_LABEL_INCIDENT_ERROR    = 36;
  public static final int LOG_CONFIG_LABEL_ERROR             = 37;
  /**
   * Index 38 holds WARNING:1, while index 45 holds plain WARNING. The two warning constants point
   * at different strings and are not interchangeable.
   */
  public static final int LOG_CONFIG_LABEL_ODL_WARNING       = 38;
  public static final int LOG_CONFIG_LABEL_NOTIFICATION      = 39;
  public static final int LOG_CONFIG_LABEL_NOTIFICATION16    = 40;
  public static final int LOG_CONFIG_LABEL_TRACE             = 41;
  public static final int LOG_CONFIG_LABEL_TRACE16           = 42;
  public static final int LOG_CONFIG_LABEL_TRACE32           = 43;
  /**
   * Indices 44 to 50 hold SEVERE through FINEST, in the same spellings and the same
   * highest-to-lowest order as the standard java.util.logging level names.
   */
  public static final int LOG_CONFIG_LABEL_SEVERE            = 44;
  public static final int LOG_CONFIG_LABEL_JAVA_WARNING      = 45;
  public static final int LOG_CONFIG_LABEL_INFO              = 46;
  public static final int LOG_CONFIG_LABEL_CONFIG            = 47;
  public static final int LOG_CONFIG_LABEL_FINE              = 48;
  public static final int LOG_CONFIG_LABEL_FINER             = 49;
  public static final int LOG_CONFIG_LABEL_FINEST            = 50;

  /**
   * Indices 51 to 53 hold table column headers, kept as three consecutive entries.
   */
  public static final int LOG_CONFIG_TABLE_COLUMN_NAME       = 51;
  public static final int LOG_CONFIG_TABLE_COLUMN_LEVEL      = 52;
    
  /**
   * Index 53 is the last entry in the array. A new key added after it with value 54 leaves every
   * existing index unchanged, while inserting anywhere earlier would force every later constant to
   * be renumbered.
   */
  public static final int LOG_CONFIG_TABLE_COLUMN_HANDLERS   = 53;
                                 
}
