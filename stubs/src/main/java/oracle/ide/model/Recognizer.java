// Stand-in for the IDE's Recognizer: the registry of document infos per node class.
package oracle.ide.model;

import java.util.HashMap;
import java.util.Map;

public class Recognizer
{
    private static final Map<Class, DocumentInfo> s_infos = new HashMap<Class, DocumentInfo>();

    public static synchronized void registerDocumentInfo(Class nodeClass, DocumentInfo info)
    {
        s_infos.put(nodeClass, info);
    }

    public static synchronized DocumentInfo getDocumentInfo(Class nodeClass)
    {
        return s_infos.get(nodeClass);
    }
}
