package oracle.adf.logging.dt.res;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Base resource bundle of the extension, English text.
 */
public class Bundle extends ListResourceBundle
{
    @Override
    public Object[][] getContents()
    {
        return contents;
    }

    /**
     * Returns the text of a key, from the bundle of the default locale.
     */
    public static String get(String key)
    {
        return ResourceBundle.getBundle(Bundle.class.getName()).getString(key);
    }

    /**
     * Each key must equal a resource key constant below.
     */
    static final Object[][] contents =
    {
        {"EXTENSION_NAME", "adf-logging-dt"},
        {"EXTENSION_OWNER", "Oracle"},
        {"LOG_ANALYZER_ACTION_CATEGORY", "Oracle Dia&gnostic Log Analyzer"},
    };

    // Resource keys.
    public static final String EXTENSION_NAME = "EXTENSION_NAME";
    public static final String EXTENSION_OWNER = "EXTENSION_OWNER";
    public static final String LOG_ANALYZER_ACTION_CATEGORY = "LOG_ANALYZER_ACTION_CATEGORY";
}
