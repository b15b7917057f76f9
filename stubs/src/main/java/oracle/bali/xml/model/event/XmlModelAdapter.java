// Stand-in for the XML editor framework's model listener adapter: told of every model change.
package oracle.bali.xml.model.event;

import oracle.bali.xml.model.XmlModelEvent;

public class XmlModelAdapter
{
  public void modelChanged(XmlModelEvent event)
  {
  }
}
