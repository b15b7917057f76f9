// Stand-in for the XML editor framework's model event: what one committed transaction changed.
package oracle.bali.xml.model;

import java.beans.PropertyChangeEvent;
import java.util.Collection;
import java.util.Collections;

import org.w3c.dom.Node;

public class XmlModelEvent
{
  private final XmlModel _model;
  private final Node _changeRoot;
  private final boolean _structureChanged;
  private final boolean _attributeChanged;

  XmlModelEvent(XmlModel model, Node changeRoot, boolean structureChanged,
                boolean attributeChanged)
  {
    _model = model;
    _changeRoot = changeRoot;
    _structureChanged = structureChanged;
    _attributeChanged = attributeChanged;
  }

  public XmlModel getModel()
  {
    return _model;
  }

  /** The deepest node holding every change; here the document element. */
  public Node getChangeRoot()
  {
    return _changeRoot;
  }

  public boolean isDomTreeChanged()
  {
    return _changeRoot != null;
  }

  public boolean isDomStructureChanged()
  {
    return _structureChanged;
  }

  public boolean isDomAttributeChanged()
  {
    return _attributeChanged;
  }

  /** Transactions never move the selection in this stand-in. */
  public boolean isSelectionOrRangeSelectionChanged()
  {
    return false;
  }

  public boolean isSelectionCleared()
  {
    return false;
  }

  public Collection getSelectionsAdded()
  {
    return Collections.EMPTY_LIST;
  }

  /** No caret in this stand-in: always null. */
  public PropertyChangeEvent getCursorLocationPropertyChange()
  {
    return null;
  }

  public NodeChangeDetails getNodeChangeDetails()
  {
    return new NodeChangeDetails();
  }

  public class NodeChangeDetails
  {
    public Collection getChangedNodes()
    {
      return Collections.singletonList(_changeRoot);
    }
  }
}
