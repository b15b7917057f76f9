// Stand-in for the XML editor framework's context of an XML node: its model, factories and active gui.
package oracle.bali.xml.gui.jdev;

import java.util.ArrayList;
import java.util.List;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.grammar.GrammarProvider;
import oracle.bali.xml.gui.XmlGui;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.model.XmlUsage;
import oracle.bali.xml.model.XmlView;
import oracle.bali.xml.model.XmlViewFactory;
import oracle.ide.Context;
import oracle.ide.model.Node;

public class JDevXmlContext
{
  private final XmlModel _model;
  private final List<XmlViewFactory> _viewFactories = new ArrayList<XmlViewFactory>();
  private final List<JDevXmlGuiFactory> _guiFactories = new ArrayList<JDevXmlGuiFactory>();
  private GrammarProvider _grammarProvider;
  private XmlGui _activeGui;

  public JDevXmlContext(XmlModel model)
  {
    _model = model;
  }

  /**
   * The XML context of the IDE context's node; null when the node is no opened XML node.
   */
  public static JDevXmlContext getXmlContext(Context ideContext)
  {
    Node node = ideContext != null ? ideContext.getNode() : null;
    if (node instanceof XMLSourceNode)
      return ((XMLSourceNode)node).getXmlContext();
    return null;
  }

  public XmlModel getModel()
  {
    return _model;
  }

  public void setGrammarProvider(GrammarProvider grammarProvider)
  {
    _grammarProvider = grammarProvider;
  }

  public void registerViewFactory(XmlViewFactory factory)
  {
    _viewFactories.add(factory);
  }

  public void registerGuiFactory(JDevXmlGuiFactory factory)
  {
    _guiFactories.add(factory);
  }

  /**
   * The view the registered factories make for the usage (the first that makes one, else a plain
   * view), given this context's model.
   */
  public XmlView createView(XmlUsage usage)
  {
    XmlView view = null;
    for (int i = 0; i < _viewFactories.size() && view == null; i++)
      view = _viewFactories.get(i).createView(_model, usage);
    if (view == null)
      view = new XmlViewFactory().createView(_model, usage);
    view.setModel(_model);
    return view;
  }

  /**
   * The gui the registered factories make for the view and usage; null when none makes one.
   */
  public XmlGui createGui(XmlView view, XmlUsage usage)
  {
    XmlGui gui = null;
    for (int i = 0; i < _guiFactories.size() && gui == null; i++)
      gui = _guiFactories.get(i).createGui(view, usage);
    return gui;
  }

  /**
   * The gui of the editor showing this node; null when none is open.
   */
  public XmlGui getActiveGui()
  {
    return _activeGui;
  }

  public void setActiveGui(XmlGui gui)
  {
    _activeGui = gui;
  }
}
