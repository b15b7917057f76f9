package oracle.adf.logging.dt.config.editor;

import java.awt.Component;

import oracle.adf.logging.dt.config.editor.ui.LoggerCfgPanel;
import oracle.adf.logging.dt.config.res.LogConfigArb;
import oracle.bali.xml.gui.XmlGui;
import oracle.bali.xml.gui.jdev.JDevViewHostedGui;
import oracle.bali.xml.gui.swing.ComponentXmlGui;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.model.XmlView;
import oracle.ide.help.HelpInfo;
import oracle.ide.view.View;
import oracle.javatools.ui.Header;
import oracle.javatools.ui.HeaderPanel;

/********************************
 * Class in charge of the GUI 
 * representation of the ADF Logging 
 * XML editor view.
 ********************************/

public class ADFLoggingEditorGui extends XmlGui
  implements ComponentXmlGui, JDevViewHostedGui
{
  //This variable is updated by the view when the XmlGui is attached to it
  private View mView;
  
  private HeaderPanel _allContentPanel;
  private LoggerCfgPanel logCfgPanel;
  
  /**
   * Default Constructor
   */
  public ADFLoggingEditorGui(XmlView xmlView)
  {
    // The model must be available from the gui context here, because the panel is built in the
    // constructor.
    super(xmlView);
    XmlModel xmlModel = getGuiContext().getModel();
    logCfgPanel = new LoggerCfgPanel(this,xmlModel);
    _allContentPanel = new HeaderPanel(logCfgPanel);
    _allContentPanel.setComponentIndented(false);
    _allContentPanel.getHeader().setExpanded(true);  
    _allContentPanel.getHeader().setText(LogConfigArb.getString(LogConfigArb.LOGGING_CONFIGRATION_PAGE_DESC));
    _allContentPanel.getHeader().setLevel(Header.Level.PAGE);
  }
  
  public void setOwningJDevView(View view)
  {
    // Null until a view attaches this gui.
    mView = view;
  }

  public View getOwningJDevView()
  {
    return mView;
  }

  public Component getComponent()
  {
   return _allContentPanel;
  }
  
  /**
   * Creates a new Log Cfg panel and hosts it in the content panel.
   * @return Component The JComponent representing the editor gui.
   */
  public Component getNewComponent()
  {
    // The hosted LoggerCfgPanel is replaced with a fresh one over the current model, but the
    // header panel is reused. As a result, getComponent and getNewComponent return the same
    // container.
    XmlModel xmlModel = getGuiContext().getModel();
    logCfgPanel = new LoggerCfgPanel(this,xmlModel);
    _allContentPanel.setHostedComponent(logCfgPanel);
    return _allContentPanel;
  }
  
   /**
   * Gets the help Id for this gui.
   */
  public HelpInfo getHelpInfo()
  {
    // Returns the help id for Log cfg page
    // Always gives the same help id and never null, so the editor's own fallback is used only when
    // no logging gui is current.
    return new HelpInfo(ADFLoggingConstants.ADFLOGGING_EDITOR_HELP_URL);
  }

}
