package oracle.adf.logging.dt.config.editor;

import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.model.XmlUsage;
import oracle.bali.xml.model.XmlView;
import oracle.bali.xml.model.XmlViewFactory;

/********************************
 * Class in charge of generating the XML view objects
 ********************************/

public class ADFLoggingXmlViewFactory extends XmlViewFactory
{
  public ADFLoggingXmlViewFactory()
  {
    super();
  }

  /**
   * This method creates the custom xml view for the
   * ADF Logging editor and XML structure viewer.
   * @param xmlModel The xml model to produce the view from
   * @param xmlUsage The usage of the view
   */
  public XmlView createView(XmlModel xmlModel, XmlUsage xmlUsage)
  {
    // Check if it the structure viewer usage
    if (xmlUsage.equals(XmlUsage.EXPLORER) ||
      xmlUsage.equals(XmlUsage.XML_CODE_EXPLORER))
    {
      // The structure viewers and the logging editor share the same comment-filtering view, so
      // both show the same nodes.
      return new ADFLoggingXmlView();
    }
    // Check if this is the ADF Logging usage
    else if(xmlUsage.equals(ADFLoggingConstants.ADFLOGGING_EDITOR))
    {
      return new ADFLoggingXmlView();
    }

    // Any other usage gets the base factory's view, which is not filtered by ADFLoggingXmlView.
    return super.createView(xmlModel, xmlUsage);
  }
}
