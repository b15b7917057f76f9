// Stand-in for the IDE's ClassLoaderUtils: finds resources through the context or own class loader.
package oracle.bali.share.util;

import java.net.URL;

public class ClassLoaderUtils
{
    public static URL getResource(String name)
    {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        URL url = loader != null ? loader.getResource(name) : null;
        return url != null ? url : ClassLoaderUtils.class.getClassLoader().getResource(name);
    }
}
