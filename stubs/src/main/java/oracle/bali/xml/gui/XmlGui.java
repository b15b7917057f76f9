// Stand-in for the XML editor framework's gui: the user interface of one XmlView.
package oracle.bali.xml.gui;

import oracle.bali.xml.model.XmlView;
import oracle.ide.help.HelpInfo;

public class XmlGui
{
  private final XmlView _view;

  public XmlGui(XmlView view)
  {
    _view = view;
  }

  /**
   * The view this gui shows; its model is the model the gui edits.
   */
  public XmlView getGuiContext()
  {
    return _view;
  }

  /**
   * The help of this gui for the host's help; none unless a gui has its own.
   */
  public HelpInfo getHelpInfo()
  {
    return null;
  }
}
