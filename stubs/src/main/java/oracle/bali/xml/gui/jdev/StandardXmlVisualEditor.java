// Stand-in for the XML editor framework's visual editor: the usage's gui below a fixed top margin.
package oracle.bali.xml.gui.jdev;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.IOException;

import javax.swing.JPanel;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.gui.XmlGui;
import oracle.bali.xml.gui.swing.ComponentXmlGui;
import oracle.bali.xml.model.XmlUsage;
import oracle.bali.xml.model.XmlView;
import oracle.ide.editor.Editor;

public abstract class StandardXmlVisualEditor extends Editor implements XmlGuiHostedJDevView
{
  private final XmlUsage _usage;
  private XmlGui _gui;
  private JDevXmlContext _xmlContext;
  private JPanel _panel;
  private Component _guiComponent;

  public StandardXmlVisualEditor(XmlUsage usage)
  {
    super(String.valueOf(usage));
    _usage = usage;
  }

  public XmlUsage getXmlUsage()
  {
    return _usage;
  }

  /**
   * The component shown above the gui; it stays while the gui changes.
   */
  public abstract Component getFixedTopMargin();

  /**
   * Makes the view of the node's model for this editor's usage, then its gui, and makes that gui
   * the active one of the node's XML context.
   */
  public void open()
  {
    XMLSourceNode node = (XMLSourceNode)getContext().getNode();
    try
    {
      node.open();
    }
    catch (IOException e)
    {
      throw new IllegalStateException(e.getMessage(), e);
    }
    _xmlContext = node.getXmlContext();
    XmlView view = _xmlContext.createView(_usage);
    _gui = _xmlContext.createGui(view, _usage);
    if (_gui instanceof JDevViewHostedGui)
      ((JDevViewHostedGui)_gui).setOwningJDevView(this);
    _xmlContext.setActiveGui(_gui);

    _panel = new JPanel(new BorderLayout());
    Component top = getFixedTopMargin();
    if (top != null)
      _panel.add(top, BorderLayout.NORTH);
    if (_gui instanceof ComponentXmlGui)
    {
      _guiComponent = ((ComponentXmlGui)_gui).getComponent();
      _panel.add(_guiComponent, BorderLayout.CENTER);
    }
  }

  public void close()
  {
    if (_xmlContext != null && _xmlContext.getActiveGui() == _gui)
      _xmlContext.setActiveGui(null);
  }

  /**
   * The editor's page (the fixed top margin above the gui's component) until the host shows it;
   * from then on the gui's component within the page, the part an editor may swap for another
   * while the top margin stays.
   */
  public Component getGUI()
  {
    if (_guiComponent != null && _panel.getParent() != null)
      return _guiComponent;
    return _panel;
  }

  public XmlGui getCurrentXmlGui()
  {
    return _gui;
  }
}
