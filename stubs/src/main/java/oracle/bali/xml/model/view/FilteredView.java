// Stand-in for the XML editor framework's filtered view: a view whose nodes pass acceptNode.
package oracle.bali.xml.model.view;

import oracle.bali.xml.model.XmlView;

import org.w3c.dom.Node;
import org.w3c.dom.traversal.NodeFilter;

public class FilteredView extends XmlView
{
  public FilteredView()
  {
  }

  protected short acceptNode(Node node)
  {
    return NodeFilter.FILTER_ACCEPT;
  }
}
