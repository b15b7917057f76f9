// Stand-in for the IDE's XMLRecognizer: picks the node class of an XML file from its root element.
package oracle.ide.xml;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XMLRecognizer
{
    private static final Map<String, Class> s_rootMap = new HashMap<String, Class>();

    public static synchronized void mapRootElementToClass(String rootElement, Class nodeClass)
    {
        s_rootMap.put(rootElement, nodeClass);
    }

    /** The node class mapped to the file's root element (local name), or null. */
    public static Class recognize(URL url)
    {
        String root = getRootElement(url);
        synchronized (XMLRecognizer.class)
        {
            return root != null ? s_rootMap.get(root) : null;
        }
    }

    /** The local name of the file's root element, or null when it is not XML. */
    public static String getRootElement(URL url)
    {
        final String[] root = new String[1];
        try (InputStream in = url.openStream())
        {
            SAXParserFactory f = SAXParserFactory.newInstance();
            f.setNamespaceAware(true);
            f.newSAXParser().parse(in, new DefaultHandler()
            {
                public void startElement(String uri, String localName, String qName, Attributes a)
                    throws SAXException
                {
                    root[0] = localName;
                    throw new SAXException("root found");
                }
            });
        }
        catch (Exception e)
        {
            // the root element is found, or the file is not XML
        }
        return root[0];
    }
}
