package oracle.adf.logging.dt.config.editor;

import oracle.bali.xml.gui.XmlGui;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.gui.jdev.XmlEditorController;
import oracle.bali.xml.gui.jdev.XmlGuiHostedJDevView;
import oracle.ide.Context;
import oracle.ide.view.View;

/***************************************************
* Controller class for ADF Logging XML Flat Editor
***************************************************/

public class ADFLoggingController extends XmlEditorController
{
  /**
   * Default Constructor
   */
  public ADFLoggingController()
  {
    // This usage must be the one the gui and view factories compare against, or no logging gui or
    // filtered view is created for this editor.
    super(ADFLoggingConstants.ADFLOGGING_EDITOR);
  }

  /**
   * Hook to get the ADF Logging Editor gui
   */

  protected XmlGui getXmlGuiIfActive(Context ideContext)
  {
    // Check if it is our view
    View ideView = getJDevView(ideContext);
    if (ideView instanceof XmlGuiHostedJDevView)
    {
      XmlGui ideViewGui = ((XmlGuiHostedJDevView) ideView).getCurrentXmlGui();
      // Only views currently showing the ADF Logging gui count; any other hosted gui falls through
      // to null.
      if(ideViewGui instanceof ADFLoggingEditorGui)
      {
        // Return the gui associated with the context,
        // not the one associated with the view
        JDevXmlContext xmlContext = JDevXmlContext.getXmlContext(ideContext);
        return xmlContext.getActiveGui();
      }
    }
    // Null means the logging editor is not active for this context.
    return null;
  }


}
