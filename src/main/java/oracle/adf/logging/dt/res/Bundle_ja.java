/*
 * Supplies Japanese resource strings as a ListResourceBundle: getContents hands back the static
 * key-text table, and the key constants name the entries callers look up.
 */
package oracle.adf.logging.dt.res;

import java.util.ListResourceBundle;

/**
 * Japanese resource bundle.
 */
public class Bundle_ja extends ListResourceBundle
{
    @Override
    public Object[][] getContents()
    {
        return contents;
    }
    
    /**
     * Each row pairs a key with its text; the keys match the constants below.
     */
    static final Object[][] contents =
    {
        {"EXTENSION_NAME", "adf-logging-dt"},
        {"EXTENSION_OWNER", "Oracle"},
        {"LOG_ANALYZER_ACTION_CATEGORY", "Oracle Diagnostic Log Analyzer (&G)"},
    };

    // Resource keys.
    public static final String EXTENSION_NAME = "EXTENSION_NAME";
    public static final String EXTENSION_OWNER = "EXTENSION_OWNER";
    public static final String LOG_ANALYZER_ACTION_CATEGORY = "LOG_ANALYZER_ACTION_CATEGORY";
}
