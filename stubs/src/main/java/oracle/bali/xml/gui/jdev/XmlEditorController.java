// Stand-in for the XML editor framework's editor controller: answers the host's help for the active gui.
package oracle.bali.xml.gui.jdev;

import oracle.bali.xml.gui.XmlGui;
import oracle.bali.xml.model.XmlUsage;
import oracle.ide.Context;
import oracle.ide.IdeMainWindow;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.help.HelpInfo;
import oracle.ide.help.HelpSystem;
import oracle.ide.view.View;

public class XmlEditorController implements Controller
{
  private final XmlUsage _usage;

  public XmlEditorController(XmlUsage usage)
  {
    _usage = usage;
  }

  /**
   * The gui this controller answers for, when it is active in the context: by default the gui of
   * a visual editor of this controller's usage.
   */
  protected XmlGui getXmlGuiIfActive(Context ideContext)
  {
    View view = getJDevView(ideContext);
    if (view instanceof StandardXmlVisualEditor &&
        ((StandardXmlVisualEditor)view).getXmlUsage() == _usage)
      return ((StandardXmlVisualEditor)view).getCurrentXmlGui();
    return null;
  }

  protected View getJDevView(Context ideContext)
  {
    return ideContext != null ? ideContext.getView() : null;
  }

  /**
   * Context help shows the help of the active gui; other actions are left to the host.
   */
  public boolean handleEvent(IdeAction action, Context context)
  {
    if (action.getCommandId() != IdeMainWindow.CONTEXT_HELP_CMD_ID)
      return false;
    XmlGui gui = getXmlGuiIfActive(context);
    HelpInfo info = gui != null ? gui.getHelpInfo() : null;
    if (info == null)
      return false;
    HelpSystem.getHelpSystem().showHelp(info);
    return true;
  }

  /**
   * Context help is enabled while a gui is active; other actions are left to the host.
   */
  public boolean update(IdeAction action, Context context)
  {
    if (action.getCommandId() != IdeMainWindow.CONTEXT_HELP_CMD_ID || getXmlGuiIfActive(context) == null)
      return false;
    action.setEnabled(true);
    return true;
  }
}
