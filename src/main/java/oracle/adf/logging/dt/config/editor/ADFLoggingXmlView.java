package oracle.adf.logging.dt.config.editor;

import oracle.bali.xml.model.view.FilteredView;

import org.w3c.dom.Node;
import org.w3c.dom.traversal.NodeFilter;

/********************************
 * Class in charge of filtering the 
 * data used by the ADF Logging XML
 * Editor Gui
 ********************************/
public class ADFLoggingXmlView extends FilteredView
{
  /**
   * Constructor
   */
  public ADFLoggingXmlView()
  {
    super();
  }

  /**
   * Extends the acceptNode method to 
   * accept all the nodes except comments
   */
  protected short acceptNode(Node node)
  {
    // Returns FILTER_REJECT if the node is null or a comment
    if(node == null || node.getNodeType() == Node.COMMENT_NODE) return NodeFilter.FILTER_REJECT;
    // Any non-comment node is accepted, so elements and text still reach the logging editor and
    // structure views.
    return NodeFilter.FILTER_ACCEPT;
  }
}
