/*
 * Builds a form for entering a logger name and choosing a log level, offering either a list of
 * ODL-style "NAME:number" levels or the java.util.logging level names, depending on the choice
 * string passed to the constructor. The constructor picks the combo model, then jbInit lays out a
 * description, the name field with a browse button, a hint, and the level combo. Pressing the
 * browse button opens the IDE's class/package browser for the active project and copies its result
 * into the name field. A nested renderer shows each level with an icon and a localized label, and
 * callers read the entries through getLoggerName and getLogLevel.
 */
package oracle.adf.logging.dt.config.editor.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;

import oracle.adf.logging.dt.config.model.LogUtil;
import oracle.adf.logging.dt.config.res.LogConfigArb;
import oracle.ide.Ide;
import oracle.ide.controls.JWrappedLabel;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.ui.plaf.IconicButtonUI;
import oracle.jdeveloper.dialogs.ClassPackageBrowserV2;

public class AddLoggerPanel extends JPanel implements ActionListener, ItemListener 
{
  /**
   * ODL-style levels as "NAME:number" strings; "NOTIFICATION:1" must stay in this list because
   * jbInit selects it by value as the default.
   */
  private final String[] levelOptions   = { "INCIDENT_ERROR:1", "ERROR:1", "WARNING:1",
                                            "NOTIFICATION:1", "NOTIFICATION:16",
                                            "TRACE:1","TRACE:16", "TRACE:32" };
  /**
   * java.util.logging level names; "INFO" must stay in this list because jbInit selects it by
   * value as the default.
   */
  private final String[] javaLevelOptions = { "SEVERE", "WARNING", "INFO", "CONFIG", 
                                           "FINE", "FINER", "FINEST" };

  private JButton pkButton = null;
  private JTextField loggerField = new JTextField();
  /**
   * Must be non-null: the constructor and jbInit call equals on it, and the renderer reads it
   * through getSelectedLogLevels.
   */
  private String m_logLevelChoice;
  private String m_desc;
  private JComboBox levelList;

  /**
   * desc becomes the wrapped text at the top; logLevelChoice picks which level list the combo
   * offers.
   */
  public AddLoggerPanel(String desc, String logLevelChoice) 
  {
    m_logLevelChoice = logLevelChoice;
    m_desc = desc;
    DefaultComboBoxModel logLevelModel = new DefaultComboBoxModel(levelOptions);
    // Matched against the localized resource text, so the caller must pass that exact string; any
    // other value keeps the ODL list.
    if ( m_logLevelChoice.equals( LogConfigArb.getString( LogConfigArb.JAVA_LOG_LEVELS )) )
    {
      logLevelModel = new DefaultComboBoxModel(javaLevelOptions);
    }
   // The combo must exist before jbInit, which adds a listener to it, sets its default selection,
   // renderer and position.
   levelList = new JComboBox(logLevelModel);
   jbInit();
  }

  public String getLoggerName() 
  {
    return loggerField.getText();
  }

  public JTextField getLoggerField()
  {
    return loggerField;
  }

  /**
   * Returns the raw list entry, such as "TRACE:16" or "FINE", not the localized label the renderer
   * shows; null if nothing is selected.
   */
  public String getLogLevel() 
  {
    return (String)levelList.getSelectedItem();
  }

  protected void jbInit() 
  {
    setLayout(new BorderLayout());
    //--- add text description
    JWrappedLabel panelDiscLabel = new JWrappedLabel();
    panelDiscLabel.setText(m_desc);
    add(panelDiscLabel, BorderLayout.NORTH);

    JPanel panel = new JPanel();
    panel.setLayout(new GridBagLayout());

    levelList.addItemListener(this);
    // The default selection must come from the list the constructor chose, since a non-editable
    // JComboBox only selects an item its model contains.
    if ( m_logLevelChoice.equals( LogConfigArb.getString( LogConfigArb.JAVA_LOG_LEVELS )))
    {
      levelList.setSelectedItem( "INFO" );
    } else 
    {
      levelList.setSelectedItem( "NOTIFICATION:1" );
    }

    levelList.setRenderer( new DisplayableRenderer());

    // The browser is opened by this panel's actionPerformed, registered as a listener further
    // down, which writes the result into the name field.
    pkButton = new JButton( new PackageBrowserAction() );
    // 6-pixel empty border and no content fill, so only the icon shows.
    Border buttonBorder = BorderFactory.createEmptyBorder( 6, 6, 6, 6 );
    IconicButtonUI.install( pkButton );
    pkButton.setContentAreaFilled( false );
    pkButton.setBorder( buttonBorder );
    pkButton.setToolTipText(
         LogConfigArb.getString( LogConfigArb.BROWSER_TOOLTIP ) );
    pkButton.setIcon( OracleIcons.getIcon("lov.png"));

    JLabel nameLabel = new JLabel();
    JLabel levelLabel = new JLabel();

    ResourceUtils.resLabel(nameLabel, loggerField, 
      LogConfigArb.getString(LogConfigArb.LOGGER_NAME));
    ResourceUtils.resLabel(levelLabel, levelList, 
      LogConfigArb.getString(LogConfigArb.LOGGER_LEVEL));

    // Row 0 holds the name label, the field spanning columns 1-2 with weightx 1 so it takes extra
    // width, and the browse button in column 3; row 1 puts the hint under the field; row 2 holds
    // the level label and combo.
    panel.add( nameLabel,
               new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
              ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL
              ,new Insets(0, 0, 5, 5), 0, 0));
    panel.add( loggerField,
               new GridBagConstraints(1, 0, 2, 1, 1.0, 0.0
              ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL
              ,new Insets(0, 0, 5, 5), 0, 0));
    panel.add( pkButton, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0
              ,GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL
              ,new Insets(0, 0, 5, 5), 0, 0));
    pkButton.addActionListener( this );

    JWrappedLabel hintLabel = new JWrappedLabel();
    hintLabel.setText(LogConfigArb.getString(LogConfigArb.ADD_LOGGER_HINT));
    hintLabel.setForeground(oracle.javatools.ui.Colors.hintText());
    panel.add( hintLabel,
               new GridBagConstraints(1, 1, 2, 1, 1.0, 0.0
              ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL
              ,new Insets(0, 0, 5, 5), 0, 0));

    panel.add( levelLabel,
               new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
              ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL
              ,new Insets(0, 0, 5, 5), 0, 0));
    panel.add( levelList,
               new GridBagConstraints(1, 2, 2, 1, 1.0, 0.0
              ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL
               ,new Insets(0, 0, 5, 5), 0, 0));

    add(panel, BorderLayout.CENTER);
  }

  private class PackageBrowserAction extends AbstractAction 
  {
    public PackageBrowserAction() 
    {
      putValue( Action.SMALL_ICON, OracleIcons.getIcon( "lov.png" ) );
    }

    public void actionPerformed( ActionEvent event ) 
    {

    }
  }

  /**
   * Converts each entry with LogUtil according to the panel's level choice, then picks an icon and
   * localized text for known levels; any other value keeps the plain text set by the superclass,
   * with no icon.
   */
  private class DisplayableRenderer extends DefaultListCellRenderer
  {
   public Component getListCellRendererComponent( JList list, Object value,
    int index, boolean isSelected, boolean cellHasFocus )
    {
     Component component = super.getListCellRendererComponent( list, value, index,
      isSelected, cellHasFocus);

     // Safe to cast because both combo models hold only the String arrays above.
     String level = (String)value;
     String selected = getSelectedLogLevels();
     String logLevel;
     // With the ODL choice the entry goes through toODLLogLevel; every other choice uses
     // toJavaLogLevel.
     if ( selected.equals( LogConfigArb.getString( LogConfigArb.ODL_LOG_LEVELS )))
     {
       logLevel = LogUtil.toODLLogLevel( level );
     }
     else
     {
       logLevel = LogUtil.toJavaLogLevel( level );
     }

     if ( logLevel.equals("WARNING") )
     {
       setIcon(OracleIcons.getIcon( "warning.png" ));
       setText(LogConfigArb.getString(LogConfigArb.LOG_CONFIG_LABEL_JAVA_WARNING));
     } 
     if ( logLevel.equals("WARNING:1") )
     {
       setIcon(OracleIcons.getIcon( "warning.png" ));
       setText(LogConfigArb.getString(LogConfigArb.LOG_CONFIG_LABEL_ODL_WARNING));
     } 
     if ( logLevel.equals("NOTIFICATION:1") )
     {
       setIcon(OracleIcons.getIcon( "info.png" ));
       setText(LogConfigArb.getString(LogConfigArb.LOG_CONFIG_LABEL_NOTIFICATION));
     } 
     // Uses startsWith, so any converted value beginning with "NOTIFICATION:16" gets this label.
     if ( logLevel.startsWith("NOTIFICATION:16") )
     {
       setIcon(OracleIcons.getIcon( "info.png" ));
       setText(LogConfigArb.getString(LogConfigArb.LOG_CONFIG_LABEL_NOTIFICATION16));
     } 
     // Only this branch and the else-if chain after it are exclusive; the checks above are
     // separate ifs, and each matches a different string.
     if ( logLevel.equals("INFO") )
     {
       setIcon(OracleIcons.getIcon( "info.png" ));
       setText(LogConfigArb.getString(LogConfigArb.LOG_CONFIG_LABEL_INFO));
     } else if ( logLevel.equals("CONFIG") )
     {
       setIcon(OracleIcons.getIcon( "info.png" ));
       setText(LogConfigArb.getString(LogConfigArb.LOG_CONFIG_LABEL_CONFIG));
     } else if ( logLevel.equals("INCIDENT_ERROR:1") )
     {
       setIcon(OracleIcons.getIcon( "exception.png" ));
       setText(LogConfigArb.getString(LogConfigArb.LOG_CONFIG_LABEL_INCIDENT_ERROR));
     } else if ( logLevel.equals("ERROR:1") )
     {
       setIcon(OracleIcons.getIcon( "error.png" ));
       setText(LogConfigArb.getString(LogConfigArb.LOG_CONFIG_LABEL_ERROR));
     } else if ( logLevel.equals("SEVERE") )
     {
       setIcon(OracleIcons.getIcon( "error.png" ));
       setText(LogConfigArb.getString(LogConfigArb.LOG_CONFIG_LABEL_SEVERE));
     } else if ( logLevel.equals("TRACE:1") )
     {
       setIcon(OracleIcons.getIcon( "debug.png" ));
       setText(LogConfigArb.getString(LogConfigArb.LOG_CONFIG_LABEL_TRACE));
     } else if ( logLevel.equals("TRACE:16") )
     {
       setIcon(OracleIcons.getIcon( "debug.png" ));
       setText(LogConfigArb.getString(LogConfigArb.LOG_CONFIG_LABEL_TRACE16));
     } else if ( logLevel.equals("TRACE:32") )
     {
       setIcon(OracleIcons.getIcon( "debug.png" ));
       setText(LogConfigArb.getString(LogConfigArb.LOG_CONFIG_LABEL_TRACE32));
     } else if ( logLevel.equals("FINE") )
     {
       setIcon(OracleIcons.getIcon( "debug.png" ));
       setText(LogConfigArb.getString(LogConfigArb.LOG_CONFIG_LABEL_FINE));
     } else if ( logLevel.equals("FINER") )
     {
       setIcon(OracleIcons.getIcon( "debug.png" ));
       setText(LogConfigArb.getString(LogConfigArb.LOG_CONFIG_LABEL_FINER));
     } else if ( logLevel.equals("FINEST") )
     {
       setIcon(OracleIcons.getIcon( "debug.png" ));
       setText(LogConfigArb.getString(LogConfigArb.LOG_CONFIG_LABEL_FINEST));
     }

     // The superclass returns this renderer itself, so the setIcon and setText calls above affect
     // the returned component.
     return component;
   }
  }

  /**
   * Reacts only to the browse button; a null browser result leaves whatever the user already
   * typed.
   */
  public void actionPerformed( ActionEvent event ) 
  {
    Object src = event.getSource();
    if ( src == pkButton ) 
    {
      String pkName = invokePackageBrowser();
      if ( pkName != null )
      {
        loggerField.setText( pkName );
      }
    } 
  } 

  /**
   * Returns the constructor's choice string unchanged; the renderer uses it to decide which
   * conversion applies.
   */
  public String getSelectedLogLevels()
  {
    return m_logLevelChoice;
  }

  /**
   * Uses this panel as the dialog's parent and the IDE's active project as the scope;
   * actionPerformed ignores a null return.
   */
  public String invokePackageBrowser()
  {
    int mode = 3;
    ClassPackageBrowserV2 browser = new ClassPackageBrowserV2();
    return browser.browseClassOrPackage(
     this, Ide.getActiveProject(), mode );
  }

  @Override
  public void itemStateChanged(ItemEvent e)
  {
  }
}
