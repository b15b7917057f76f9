// Stand-in for the XML editor framework's hosting view: an IDE view that shows an XmlGui.
package oracle.bali.xml.gui.jdev;

import oracle.bali.xml.gui.XmlGui;

public interface XmlGuiHostedJDevView
{
  XmlGui getCurrentXmlGui();
}
