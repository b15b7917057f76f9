package oracle.adf.logging.dt.config.editor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import oracle.adf.logging.dt.config.model.LogConfigModel;
import oracle.adf.logging.dt.config.res.LogConfigArb;
import oracle.bali.xml.gui.XmlGui;
import oracle.bali.xml.gui.jdev.StandardXmlVisualEditor;
import oracle.ide.controls.Toolbar;
import oracle.ide.help.HelpInfo;
import oracle.ide.help.HelpSystem;
import oracle.ide.natives.accessibility.HighContrast;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.ui.layout.CenterLayout;
import oracle.jdeveloper.adrs.AdrsInstance;
import oracle.jdeveloper.server.lifecycle.InstanceStatus;
import oracle.jdeveloper.server.lifecycle.LifecycleEvent;
import oracle.jdeveloper.server.lifecycle.LifecycleListener;
import oracle.jdeveloper.server.lifecycle.LifecycleManager;
import oracle.jdevimpl.adrs.DefaultInstanceAddin;

/***************************************************
* View class for ADF Logging XML Flat Editor
***************************************************/

public class ADFLoggingEditor extends StandardXmlVisualEditor
{
  /** Help toolbar */
  private Toolbar mToolbar;

   /** Old ADF Logging visual editor gui */
  private Component mOldEditorGUI;
  
  /** Background color of the visualEditorSwitchGUI */
  private static Color BG_COLOR; 
    
  /** Foreground color of the visualEditorSwitchGUI */
  private static Color FG_COLOR;


  /**
   * High contrast mode is read once, when the class loads, so turning it on or off later does not
   * change the colours of panels built afterwards.
   */
  static 
  {
    // Set the accessibility color if any 
    if(HighContrast.isHighContrastModeEnabled())
    {
      BG_COLOR = SystemColor.window;
    }
    else
    {
      BG_COLOR = Color.white;
    } 
    if(HighContrast.isHighContrastModeEnabled())
    {
      FG_COLOR = SystemColor.windowText;
    }
    else
    {
      FG_COLOR = Color.black;
    } 

  }

  /**
   * Follows the default server instance: while it starts or stops the editor shows the waiting
   * gui, and once it has started or stopped the page is rebuilt in the new mode.
   */
  private final LifecycleListener mServerListener = new LifecycleListener()
  {
    public void statusChanged(final LifecycleEvent event)
    {
      if (!(event.getInstanceInfo() instanceof AdrsInstance) ||
          !DefaultInstanceAddin.isDefaultInstance(event.getInstanceInfo().getName()))
        return;
      SwingUtilities.invokeLater(new Runnable()
      {
        public void run()
        {
          AdrsInstance instance = (AdrsInstance) event.getInstanceInfo();
          InstanceStatus status = event.getStatus();
          Component newGUI;
          if (status == InstanceStatus.STARTING || status == InstanceStatus.STOPPING)
            newGUI = getServerStatusChangingGUI(LogConfigArb.format(
              status == InstanceStatus.STARTING ? LogConfigArb.LOGGER_ADRS_STARTING : LogConfigArb.LOGGER_ADRS_STOPPING,
              instance.getName()));
          else
          {
            if (status == InstanceStatus.STARTED)
              LogConfigModel.getInstance().setAppServerConnection(instance.getAppServerConnection());
            newGUI = getEditorGUI();
          }
          switchEditorGUI(newGUI);
          if (newGUI != null && newGUI.getParent() != null)
          {
            newGUI.getParent().validate();
            newGUI.getParent().repaint();
          }
        }
      });
    }
  };

  /**
   * Default Constructor
   */
  public ADFLoggingEditor()
  {
    super(ADFLoggingConstants.ADFLOGGING_EDITOR);
    LifecycleManager.addLifecycleListener(mServerListener);
  }

  /**
   * Stops following the server once the editor is closed.
   */
  public void close()
  {
    LifecycleManager.removeLifecycleListener(mServerListener);
    super.close();
  }

  /**
   * Overrides base class method to display our help id
   */
  public HelpInfo getHelpInfo()
  {
    HelpInfo info = null;
    XmlGui currentGui = this.getCurrentXmlGui();
    if (currentGui != null && currentGui instanceof ADFLoggingEditorGui)
    {
      ADFLoggingEditorGui flatEditorGui = (ADFLoggingEditorGui) currentGui;
      info = flatEditorGui.getHelpInfo();
    }
    // Falls back to the fixed editor help id when no logging gui is current, so the help button
    // always has a topic.
    if (info == null)
      info = new HelpInfo(ADFLoggingConstants.ADFLOGGING_EDITOR_HELP_URL);
    return info;
  }
  
  
  /**
   * Implementation required by base class to return the fixed top margin
   */
  public Component getFixedTopMargin()
  {
    return getToolbar();
  }
  
  /**
   * Help toolbar for the ADF Logging XML Editor
   */
  public Toolbar getToolbar()
  {
    // Built on first call and cached, so every later call returns the same toolbar instance.
    if (mToolbar != null)
      return  mToolbar;
    mToolbar = new Toolbar();
    Action helpAction = new AbstractAction("", OracleIcons.getIcon("help.png"))
    {
      public void actionPerformed(ActionEvent e)
      {
        // Help info is looked up at click time, so it follows whichever gui is current then.
        HelpSystem.getHelpSystem().showHelp(getHelpInfo());
      }
    };
    // A BorderLayout with EAST pins the help button to the right edge of the toolbar.
    mToolbar.setLayout(new BorderLayout());
    final JButton helpBtn = new JButton(helpAction);
    helpBtn.setToolTipText(LogConfigArb.getString(LogConfigArb.LOG_CONFIG_TOOLTIP_HELP_BUTTON));
    mToolbar.add(helpBtn, BorderLayout.EAST);
    return  mToolbar;
  }
  
  /**
   * Returns false since we do not want any background.
   */
  public static boolean isOpaque()
  {
    return false;
  }
  
  /**
   * Overrides base class method to return the 
   * background color of the editor
   */
  public Object getEditorAttribute(String name)
  {
    // The name must not be null, because equals is called on it directly.
    if (name.equals("background_color"))
      return UIManager.getColor("window");
    else
      return super.getEditorAttribute(name);
  }

  /**
   * Gets the editor GUI component to add to the MainEditorPanel
   * container
   */
  public Component getEditorGUI()
  {
    Component editorGUI = null;
    XmlGui currentGui = this.getCurrentXmlGui();    
    // Returns null when no logging gui is current. Otherwise each call builds a fresh
    // LoggerCfgPanel through getNewComponent.
    if (currentGui != null && currentGui instanceof ADFLoggingEditorGui)
    {
        ADFLoggingEditorGui flatEditorGui = (ADFLoggingEditorGui) currentGui;
        editorGUI = flatEditorGui.getNewComponent();
    }
    return editorGUI;    
  }

  /**
   * This is provided as a interface between the view
   * and the gui in the sense that editor's component 
   * can dynamically opt for switching their editor gui 
   * on server's startup and shutdown status change.
   */
  public void switchEditorGUI(Component newEditorGUI)
  {
    // A null component is ignored. The first switch captures the editor's own GUI as the component
    // to replace. If that component has no parent yet, nothing is swapped and the captured
    // reference stays as it was.
    if(newEditorGUI != null)
    {
      if(mOldEditorGUI == null)
        mOldEditorGUI = getGUI();
      // Remove the old component from the container
      if(mOldEditorGUI != null)
      {
        Container editorContainer = mOldEditorGUI.getParent();
        if(editorContainer != null)
        {
          // Remove the old editor GUI from the parent container
          editorContainer.remove(mOldEditorGUI);
          /* Adding the new editor GUI as being sent from the outside source
           * Now this becomes the GUI associated with this editor
           */
          editorContainer.add(newEditorGUI);
          /* Point mOldEditorGUI to the new component, which is the one
           * to be replaced on the next switch */
          mOldEditorGUI = newEditorGUI;
        }
      }
    }
  }
  
  /**
   * Builds the panel shown while the editor gui is switched
   * on server's startup and shutdown status change.
   */
  public final Component getServerStatusChangingGUI(String errorDescription)
  {
    JPanel panel = new JPanel(new CenterLayout())
    {
      private boolean componentPainted = false;

      protected void paintComponent(Graphics g)
      {
        super.paintComponent(g);

        if(!componentPainted)
          componentPainted = true;
      }
    };
    // set the color if Accessibility is set;
    panel.setBackground(BG_COLOR);
    panel.setForeground(FG_COLOR);
    // Opaque, so BG_COLOR fills the whole area behind the centred label.
    panel.setOpaque(true);
    // create the GUI component with the error description
    panel.add(createEditorSwitchGUI(errorDescription));
    return panel;
  }
  
  /**
   * Creates a label with the given description and a throbber icon.
   * @param errorDescription text shown in the label
   */
  protected Component createEditorSwitchGUI(String errorDescription)
  {
    // create the labal with the error description
    JLabel label = new JLabel(errorDescription);
    Icon throbber = OracleIcons.getIcon("throbber.gif");
    label.setIcon(throbber);
    // Leaves a 6 pixel gap between the throbber and the text. LEADING places the text before the
    // icon.
    label.setIconTextGap(6);
    label.setHorizontalTextPosition(JLabel.LEADING);
    return label;
  }
  
  /**
   * Returns the message to be dispalyed during the gui switch while the editor isn't 
   * yet initialized. The default is to return a generic message. 
   */
  protected String getEditorNotInitializedMessage()
  {
    return "Waiting for the Server to start/stop";
  }
      
}
