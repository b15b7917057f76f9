package oracle.adf.logging.dt.config.editor;

import oracle.bali.xml.model.XmlUsage;
import oracle.ide.Ide;

/***************************************************
* This class holds constants relevent for the ADF
* Logging XML
***************************************************/

public class ADFLoggingConstants {
  /**
   * Help id for ADF Logging XML Flat Editor
   */
  public static final String ADFLOGGING_EDITOR_HELP_URL = "f1_adflogging_editor_html";


  /**
   * Xml Usage that defines this XML
   */
  public static final XmlUsage ADFLOGGING_EDITOR = new XmlUsage("ADFLOGGING_EDITOR");
  /**
   * Constant for Help Cmd 
   */ 
  public static final String HELP_TOPIC_CMD = "oracle.adf.logging.dt.ide.editor.helpTopicCmd";

  /** Help topic command ID */ 
  public static final int HELP_TOPIC_CMD_ID = Ide.findOrCreateCmdID(HELP_TOPIC_CMD);



}
