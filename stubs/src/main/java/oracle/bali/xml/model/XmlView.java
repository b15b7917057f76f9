// Stand-in for the XML editor framework's view: one usage's window on an XmlModel.
package oracle.bali.xml.model;

public class XmlView
{
  private XmlModel _model;

  public XmlView()
  {
  }

  /**
   * The model this view shows; set by the XML context when it makes the view.
   */
  public XmlModel getModel()
  {
    return _model;
  }

  public void setModel(XmlModel model)
  {
    _model = model;
  }
}
