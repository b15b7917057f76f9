// Stand-in for the XML editor framework's gui factory: makes the XmlGui of a view for a usage.
package oracle.bali.xml.gui.jdev;

import oracle.bali.xml.gui.XmlGui;
import oracle.bali.xml.model.XmlUsage;
import oracle.bali.xml.model.XmlView;

public class JDevXmlGuiFactory
{
  public JDevXmlGuiFactory()
  {
  }

  /**
   * The base factory has no gui of its own for any usage.
   */
  public XmlGui createGui(XmlView xmlView, XmlUsage usage)
  {
    return null;
  }
}
