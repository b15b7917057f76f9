// Stand-in for the XML editor framework's usage key: names what a view or gui of a model is for.
package oracle.bali.xml.model;

public class XmlUsage
{
  /** Usage of the structure viewer */
  public static final XmlUsage EXPLORER = new XmlUsage("EXPLORER");

  /** Usage of the XML source structure viewer */
  public static final XmlUsage XML_CODE_EXPLORER = new XmlUsage("XML_CODE_EXPLORER");

  private final String _name;

  public XmlUsage(String name)
  {
    _name = name;
  }

  public String toString()
  {
    return _name;
  }
}
