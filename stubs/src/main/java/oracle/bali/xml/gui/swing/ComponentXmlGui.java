// Stand-in for the XML editor framework's Swing gui: an XmlGui shown as one component.
package oracle.bali.xml.gui.swing;

import java.awt.Component;

public interface ComponentXmlGui
{
  Component getComponent();
}
