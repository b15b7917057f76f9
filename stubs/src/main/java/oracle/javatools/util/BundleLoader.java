// Stand-in for the IDE's bundle loader: loads a bundle class by base name and the default locale,
// as java.util.ResourceBundle does.
package oracle.javatools.util;

import java.util.Locale;
import java.util.ResourceBundle;

public final class BundleLoader
{
    private BundleLoader()
    {
    }

    public static ResourceBundle getBundle(String name, ClassLoader loader)
    {
        return ResourceBundle.getBundle(name, Locale.getDefault(), loader);
    }
}
