// Stand-in for the XML editor framework's hosted gui: an XmlGui told which IDE view shows it.
package oracle.bali.xml.gui.jdev;

import oracle.ide.view.View;

public interface JDevViewHostedGui
{
  void setOwningJDevView(View view);

  View getOwningJDevView();
}
