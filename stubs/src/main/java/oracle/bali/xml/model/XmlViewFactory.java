// Stand-in for the XML editor framework's view factory: makes the XmlView for a usage.
package oracle.bali.xml.model;

public class XmlViewFactory
{
  public XmlViewFactory()
  {
  }

  /**
   * The base factory gives every usage an unfiltered view.
   */
  public XmlView createView(XmlModel xmlModel, XmlUsage xmlUsage)
  {
    return new XmlView();
  }
}
