package oracle.adf.logging.dt.config.editor;

import oracle.bali.xml.gui.XmlGui;
import oracle.bali.xml.gui.jdev.JDevXmlGuiFactory;
import oracle.bali.xml.model.XmlUsage;
import oracle.bali.xml.model.XmlView;

/********************************
 * Class in charge of generating the GUI
 * components related to the ADF Logging
 * XML editor
 ********************************/

public class ADFLoggingGuiFactory extends JDevXmlGuiFactory
{

  /**
   * Constructor
   */
  public ADFLoggingGuiFactory()
  {
    super();
  }

  /**
   * Returns the singleton instance of this class
   */
  public static ADFLoggingGuiFactory getInstance()
  {
    // The instance is created on the first call. The check is not synchronized.
    if (_sInstance == null)
    {
      _sInstance = new ADFLoggingGuiFactory();    
    }
    return  _sInstance;
  }

  /**
   * Creates our custom editor GUI
   */
  public XmlGui createGui(XmlView xmlView, XmlUsage usage)
  {
    // The usage must not be null. Only the ADF Logging usage gets the custom gui, and every other
    // usage gets the base factory's gui.
    if(usage.equals(ADFLoggingConstants.ADFLOGGING_EDITOR))
    {
       return new ADFLoggingEditorGui(xmlView); 
    }
    return super.createGui(xmlView,usage);
  }

  private static ADFLoggingGuiFactory _sInstance = null;
}
