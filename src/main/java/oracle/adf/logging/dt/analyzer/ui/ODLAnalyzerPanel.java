/*
 * Builds the log analyzer panel: a toolbar with a log file field, a browse button and a help
 * button, above a tabbed pane holding the ADF request tab and the log message tab. The log file
 * paths are kept as one semicolon-joined string in the text field, which is filled from the browse
 * dialog or, at construction, from the default server's diagnostic log. getLogFiles splits that
 * text and caches the array that getTargetFiles later returns. Both tabs watch the same text
 * field, and keyStrokesChanged and close are passed on to both.
 */
package oracle.adf.logging.dt.analyzer.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.URL;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.Border;

import oracle.adf.logging.dt.analyzer.model.SearchCriteriaProvider;
import oracle.adf.logging.dt.analyzer.res.LogAnalyzerArb;
import oracle.adf.share.logging.ADFLogger;
import oracle.core.ojdl.reader.ODLTextLogReader;
import oracle.ide.controls.Toolbar;
import oracle.ide.dialogs.DialogUtil;
import oracle.ide.help.HelpInfo;
import oracle.ide.help.HelpSystem;
import oracle.ide.net.URLChooser;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.ui.ExtendedTextField;
import oracle.javatools.ui.plaf.IconicButtonUI;
import oracle.jdeveloper.adrs.AdrsException;
import oracle.jdeveloper.adrs.AdrsInstance;
import oracle.jdeveloper.adrs.AdrsInstanceFactory;
import oracle.jdevimpl.adrs.DefaultInstanceAddin;

/**
 * Creates the panel (with tabs) to control log analysis. This panel allows the user to select
 * the log files to be analyzed. The actual analysis and the UI results are delegated to the
 * {@link ByADFRequestPanel} and {@link oracle.adf.logging.dt.analyzer.ui.LogAnalyzerPanel} tabs.
 */
public class ODLAnalyzerPanel extends JPanel implements ActionListener, SearchCriteriaProvider.Target {
  // help info
  private static final HelpInfo LOG_ANALYZER_HELP_INFO = new HelpInfo("f1_loganalyzer_html");

  /**
   * Help topic the URL chooser opens from its help button.
   */
  private static final String HELP_TOPIC_LOG_FILE = "f1_loganalyzerselectlogfile_html";

  /**
   * Tab positions used both when the tabs are inserted in initComponents and when the selected
   * index is tested, so the two must stay in step.
   */
  public static final int TAB_INDEX_ADF_REQUEST = 0;
  public static final int TAB_INDEX_LOG_MESSAGE = 1;

  // Used for logging
  private static final ADFLogger mLogger = ADFLogger.createADFLogger(ODLAnalyzerPanel.class.getName());

  /**
   * Decides in initLogFileTextField whether the field gets only the diagnostic log or every file
   * the ODL reader reports for it.
   */
  private boolean isCurrentConsole;

  private JTabbedPane jTabbedPane1; 
  private JLabel logFileLabel;
  private ExtendedTextField logFileTextField; 
  private JButton browserBtn; 
  /**
   * Cache written only by getLogFiles and read by getTargetFiles; it stays null until getLogFiles
   * has seen non-empty text.
   */
  private String[] logFiles;
  private Toolbar toolbar;
  
  /**
   * Last URL of the most recent confirmed selection; when set, the next chooser opens there.
   */
  private URL lastBrowsedURL = null;

  private LogAnalyzerPanel byLogMessagePanel;
  private ByADFRequestPanel byADFRequestPanel;
  
  /**
   * Initializes this panel creating the object components.
   */
  public ODLAnalyzerPanel(boolean inIsCurrentConsole) {
    // This call will create the graphical (GUI) components and place them appropriately.
    initComponents( inIsCurrentConsole );    
  }
  
  boolean isADFRequestTabActive(){
      return (jTabbedPane1.getSelectedIndex() == TAB_INDEX_ADF_REQUEST); 
  }
  
  
  boolean isLogMessageTabActive(){
      return (jTabbedPane1.getSelectedIndex() == TAB_INDEX_LOG_MESSAGE); 
  }
  
  /**
   * Creates the toolbar at the top of the panel. The toolbar holds the log file
   * label, the log file text field and a browse button. On the right
   * end side of toolbar we have help button
   * 
   * @return the toolbar created
   */
  private Toolbar createToolbar() {
    // the text field from where we retrieve the log file names
    logFileLabel = new JLabel();
    // Created here, before initLogFileTextField runs, because that method and both tabs' search
    // button updaters write to or watch this field.
    logFileTextField = new ExtendedTextField();
    logFileTextField.setPrompt(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_LOG_FILE_FIELD_PROMPT));
    // Set the text to the local labels.
    ResourceUtils.resLabel(logFileLabel, logFileTextField, LogAnalyzerArb
        .getString(LogAnalyzerArb.LOG_ANALYZER_LABEL_PROJECT_SCOPE));
    // Toolbar creation and formatting starts
    Toolbar toolbar = new Toolbar();
    toolbar.setBorder(BorderFactory.createEmptyBorder(2, 5, 2, 2));
    toolbar.setLayout(new GridBagLayout());
    toolbar.setBackground(Color.white);
    Insets insets = new Insets(0,10,0,5); 
    Insets zeroInsets = new Insets(0,0,0,0); 
    // gridx is RELATIVE, so each add lands in the next column of row 0; the same constraints
    // object is changed between adds and each component gets a copy of its state at that moment.
    GridBagConstraints gbc = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, zeroInsets, 0, 0);
    gbc.insets = insets;
    toolbar.add(logFileLabel,gbc);
    gbc.insets = zeroInsets;
    // With weightx 3 here and 1 on the help button, extra width is shared 3:1, so the text field
    // stretches while the help button, anchored EAST, is pushed to the right end.
    gbc.weightx = 3;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    toolbar.add(logFileTextField,gbc);
    gbc.weightx =  0;
    gbc.fill = GridBagConstraints.NONE;
    gbc.insets = zeroInsets;
    
    Border emptyBorder = BorderFactory.createEmptyBorder(6,6,6,6);
    browserBtn = new JButton();
    // The panel itself handles the click, and actionPerformed sends any event straight to
    // browseForURL.
    browserBtn.addActionListener(this);
    IconicButtonUI.install(browserBtn);
    browserBtn.setContentAreaFilled(false);
    browserBtn.setBorder(emptyBorder);
    browserBtn.setToolTipText(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_TOOLTIP_BROWSE_BUTTON));    
    browserBtn.setIcon(OracleIcons.getIcon("lov.png"));
    toolbar.add(browserBtn,gbc);
    
    
    final Action helpAction = new AbstractAction("", OracleIcons
        .getIcon("help.png")) {
      public void actionPerformed(ActionEvent ae) {
        HelpSystem.getHelpSystem().showHelp(LOG_ANALYZER_HELP_INFO);
      }
    };
    JButton helpBtn = new JButton(helpAction);
    helpBtn.setToolTipText(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_TOOLTIP_HELP_BUTTON));
    gbc.weightx = 1;
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.EAST;
    toolbar.add(helpBtn,gbc);

    return toolbar;
  }
  @Override
  public void actionPerformed(ActionEvent ce) {
      browseForURL();
  }
  
  /**
   * Returns true only when the user confirms the dialog and the field has been refilled; it
   * returns false on cancel, or at once without showing the dialog if the server instance lookup
   * throws AdrsException.
   */
  public boolean browseForURL() {
      boolean result = false;
      // Reopens at the last browsed location when there is one, so repeated browsing starts where
      // the user left off.
      URLChooser chooser = lastBrowsedURL == null ? DialogUtil.newURLChooser() : DialogUtil.newURLChooser(lastBrowsedURL);

      chooser.setSelectionMode(URLChooser.MULTI_SELECTION);
      chooser.setSelectionScope(0);

      chooser.setShowJarsAsDirs(true);

      chooser.setHelpID(HELP_TOPIC_LOG_FILE);

      // Add a shortcut button to the default server's diagnostic log, if it exists.
      String dsIName = DefaultInstanceAddin.getDefaultAdrsInstanceName();
      try {
          AdrsInstance inst = AdrsInstanceFactory.getFactory().getAdrsInstance(dsIName);
          if (inst != null) {
              URL loc = inst.getServerInstanceDirectory();

              String shortDesc;
              String instanceDir = loc.getPath();
              String serverName = "DefaultServer";
              // The instance path is joined with no separator added, so it must end in one. For
              // example "/d/DefaultDomain/" gives
              // "/d/DefaultDomain/logs/DefaultServer-diagnostic.log".
              String logLoc = instanceDir + "logs/" + serverName + "-diagnostic.log";
              // Backslashes from a Windows path are turned into forward slashes before the string
              // is made into a file URL.
              logLoc = logLoc.replace('\\', '/');
              URL logFile = URLFactory.newFileURL(logLoc);
              // The shortcut button is offered only when the diagnostic log actually exists.
              if (URLFileSystem.exists(logFile)) {
                  shortDesc = LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_ADRS_LOG_BUTTON);
                  chooser.addShortcutButton(OracleIcons.getIcon("loglocation_header.png"), shortDesc, logFile);
              }
          }
      } catch (AdrsException e) {
          // A failed instance lookup only logs a warning; the chooser is never shown.
          mLogger.warning(e.getLocalizedMessage());
          return result;
      }

      String title = LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_LOG_FILE_BROSER_TITLE);
      int answer = chooser.showOpenDialog(this, title);

      // Fill the log file box if user pressed OK.
      if (answer == 0) {

          URL[] urls = chooser.getSelectedURLs();

          // Paths are joined with ";" in selection order, e.g. a.log, b.log, c.log gives
          // "a.log;b.log;c.log", the form getLogFiles splits back apart.
          String buffer = URLFileSystem.getPlatformPathName(urls[0]);

          lastBrowsedURL = urls[urls.length - 1];
          for (int i = 1; i < urls.length; i++) {
              buffer += ";" + URLFileSystem.getPlatformPathName(urls[i]);
          }

          logFileTextField.setText(buffer);
          logFileTextField.setToolTipText(buffer);
          result = true;
      }

      return result;
  }
  
  /**
   * Creates the GUI components of this panel
   */
  private void initComponents( boolean inIsCurrentConsole ) {
    // make a local copy
    isCurrentConsole = inIsCurrentConsole;

    // Create the toolbar (with the log file field and browse button on the left-hand
    // side, and the help button on the right)
    toolbar = createToolbar();
    
    // Must run after createToolbar, since it writes into logFileTextField.
    initLogFileTextField();
  
    jTabbedPane1 = new JTabbedPane();
    toolbar.setRollover(true);
 
    // Each tab is inserted at its TAB_INDEX constant, so the ADF request panel has to be added
    // before the log message panel.
    byADFRequestPanel = new ByADFRequestPanel( inIsCurrentConsole );
    byADFRequestPanel.setName( LogAnalyzerArb.getString(LogAnalyzerArb.TAB_BY_ADF_REQUEST) );
    jTabbedPane1.add( byADFRequestPanel, TAB_INDEX_ADF_REQUEST );
    byLogMessagePanel = new LogAnalyzerPanel( inIsCurrentConsole );
    byLogMessagePanel.setName( LogAnalyzerArb.getString(LogAnalyzerArb.TAB_BY_LOG_MESSAGE) );
    jTabbedPane1.add( byLogMessagePanel, TAB_INDEX_LOG_MESSAGE);

    // The toolbar keeps a fixed preferred height of 25 at the top, and the tabbed pane takes all
    // remaining vertical space and both panels widen with the container.
    javax.swing.GroupLayout layout = new javax.swing.GroupLayout( this );
    setLayout(layout);
    layout.setHorizontalGroup(
            layout.createParallelGroup( javax.swing.GroupLayout.Alignment.LEADING)
                  .addComponent(toolbar, javax.swing.GroupLayout.PREFERRED_SIZE, 200, Short.MAX_VALUE)
                  .addComponent(jTabbedPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 200, Short.MAX_VALUE));
    layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                  .addGroup(layout.createSequentialGroup()
                            .addComponent(toolbar, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(jTabbedPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 300, Short.MAX_VALUE)));
   
    // Both tabs react to edits of the one shared log file field.
    byLogMessagePanel.attachSearchButtonUpdater(logFileTextField);  
    byADFRequestPanel.attachSearchButtonUpdater( logFileTextField  );
    // create our own focus traversal policy so that the browse button
    // is the first and default component of this panel
    setFocusCycleRoot(true);
    setFocusTraversalPolicy(new java.awt.DefaultFocusTraversalPolicy() {
      public Component getFirstComponent(Container aContainer) {
        if (aContainer == ODLAnalyzerPanel.this) {
          return browserBtn;
        }
        return super.getFirstComponent(aContainer);
      }      
      public Component getDefaultComponent(Container aContainer) {
        if (aContainer == ODLAnalyzerPanel.this) {
          return browserBtn;
        }
        return super.getFirstComponent(aContainer);
      }
      
    });
 
  }

  /*
   * The key strokes have been changed. Notify both tabs.
   */
  void keyStrokesChanged() {
	  // Each tab redoes its own key bindings, so both must be told.
	  byLogMessagePanel.keyStrokesChanged();
	  byADFRequestPanel.keyStrokeChanged();
  }
  
  void close() {
      // Both tabs are closed together so neither outlives the panel.
      byLogMessagePanel.close();
      byADFRequestPanel.close();
  }
  Toolbar getViewToolbar() {
    return toolbar;
  }
  
  /**
   * Splits the field text on ";" and caches the result, e.g. "a.log;b.log" gives
   * {"a.log","b.log"}. On empty text it returns null but leaves the earlier cached array in place.
   */
  public String[] getLogFiles(){
      String logFiles = logFileTextField.getText();
      
      if( logFiles != null && logFiles.length() > 0){
          this.logFiles =  logFiles.split(";");
          return this.logFiles;
      }
      return null;
  }
  /**
   * Pre-fills the field from the default server's diagnostic log when it exists. Any exception is
   * printed and the field is left as it was.
   */
  private void initLogFileTextField(){
      try{
          String dsIName = DefaultInstanceAddin.getDefaultAdrsInstanceName();
          AdrsInstance inst = AdrsInstanceFactory.getFactory().getAdrsInstance(dsIName);
          if (inst != null) {
        	  	URL loc = inst.getServerInstanceDirectory();
           
        	  	String instanceDir = loc.getPath();
        	  	String serverName = "DefaultServer";
        	  	String logLoc = instanceDir + "logs/" + serverName + "-diagnostic.log";
        	  	logLoc = logLoc.replace('\\', '/');
        	  	URL logFile = URLFactory.newFileURL(logLoc);
        	  	if (URLFileSystem.exists(logFile)) {
        	  	    if (isCurrentConsole) {
                        setLogFileField(new URL[] {logFile});
        	  	    }else{        	  	            
        	  	        // Outside the current console, the ODL reader is built on the diagnostic
        	  	        // log path and every file it reports is listed in the field.
        	  	        ODLTextLogReader reader = ODLTextLogReader.create(logLoc, null);
        	  	        File[] logFiles = reader.getLogFiles();
        	  	        // A null or empty file list leaves the field untouched.
        	  	        if(logFiles != null && logFiles.length != 0){
        	  	            int logFilesCount = logFiles.length;
        	  	            URL[] logFilesURLs = new URL[ logFilesCount];
        	  	            for(int i=0; i<logFilesCount; i++){
        	  	                logFilesURLs[i] = logFiles[i].toURL();
        	  	            }
        	  	            setLogFileField(logFilesURLs);
        	  	        }
        	  	    }
        	  	}
          }
        }catch(Exception ex){
                ex.printStackTrace();
        }
  }
  
  /**
   * Joins the URLs' platform paths with ";" like browseForURL does; a null or empty array does
   * nothing.
   */
  private void setLogFileField(URL[] urls){
      if(urls != null && urls.length != 0){
          String logLoc = URLFileSystem.getPlatformPathName(urls[0]);
          for(int i=1; i<urls.length; i++){
              logLoc += (";" +URLFileSystem.getPlatformPathName(urls[i]) );
          }
          logFileTextField.setText(logLoc);
          logFileTextField.setToolTipText(logLoc);
          // Invalidating and repainting makes the new text and tooltip show at once.
          logFileTextField.invalidate();
          repaint();
      }
  }
  

  /**
   * Returns the ADF request panel
   * @return ByADFRequestPanel
   */
  ByADFRequestPanel getADFRequestPanel() {
    return byADFRequestPanel;
  }
  
  /**
   * Sets the active tab in this panel to the ADF Request tab
   */
  void setADFRequestTabActive() {
    // set the selected index to the ADF Request tab
    jTabbedPane1.setSelectedIndex( TAB_INDEX_ADF_REQUEST );
  }
  /* (non-Javadoc)
   * @see oracle.adf.logging.dt.analyzer.model.SearchCriteriaProvider.Target#getTargetFiles()
   */
  @Override
  public String[] getTargetFiles() {
      // Returns whatever the last non-empty getLogFiles call cached, not the field's current text,
      // so it is null until getLogFiles has run.
      return logFiles;
  }
}
