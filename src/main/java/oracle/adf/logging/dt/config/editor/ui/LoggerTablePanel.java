/*
 * Shows the loggers of a logging configuration as a tree table and lets the user change a logger's
 * level, add loggers and delete them. The constructor reads the XML document under a read lock,
 * hands it to the shared LogConfigModel, and builds a DefaultMutableTreeNode tree from the root
 * LoggerData through getLoggingTree and addChildLoggers. That tree, kept in m_rootNode, is the one
 * that searchNode, getParentLoggerNode and the add and delete actions walk and edit in place. The
 * m_isServerUp flag, fixed at construction, chooses between live LogConfigModel calls and
 * transactions on the XmlModel's document, and it also decides which add control the toolbar gets.
 * The tree table, its model and the editor's level model must exist before initToolbar runs,
 * because selecting the default level scheme there already fires itemStateChanged, which uses all
 * three.
 */
package oracle.adf.logging.dt.config.editor.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import oracle.adf.logging.dt.config.model.LogConfigModel;
import oracle.adf.logging.dt.config.model.LogUtil;
import oracle.adf.logging.dt.config.model.LoggerData;
import oracle.adf.logging.dt.config.res.LogConfigArb;
import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.bali.xml.gui.XmlGui;
import oracle.bali.xml.model.XmlModel;
import oracle.core.ojdl.logging.config.LoggingConfigurationDocument;
import oracle.ide.controls.JTreeTable;
import oracle.ide.controls.MenuToolButton;
import oracle.ide.controls.ToggleAction;
import oracle.ide.controls.ToolButton;
import oracle.ide.dialogs.WizardLauncher;
import oracle.ide.help.HelpSystem;
import oracle.javatools.controls.nicetable.NiceTableCellRenderer;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.ui.Colors;
import oracle.javatools.ui.ResizeComponent;
import oracle.javatools.ui.TransparentPanel;
import oracle.javatools.ui.plaf.IconicButtonUI;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * The panel is its own listener for four event kinds: the add-logger popup menu, which is rebuilt
 * each time it opens; table selection, which enables or disables delete; item changes, which
 * switch the level scheme or apply a level; and actions, which handle the hide-transient checkbox.
 */
public class LoggerTablePanel extends TransparentPanel implements PopupMenuListener,
  ListSelectionListener, ItemListener,ActionListener {
  /**
   * Created on first use in initToolbar as a panel whose preferred height is held at 22 pixels,
   * whatever its contents ask for.
   */
  private JPanel _toolbar;

  /**
   * Created only when the server is down; with the server up it stays null and a popup menu button
   * takes its place.
   */
  private ToolButton _addToolbarButton;
  /**
   * Starts disabled. valueChanged enables it when a persistent logger is selected, and
   * DeleteLoggingAction disables it again at the start of each delete.
   */
  private ToolButton _deleteToolbarButton;
  /**
   * Stays null when the configuration has no root logger; addTreeSelectionListener and
   * setSelectedRow check for that before using it.
   */
  private JTreeTable _treeTable = null;
  /**
   * Built on first request by getDisplayableRenderer and then shared as the renderer of the level
   * column.
   */
  private TableCellRenderer _cellRenderer;
  /**
   * Holds the level scheme, ODL or Java. Its items are localized labels, so code compares the
   * selected item with LogConfigArb strings, never with level names.
   */
  protected JComboBox logLevelChoice;
  private XmlGui _gui;
  /**
   * The editor of the level column. It is editable, so a typed level is accepted as well as one
   * picked from logLevelModel.
   */
  private JComboBox comboBox;

  /**
   * ODL level strings in name:number form. itemStateChanged loads them into the editor list when
   * the ODL scheme is chosen, and DisplayableRenderer matches these exact strings.
   */
  private final String[] levelOptions = {"INCIDENT_ERROR:1", "ERROR:1", 
                                         "WARNING:1", "NOTIFICATION:1",
                                         "NOTIFICATION:16", "TRACE:1",
                                         "TRACE:16", "TRACE:32"};
  
  /**
   * The first contents of the editor list, in line with the Java scheme that initToolbar selects
   * as the default.
   */
  private final String[] javaLevelOptions = { "SEVERE", "WARNING", "INFO",
                                              "CONFIG", "FINE", "FINER",
                                              "FINEST" };

  private LoggerTableModel _tableModel = null;
  /**
   * The DOM captured once in the constructor. updateLoggerLevel writes into this same object when
   * the server is down, while CreateLoggerAction and removeLogger ask the model for its document
   * again.
   */
  private Document document;
  /**
   * Set once in the constructor. It picks live LogConfigModel calls over XML transactions and
   * decides which add control the toolbar shows.
   */
  private boolean m_isServerUp = false;
  private LogConfigModel logCfgModel = null;
  /**
   * Checked means hide, so actionPerformed passes its inverse to setShowTransient. initToolbar
   * disables it when the server is down.
   */
  private JCheckBox hideTransientBox;
  /**
   * The model behind the level editor, emptied and refilled by itemStateChanged whenever the
   * scheme changes.
   */
  private DefaultComboBoxModel logLevelModel;
  /**
   * Root of the tree last built by getLoggingTree. It stays null until a non-null root logger has
   * been loaded, and searchNode needs it to be set.
   */
  private DefaultMutableTreeNode m_rootNode = null;
    
  /**
   * The order of steps matters: the document is read and given to LogConfigModel, the root logger
   * is fetched, the tree table and its editors are built, and only then is the toolbar made. With
   * no root logger, only the label and an empty main panel are added.
   */
  public LoggerTablePanel(XmlGui gui, boolean isServerUp) {
    _gui = gui;
    setLayout(new BorderLayout(0, 0));
    logCfgModel = LogConfigModel.getInstance();
    m_isServerUp = isServerUp;
    JPanel mainPanel = new JPanel(new BorderLayout());
    mainPanel.setBorder(BorderFactory.createEmptyBorder(6, 0, 4, 4));
    logCfgModel = LogConfigModel.getInstance();

    // The read lock is held only while the document reference is taken; the reference is kept and
    // used after the lock is released.
    try {
      _gui.getGuiContext().getModel().acquireReadLock();
      document = _gui.getGuiContext().getModel().getDocument();
    } finally {
      _gui.getGuiContext().getModel().releaseReadLock();
    }  

    // The wrapped document is set on the shared model before the root logger is requested from it.
    LoggingConfigurationDocument lc = new LoggingConfigurationDocument(document);   
    logCfgModel.setLogCfgDocument(lc);    
 
    LoggerData root = logCfgModel.getRootLogger(m_isServerUp);  
    DefaultMutableTreeNode treenode;

    if(root != null) {
    // A separate node given to LoggerTableModel together with the tree built from the loggers.
    DefaultMutableTreeNode treeRootNode = new DefaultMutableTreeNode("Root", true);
    
    // Besides returning the tree, this call stores it in m_rootNode for searchNode and
    // getParentLoggerNode.
    treenode = getLoggingTree(root);
    _tableModel = new LoggerTableModel(treeRootNode, treenode, _gui, m_isServerUp);
    _treeTable = new LoggerTreeTable(_tableModel);
    _treeTable.setShowGrid(true);
    _treeTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // Selection changes reach valueChanged, which decides whether the delete button is enabled.
    _treeTable.getSelectionModel().addListSelectionListener(this);
    // Column 1 holds the level string and gets the combo editor and DisplayableRenderer. Column 0
    // holds the tree node and column 2 a Boolean flag, as the casts in valueChanged and
    // DeclareHandlerRenderer expect.
    TableColumn column1 = _treeTable.getColumnModel().getColumn(1);
    logLevelModel =
      new DefaultComboBoxModel(javaLevelOptions);
    comboBox =
      new JComboBox(logLevelModel);
    // Index 0 of javaLevelOptions, "SEVERE", is the first level shown.
    comboBox.setSelectedIndex(0);
    comboBox.setEditable(true);
    comboBox.setRenderer(new comboxRenderer());
    // actionPerformed reacts only when the source is hideTransientBox, so action events from this
    // combo change nothing there.
    comboBox.addActionListener(this);
    // DefaultCellEditor hands the chosen or typed string back to the table, which passes it to
    // LoggerTableModel when editing stops.
    column1.setCellEditor(new DefaultCellEditor(comboBox));
    column1.setCellRenderer(getDisplayableRenderer());

    TableColumn column2 = _treeTable.getColumnModel().getColumn(2);

    // Column 2 shows only an icon, which is why 50 pixels is enough for it.
    column2.setCellRenderer(new DeclareHandlerRenderer());    
    column2.setPreferredWidth(50);
    
    JScrollPane scrollPane = new JScrollPane(_treeTable);
    scrollPane.setOpaque(false);
         

    // Must follow the creation of _tableModel, _treeTable and logLevelModel, because initToolbar
    // selects the Java scheme and that fires itemStateChanged, which uses all three.
    initToolbar();
    mainPanel.add(_toolbar, BorderLayout.NORTH);
    mainPanel.add(new ResizeComponent(scrollPane), BorderLayout.CENTER);
    }
   //If we have a valid Oracle DiagnosticLoggerConfig, add the
   //description first, then the LTP, otherwise, just show the description on top of the Panel
    add(new JLabel(LogConfigArb.getString(LogConfigArb.LOGGER_LABEL)), BorderLayout.NORTH);  
 
    add( mainPanel,  BorderLayout.CENTER );    
  }

  /**
   * Only hideTransientBox is handled here. Its new state goes to the shared model, and the tree is
   * then rebuilt so that transient loggers appear or disappear.
   */
  public void actionPerformed(ActionEvent e) {
    Object source = e.getSource();
    if (source == this.hideTransientBox) {
        boolean isHideTransient = hideTransientBox.isSelected();
        LogConfigModel logCfgModel =
          LogConfigModel.getInstance();
        logCfgModel.setShowTransient(!isHideTransient);
        updateLoggerTree();
    }
  }
  
  /**
   * Rebuilds the whole node tree from the shared model and gives it to the table model as the new
   * root, so any node edits made by the actions are replaced by what the model now reports. If
   * there is no root logger, the old tree stays in place. Any exception is printed and swallowed.
   */
  public void updateLoggerTree() {
    try {

      LogConfigModel logCfgModel =
        LogConfigModel.getInstance();
      LoggerData root = logCfgModel.getRootLogger(m_isServerUp);
      if (root != null) {
        DefaultMutableTreeNode treeNode = getLoggingTree(root);
        this._tableModel.setRoot(treeNode);
      }
      this._treeTable.updateUI();
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  /**
   * The listener goes on the JTree inside the tree table; without a tree table the call does
   * nothing.
   */
  public void addTreeSelectionListener(TreeSelectionListener listener) {
    if (this._treeTable != null) {
      JTree tree = this._treeTable.getTree();
      tree.addTreeSelectionListener(listener);
    }
  }

  /**
   * Walks m_rootNode breadth first, the root included, and returns the first node whose LoggerData
   * name equals nodeStr exactly, so the shallowest of several nodes with the same name wins.
   * Returns null when nothing matches. Every user object in the tree must be a LoggerData.
   */
  public DefaultMutableTreeNode searchNode(String nodeStr) {
    DefaultMutableTreeNode node = null;
    Enumeration iter = this.m_rootNode.breadthFirstEnumeration();
    while (iter.hasMoreElements()) {
      node = (DefaultMutableTreeNode)iter.nextElement();
      LoggerData loggerData = (LoggerData)node.getUserObject();
      if (nodeStr.equals(loggerData.getName())) {

        return node;
      }
    }
    return null;
  }

  /**
   * Finds the nearest existing ancestor by trying ever shorter dotted prefixes. For "a.b.c.d" it
   * searches "a.b.c", then "a.b", then "a", and returns the first node found. An empty name, a
   * single-token name or a name with no match yields m_rootNode. StringTokenizer skips empty
   * tokens, so "a..b" counts two tokens and tries only "a".
   */
  private DefaultMutableTreeNode getParentLoggerNode(String loggerName) {

    if (loggerName.equals("")) {
      return this.m_rootNode;
    }
    StringTokenizer tokens = new StringTokenizer(loggerName, ".");
    if (tokens == null) {

      return null;
    }
    int numTokens = tokens.countTokens();

    if (numTokens == 1) {
      //parent node is rootnode
      return this.m_rootNode;
    }

    ArrayList<String> loggerNameTokens =
      new ArrayList<String>();
    while (tokens.hasMoreTokens()) {
      String loggerNameToken = tokens.nextToken();
      loggerNameTokens.add(loggerNameToken);
    }

    // i is the prefix length in tokens; it runs from numTokens - 1 down to 1, so the longest
    // proper prefix is tried first.
    for (int i = numTokens - 1; i >= 1; i--) {

      int startIndex = 0;
      int endIndex = i;
      StringBuffer parentLoggerName = new StringBuffer();
      for (int k = startIndex; k < endIndex; k++) {
        if (k > startIndex)
          parentLoggerName.append(".");

        parentLoggerName.append(loggerNameTokens.get(k));
      }
      String parentLoggerNameStr = parentLoggerName.toString();

      DefaultMutableTreeNode parentNode =
        searchNode(parentLoggerNameStr);
      if (parentNode != null) {
        return parentNode;
      }
    }
    return this.m_rootNode;

  }


  /**
   * Each call replaces m_rootNode with a new node for rootData and attaches its children
   * recursively, in the order getChildLoggers returns them. With null input it returns null and
   * leaves m_rootNode unchanged.
   */
  public DefaultMutableTreeNode getLoggingTree(LoggerData rootData) {
    if(rootData != null){
    m_rootNode = new DefaultMutableTreeNode(rootData);    
    List<LoggerData> loggerDataList = rootData.getChildLoggers();
    if (loggerDataList != null && loggerDataList.size() > 0) {
      int child_size = loggerDataList.size();

      for (int i = 0; i < child_size; i++) {
        LoggerData childLogger = loggerDataList.get(i);
        DefaultMutableTreeNode rootChild =
          new DefaultMutableTreeNode(childLogger);
        rootChild = this.addChildLoggers(rootChild, childLogger);
        m_rootNode.add(rootChild);
      }
    }
    return m_rootNode;
    }
    return null;   
  }

  public DefaultMutableTreeNode getRootNode() {
    return m_rootNode;
  }

  /**
   * index is a visible row of the tree, counted with collapsed nodes hidden; nothing happens when
   * there is no tree table.
   */
  public void setSelectedRow(int index) {
    if (_treeTable != null)
      _treeTable.getTree().setSelectionRow(index);

  }

  /**
   * Only repaints, so cells are drawn again from current model values; the node tree is not
   * rebuilt.
   */
  public void updateLoggerHandler() {
    _treeTable.repaint();
  }

  /**
   * Depth-first recursion that hangs a node for each child LoggerData under rootChild and returns
   * rootChild itself. The nesting depth of loggers sets the recursion depth.
   */
  public DefaultMutableTreeNode addChildLoggers(DefaultMutableTreeNode rootChild,
                                                LoggerData loggerData) {
    List<LoggerData> loggerDataList = loggerData.getChildLoggers();

    if (loggerDataList != null && loggerDataList.size() > 0) {

      int child_size = loggerDataList.size();
      for (int i = 0; i < child_size; i++) {
        LoggerData childLogger = loggerDataList.get(i);
        DefaultMutableTreeNode node =
          new DefaultMutableTreeNode(childLogger);
        node = this.addChildLoggers(node, childLogger);

        rootChild.add(node);
      }
    }
    return rootChild;
  }

  /**
   * Lazily creates one DisplayableRenderer and returns the same instance on later calls.
   */
  private TableCellRenderer getDisplayableRenderer() {
    if (_cellRenderer == null) {
      _cellRenderer = new DisplayableRenderer();
    }
    return _cellRenderer;
  }

  /**
   * When a row is selected, the delete button is enabled only for a persistent logger. With no
   * selection the row is -1 and the button keeps its current state. Column 0 is read as the tree
   * node whose LoggerData supplies the name.
   */
  public void valueChanged(ListSelectionEvent e) {
    int selectedRow = _treeTable.getSelectedRow();
    boolean isPersistentLogger = true;
    if (selectedRow >= 0) {
      DefaultMutableTreeNode node =
        (DefaultMutableTreeNode)_treeTable.getValueAt(selectedRow, 0);
      LoggerData logger = (LoggerData)node.getUserObject();
      String loggerName = logger.getName();
      isPersistentLogger = logCfgModel.isPersistentLogger(loggerName);
    
      if ( isPersistentLogger ) {
        _deleteToolbarButton.setEnabled(true);        
        
      } else {
        _deleteToolbarButton.setEnabled(false);
      }
    }
  }


  /**
   * Builds one GridBag row: the hide-transient checkbox, an empty label whose weightx of 1.0 takes
   * the spare width and pushes the rest to the right, the add control, the delete button, and
   * finally a separator with the scheme combo. removeAll clears earlier contents, and the controls
   * are created anew on each call.
   */
  private void initToolbar() {
    if (this._toolbar == null) {
      this._toolbar = new JPanel() {
          public Dimension getPreferredSize() {
            Dimension d = super.getPreferredSize();
            return new Dimension(d.width, 22);
          }
        }

        ;
    }
    
    this._toolbar.setLayout(new GridBagLayout());
    this._toolbar.setBorder(BorderFactory.createMatteBorder(1, 1, 0, 1,
                                                            Colors.FLAT_EDITOR_BORDER));
    this._toolbar.setBackground(Colors.TAB_PANE_BACKGROUND);
    this._toolbar.setOpaque(true);
    this._toolbar.removeAll();


    String label = LogConfigArb.getString(LogConfigArb.HIDE_TRANSIENT_LOGGERS_LABEL);
    hideTransientBox =
        new JCheckBox(label);
    hideTransientBox.addActionListener(this);
    this._toolbar.add(hideTransientBox,
                      new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                                             GridBagConstraints.VERTICAL,
                                             new Insets(0, 6, 0, 5), 0, 0));

    JLabel emptyLabel = new JLabel();
    this._toolbar.add(emptyLabel,
                      new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1,
                                             1, 1.0, 0.0, GridBagConstraints.WEST,
                                             GridBagConstraints.HORIZONTAL,
                                             new Insets(0, 0, 0, 6), 0, 0));

    // With the server up, a menu button offers persistent and transient loggers; otherwise a
    // single button creates a persistent logger in the XML document, and the hide-transient
    // checkbox is disabled.
    if(m_isServerUp){
        
    MenuToolButton addLoggerPopupMenu =
        new MenuToolButton(new MoreActionsNonAction());
    addLoggerPopupMenu.setFocusable(true);
    addLoggerPopupMenu.addPopupMenuListener(this);
    IconicButtonUI.install(addLoggerPopupMenu);
    this._toolbar.add(addLoggerPopupMenu,
                        new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1,
                                               1, 0.0, 0.0, GridBagConstraints.EAST,
                                               GridBagConstraints.NONE,
                                               new Insets(0, 0, 0, 0), 0, 0));
    
    } else {
       hideTransientBox.setEnabled(false);
       _addToolbarButton =
               new ToolButton(new CreateLoggerAction());
           _addToolbarButton.setVisible(true);
           _addToolbarButton.setFocusable(true);
           IconicButtonUI.install(_addToolbarButton);
           this._toolbar.add(_addToolbarButton,
                             new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1,
                                                    1, 0.0, 0.0, GridBagConstraints.EAST,
                                                    GridBagConstraints.NONE,
                                                    new Insets(0, 0, 0, 0), 0, 0));
        
    }
    _deleteToolbarButton =
            new ToolButton(new DeleteLoggingAction());
        _deleteToolbarButton.setVisible(true);
        // Stays disabled until valueChanged sees a persistent logger selected.
        _deleteToolbarButton.setEnabled(false);
        _deleteToolbarButton.setFocusable(true);
        IconicButtonUI.install(_deleteToolbarButton);
        this._toolbar.add(_deleteToolbarButton,
                          new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1,
                                                 1, 0.0, 0.0, GridBagConstraints.EAST,
                                                 GridBagConstraints.NONE,
                                                 new Insets(0, 0, 0, 0), 0, 0));
       

    // The listener is added after both addItem calls, so the automatic selection of the first item
    // fires nothing. setSelectedItem then does fire, which fills the editor list with Java levels
    // and updates the table model.
    logLevelChoice = new JComboBox();
    logLevelChoice.addItem(LogConfigArb.getString(LogConfigArb.ODL_LOG_LEVELS));
    logLevelChoice.addItem(LogConfigArb.getString(LogConfigArb.JAVA_LOG_LEVELS));
    logLevelChoice.addItemListener(this);
    logLevelChoice.setSelectedItem(LogConfigArb.getString(LogConfigArb.JAVA_LOG_LEVELS)); //use java log level as the default

    JPanel separatorPane = new JPanel();
    separatorPane.setLayout(new BoxLayout(separatorPane, BoxLayout.LINE_AXIS));
    separatorPane.add(new JSeparator(SwingConstants.VERTICAL));
    separatorPane.add(Box.createHorizontalStrut(5));
    separatorPane.add(logLevelChoice);
    separatorPane.setBorder(BorderFactory.createEmptyBorder(4, 0, 3, 0));

    this._toolbar.add(separatorPane,
                      new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1,
                                             1, 0.0, 0.0, GridBagConstraints.EAST,
                                             GridBagConstraints.NONE,
                                             new Insets(0, 0, 3, 2), 0, 0));    
  }
  
/**
 * Supplies only the tooltip and icon for the menu button. Its actionPerformed does nothing; the
 * menu entries come from popupMenuWillBecomeVisible.
 */
private static class MoreActionsNonAction extends ToggleAction {
    MoreActionsNonAction() {
      super(LogConfigArb.getString(LogConfigArb.ADD_LOGGER_MENU_TOOLTIP),OracleIcons.getIcon("add.png"));
    }
    public void actionPerformed(ActionEvent e) {
    }
  }


  /**
   * Clears the popup and adds fresh persistent and transient entries each time it opens, so
   * entries never pile up across showings.
   */
  public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
    JPopupMenu popup = (JPopupMenu)e.getSource();
    popup.removeAll();

    JMenuItem persistentItem =
        new JMenuItem(new CreatePersistentLoggingAction());
    popup.add(persistentItem);
    JMenuItem transientItem =
        new JMenuItem(new CreateTransientLoggingAction());
    popup.add(transientItem);
  }

  public void popupMenuCanceled(PopupMenuEvent e) {
  }

  public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
  }


  /**
   * JComboBox sends DESELECTED for the old item and SELECTED for the new one; only SELECTED is
   * acted on. Choosing ODL, for example, empties the editor list, loads the eight levelOptions,
   * tells the table model that Java levels are off, and refreshes the table so DisplayableRenderer
   * draws every level in the new scheme.
   */
  public void itemStateChanged(ItemEvent e) {
    Object source = e.getSource();
    if (source == this.logLevelChoice) {
      if (e.getStateChange() == ItemEvent.SELECTED) {
        String selected = (String)this.logLevelChoice.getSelectedItem();
        this.logLevelModel.removeAllElements();
        if (selected.equals(LogConfigArb.getString(LogConfigArb.ODL_LOG_LEVELS))) {
          for (int i = 0; i < this.levelOptions.length; i++) {
            String level = this.levelOptions[i];
            this.logLevelModel.addElement(level);
          }
          this._tableModel.setJavaLevelChoice(false);
        } else {
          for (int i = 0; i < this.javaLevelOptions.length; i++) {
            String level = this.javaLevelOptions[i];
            this.logLevelModel.addElement(level);
          }
          this._tableModel.setJavaLevelChoice(true);
        }
        this._treeTable.updateUI();
      }
    }
    else{
    // Any other item source applies the editor combo's level to the selected row, in the
    // configuration and, once written there, in its LoggerData.
    if (e.getStateChange() == ItemEvent.SELECTED) {
      int selectedRow = _treeTable.getSelectedRow();
      if (selectedRow >= 0) {
          DefaultMutableTreeNode node =
            (DefaultMutableTreeNode)_treeTable.getValueAt(selectedRow, 0);
          LoggerData logger = (LoggerData)node.getUserObject();
          String loggerName = logger.getName();
          // The combo is editable, so this can be text the user typed rather than one of the
          // listed levels.
          String selectedLevel = (String)comboBox.getSelectedItem();
          if(selectedLevel != null ){
             XmlModel xmlModel = _gui.getGuiContext().getModel();   
             // The row's LoggerData takes the new level only when updateLoggerLevel reports
             // success.
             if (updateLoggerLevel(xmlModel, loggerName, selectedLevel))
               logger.setLogLevel(selectedLevel);
            
        }
      }
    }
   }
  }


  /**
   * Returns the localized label of the chosen scheme, not a level; AddLoggerPanel and
   * DisplayableRenderer receive or compare that label.
   */
  private String getSelectedLogLevels() {
    return (String)this.logLevelChoice.getSelectedItem();
  }


  /**
   * Shows the add-logger dialog with OK disabled until OKButtonUpdater sees a non-blank name, and
   * returns what WizardLauncher.runDialog returns, which callers treat as OK having been pressed.
   * The dialog's preferred width is this panel's preferred width plus 200; for example, a
   * 400-pixel panel gives a 600 by 200 dialog.
   */
  private boolean getUserChoice(String title, AddLoggerPanel contentPanel) {
    JEWTDialog dialog =
      JEWTDialog.createDialog(this, title, 7);
    dialog.setOKButtonEnabled(false);
    dialog.setContent(contentPanel);
    dialog.setResizable(true);
    Dimension d = super.getPreferredSize();
    dialog.setPreferredSize(d.width + 200, 200);

    OKButtonUpdater listener =
      new OKButtonUpdater(dialog, contentPanel);
    listener.attach(contentPanel.getLoggerField());

    boolean okClicked = WizardLauncher.runDialog(dialog);

    return okClicked;
  }

  /**
   * With the server up, the level goes to the live logger through LogConfigModel, and to the
   * server's configuration too for a persistent logger. Otherwise it is written into the document
   * captured in the constructor, inside a named transaction. A failed write is rolled back, printed
   * and answered with false.
   */
  private boolean updateLoggerLevel(XmlModel model, String loggerName,
                                 String levelName) {
    try {
      if (m_isServerUp) {
        // A persistent logger gets the level in the server's configuration as well; the transient
        // setting below is made in both cases.
        boolean isPersistentLogger = logCfgModel.isPersistentLogger(loggerName);
        if (isPersistentLogger) {
          logCfgModel.setPersistentLogger(loggerName, levelName);
        }
        logCfgModel.setTransientLogger(loggerName, levelName);
      } else {
        try {
          // For example, level FINE on logger a.b gives the name "set log level FINE for a.b".
          String txnName =
            "set log level " + levelName + " for " + loggerName;
          model.startTransaction(txnName);
          // A new wrapper around the document field is made for each write; the write happens
          // inside the open transaction.
          LoggingConfigurationDocument lc =
            new LoggingConfigurationDocument(document);
          lc.setLoggerLevel(loggerName, levelName);
          model.commitTransaction();
        }

        catch (Exception e) {
          model.rollbackTransaction();
          throw e;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }
    return true;
  }

  /**
   * Renders a tree-node cell: the text is the logger name, and the icon shows whether
   * LogConfigModel calls the logger persistent. The value must be a DefaultMutableTreeNode holding
   * a LoggerData.
   */
  private class LoggerTreeRenderer extends NiceTableCellRenderer {
    public Component getTableCellRendererComponent(JTable table,
                                                   Object value,
                                                   boolean isSelected,
                                                   boolean hasFocus, int row,
                                                   int column) {
      Component component =
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
                                            row, column);
      DefaultMutableTreeNode node =
        (DefaultMutableTreeNode)value;
      LoggerData logger = (LoggerData)node.getUserObject();
      String loggerName = logger.getName();
      boolean isPersistentLogger = logCfgModel.isPersistentLogger(loggerName);

      if (isPersistentLogger) {
        setIcon(OracleIcons.getIcon("loghandler.png"));
        setText(loggerName);
      } else {
        setIcon(OracleIcons.getIcon("error.png"));
        setText(loggerName);
      }
      return component; 
    }
  }    

  /**
   * Menu entry, shown only with the server up, that sets a logger in the live configuration as
   * both transient and persistent and then inserts its node into the tree.
   */
  private class CreatePersistentLoggingAction extends AbstractAction {
    public CreatePersistentLoggingAction() {
      putValue(Action.NAME, LogConfigArb.getString(LogConfigArb.ADD_PERSISTENT_LOGGER_MENU));
    }

    /**
     * Blank names are ignored, other names are trimmed, and nothing happens unless the server is
     * up. Failures are printed and swallowed.
     */
    private void createLogger(String loggerName, String logLevel) {
      if (loggerName == null || loggerName.trim().length() == 0) { return; }
      loggerName = loggerName.trim();
      if (m_isServerUp) {

        try {
          logCfgModel.setTransientLogger(loggerName, logLevel);
          logCfgModel.setPersistentLogger(loggerName, logLevel);
        }

        catch (Exception e) {
            e.printStackTrace();
        }
      }
    }

    /**
     * On OK, the new LoggerData uses the entered name as both name and display name, with the same
     * level as current and old level. It is placed under its nearest existing ancestor by the
     * steps below.
     */
    public void actionPerformed(ActionEvent e) {
      final String title = LogConfigArb.getString(LogConfigArb.ADD_PERSISTENT_LOGGER_TITLE);
      final String logLevlChoice = getSelectedLogLevels();
      final String desc =
        LogConfigArb.getString(LogConfigArb.ADD_PERSISTENT_LOGGER_DESC_RUNTIME);
      final AddLoggerPanel panel =
        new AddLoggerPanel(desc, logLevlChoice);
      HelpSystem.getHelpSystem().registerTopic(panel,
                                               "f1_adf_persistent_logger_html");
      boolean userChoice = getUserChoice(title, panel);
      if (userChoice) {
        final String loggerName = panel.getLoggerName();

        final String logLevel = panel.getLogLevel();
        createLogger(loggerName, logLevel);
        LoggerData loggerData = new LoggerData();
        loggerData.setName(loggerName);
        loggerData.setDisplayName(loggerName);
        loggerData.setLogLevel(logLevel);
        loggerData.setOldLogLevel(logLevel);
        DefaultMutableTreeNode newNode = new DefaultMutableTreeNode(loggerData);
        DefaultMutableTreeNode parentNode = getParentLoggerNode(loggerName);
        TreePath path = null;
        if (parentNode != null) {
          int childcount = parentNode.getChildCount();
          int removedChild = 0;
          // Existing siblings that are descendants of the new logger move under it. For a new
          // "a.b", a child "a.b.c" matches the prefix "a.b." and moves, while "a.bx" stays. Each
          // move removes a child from parentNode, so the index is shifted by removedChild: with
          // two children that both move, getChildAt(0) is read twice.
          for (int i = 0; i < childcount; i++) {
            DefaultMutableTreeNode childNode =
              (DefaultMutableTreeNode)parentNode.getChildAt(i - removedChild);
            LoggerData userObj = (LoggerData)childNode.getUserObject();
            String name = userObj.getName();
            if (name.startsWith(loggerName + ".")) {
              newNode.add(childNode);
              removedChild++;//adding to newNode removed it from parentNode, so shift the index
            }
          }
          //Keep the child nodes in alphabetical order: find where to insert
          //the new child node in its parent
          int index = -1;
          int newChildcount = parentNode.getChildCount();
          // String.compareTo is case-sensitive UTF-16 order. With children "a" and "c", a new "b"
          // goes in at index 1; with no greater name it is appended.
          for (int i = 0; i < newChildcount; i++) {
            DefaultMutableTreeNode childNode =
              (DefaultMutableTreeNode)parentNode.getChildAt(i);
            LoggerData userObj = (LoggerData)childNode.getUserObject();
            String name = userObj.getName();
            if (name.compareTo(loggerName) > 0) {
              index = parentNode.getIndex(childNode);
              break;
            }
          }
          if (index > -1)
            parentNode.insert(newNode, index);
          else
            parentNode.add(newNode);

          // The selection path is the parent, not the new node, which is scrolled into view and
          // selected.
          path = new TreePath(parentNode);
          _treeTable.getTree().scrollPathToVisible(path);
          _treeTable.getTree().setSelectionPath(path);

        }

        try {

          // Node edits made directly on DefaultMutableTreeNode fire no tree model events, so
          // updateUI is what makes the view show them. The parent's row is taken before the
          // refresh and selected again after it, and any exception is ignored.
          int selectedRow = _treeTable.getTree().getRowForPath(path);
          _treeTable.updateUI();

          _treeTable.getTree().setSelectionInterval(selectedRow, selectedRow);
        } catch (Exception e1) {

        }
      }
    }
  }

  /**
   * Renders the Boolean in column 2 as a centered handler icon when true and as an empty cell when
   * false; no text is shown in either case.
   */
  private class DeclareHandlerRenderer extends NiceTableCellRenderer {
    public Component getTableCellRendererComponent(JTable table,
                                                   Object value,
                                                   boolean isSelected,
                                                   boolean hasFocus, int row,
                                                   int column) {

      Component component =
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
                                            row, column);
      this.setHorizontalAlignment(SwingConstants.CENTER);
      boolean isDeclareHandler = ((Boolean)value).booleanValue();
      if (isDeclareHandler) {
        setIcon(OracleIcons.getIcon("loghandler.png"));
        setText(null);
      } else {
        setIcon(null);
        setText(null);
      }
      return component;
    }
  }

  /**
   * Menu entry, reached from the popup that exists only with the server up, that sets a logger in
   * the live configuration only, with no persistent entry, and then inserts its node into the tree
   * exactly as CreatePersistentLoggingAction does.
   */
  private class CreateTransientLoggingAction extends AbstractAction {
    public CreateTransientLoggingAction() {
      putValue(Action.NAME, LogConfigArb.getString(LogConfigArb.ADD_TRANSIENT_LOGGER_MENU));
    }

    /**
     * Unlike the persistent variant, this does not check m_isServerUp. Blank names are ignored,
     * and failures are printed and swallowed.
     */
    private void createLogger(String loggerName, String logLevel) {
      if (loggerName == null || loggerName.trim().length() == 0) { return; }
      loggerName = loggerName.trim();
      try {
        logCfgModel.setTransientLogger(loggerName, logLevel);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    public void actionPerformed(ActionEvent e) {
      final String title = LogConfigArb.getString(LogConfigArb.ADD_TRANSIENT_LOGGER_TITLE);
      final String logLevlChoice = getSelectedLogLevels();
      final String desc =
        LogConfigArb.getString(LogConfigArb.ADD_TRANSIENT_LOGGER_DESC);
      final AddLoggerPanel panel =
        new AddLoggerPanel(desc, logLevlChoice);

      HelpSystem.getHelpSystem().registerTopic(panel,
                                               "f1_adf_transient_logger_html");

      boolean userChoice = getUserChoice(title, panel);
      if (userChoice) {

        final String loggerName = panel.getLoggerName();
        final String logLevel = panel.getLogLevel();
        createLogger(loggerName, logLevel);
        LoggerData loggerData = new LoggerData();
        loggerData.setName(loggerName);
        loggerData.setDisplayName(loggerName);
        loggerData.setLogLevel(logLevel);
        loggerData.setOldLogLevel(logLevel);
        DefaultMutableTreeNode newNode = new DefaultMutableTreeNode(loggerData);
        DefaultMutableTreeNode parentNode = getParentLoggerNode(loggerName);
        TreePath path = null;
        if (parentNode != null) {
          int childcount = parentNode.getChildCount();
          int removedChild = 0;
          // Same regrouping as in CreatePersistentLoggingAction: siblings named with the new
          // logger's name plus a dot move under the new node, and the index shifts by one for each
          // child already moved.
          for (int i = 0; i < childcount; i++) {
            DefaultMutableTreeNode childNode =
              (DefaultMutableTreeNode)parentNode.getChildAt(i - removedChild);
            LoggerData userObj = (LoggerData)childNode.getUserObject();
            String name = userObj.getName();
            if (name.startsWith(loggerName + ".")) {
              newNode.add(childNode);
              removedChild++;//adding to newNode removed it from parentNode, so shift the index
            }
          }
          //Keep the child nodes in alphabetical order: find where to insert
          //the new child node in its parent
          int index = -1;
          int newChildcount = parentNode.getChildCount();
          for (int i = 0; i < newChildcount; i++) {
            DefaultMutableTreeNode childNode =
              (DefaultMutableTreeNode)parentNode.getChildAt(i);
            LoggerData userObj = (LoggerData)childNode.getUserObject();
            String name = userObj.getName();
            if (name.compareTo(loggerName) > 0) {
              index = parentNode.getIndex(childNode);
              break;
            }
          }
          if (index > -1)
            parentNode.insert(newNode, index);
          else
            parentNode.add(newNode);



          path = new TreePath(parentNode);
          _treeTable.getTree().scrollPathToVisible(path);
          _treeTable.getTree().setSelectionPath(path);

        }
        try {
          // The parent's row is read, the view is refreshed so the direct node edits show, and the
          // same row is selected again; any exception is ignored.
          int selectedRow = _treeTable.getTree().getRowForPath(path);
          _treeTable.updateUI();
          _treeTable.getTree().setSelectionInterval(selectedRow, selectedRow);
        } catch (Exception e1) {

        }
      }
    }
  }    

  /**
   * Toolbar button, present only with the server down, that adds a persistent logger to the XML
   * document and puts it into the tree only when that write succeeds.
   */
  private class CreateLoggerAction extends AbstractAction {
    public CreateLoggerAction() {
      putValue(Action.SMALL_ICON, OracleIcons.getIcon("add.png"));
      putValue(Action.SHORT_DESCRIPTION, LogConfigArb.getString(LogConfigArb.ADD_PERSISTENT_LOGGER_TITLE));
    }

    /**
     * Returns false for a blank name or for any failure during the document write, and true
     * otherwise. The name is trimmed before use. A failure of the live transient call is printed
     * and does not stop the document write.
     */
    private boolean createLogger(String loggerName, String logLevel) {
      if (loggerName == null || loggerName.trim().length() == 0) { return false; }
      loggerName = loggerName.trim();
      if (m_isServerUp) {

        try {
          logCfgModel.setTransientLogger(loggerName, logLevel);
        }

        catch (Exception e) {
            e.printStackTrace();
        }
      }
      XmlModel model = _gui.getGuiContext().getModel();
      try {

        // For example, "create logger for a.b".
        final String txnName = "create logger for " + loggerName;
        // A fresh document is fetched from the model under a read lock; this local variable hides
        // the field captured in the constructor.
        Document document = null;
        try {
          model.acquireReadLock();
          document = model.getDocument();
        } finally {
          model.releaseReadLock();
        }
        LoggingConfigurationDocument lc =
          new LoggingConfigurationDocument(document);

        // The logger element is added before its level is set, and both changes are part of one
        // transaction.
        model.startTransaction(txnName);
        lc.addLogger(loggerName);
        lc.setLoggerLevel(loggerName, logLevel);
        model.commitTransaction();
        // The logger is recorded as persistent only after the commit succeeds. Any exception rolls
        // the transaction back instead and answers false, so no node is added.
        logCfgModel.setPersistentLogger(loggerName, logLevel);
      }

      catch (Exception e) {
        model.rollbackTransaction();
        return false;
      }
      return true;
    }

    public void actionPerformed(ActionEvent e) {
      String title = LogConfigArb.getString(LogConfigArb.ADD_PERSISTENT_LOGGER_TITLE);
      String logLevlChoice = getSelectedLogLevels();
      String desc =
        LogConfigArb.getString(LogConfigArb.ADD_PERSISTENT_LOGGER_DESC);
      AddLoggerPanel panel =
        new AddLoggerPanel(desc, logLevlChoice);

      HelpSystem.getHelpSystem().registerTopic(panel, "f1_adf_persistent_logger_html");
      boolean userChoice = getUserChoice(title, panel);
      if (userChoice) {
        final String loggerName = panel.getLoggerName();
        final String logLevel = panel.getLogLevel();
        // A false result ends the action before any node is built, so the tree never shows a
        // logger that was not written.
        if (!createLogger(loggerName, logLevel)) { return; }
        LoggerData loggerData = new LoggerData();
        loggerData.setName(loggerName);
        loggerData.setDisplayName(loggerName);
        loggerData.setLogLevel(logLevel);
        loggerData.setOldLogLevel(logLevel);
        DefaultMutableTreeNode newNode = new DefaultMutableTreeNode(loggerData);
        DefaultMutableTreeNode parentNode = getParentLoggerNode(loggerName);
        TreePath path = null;
        if (parentNode != null) {
          int childcount = parentNode.getChildCount();
          int removedChild = 0;
          // Same regrouping as in the other add actions: existing children whose names begin with
          // the new name plus a dot move under the new node, and the index shifts for each child
          // already moved.
          for (int i = 0; i < childcount; i++) {
            DefaultMutableTreeNode childNode =
              (DefaultMutableTreeNode)parentNode.getChildAt(i - removedChild);
            LoggerData userObj = (LoggerData)childNode.getUserObject();
            String name = userObj.getName();

            if (name.startsWith(loggerName + ".")) {
              newNode.add(childNode);
              removedChild++;//adding to newNode removed it from parentNode, so shift the index
            }
          }
          //Keep the child nodes in alphabetical order: find where to insert
          //the new child node in its parent
          int index = -1;
          int newChildcount = parentNode.getChildCount();
          for (int i = 0; i < newChildcount; i++) {
            DefaultMutableTreeNode childNode =
              (DefaultMutableTreeNode)parentNode.getChildAt(i);
            LoggerData userObj = (LoggerData)childNode.getUserObject();
            String name = userObj.getName();
            if (name.compareTo(loggerName) > 0) {
              index = parentNode.getIndex(childNode);
              break;
            }
          }
          if (index > -1)
            parentNode.insert(newNode, index);
          else
            parentNode.add(newNode);

          path = new TreePath(parentNode);
          _treeTable.getTree().scrollPathToVisible(path);

          _treeTable.getTree().setSelectionPath(path);

        }
        
        try {

          // The parent's row is read before updateUI, which lets the view show the direct node
          // edits, and is selected again afterwards; exceptions are ignored.
          int selectedRow = _treeTable.getTree().getRowForPath(path);                  
          _treeTable.updateUI();
           _treeTable.getTree().setSelectionInterval(selectedRow, selectedRow);
        } catch (Exception e1) {

        }
      }
    }

  }

  /**
   * Removes the selected logger's node, and its configuration entry when the logger is persistent,
   * while keeping the logger's children in the tree under its parent.
   */
  private class DeleteLoggingAction extends AbstractAction {
    public DeleteLoggingAction() {
      putValue(Action.SMALL_ICON, OracleIcons.getIcon("delete.png"));
      putValue(Action.SHORT_DESCRIPTION, LogConfigArb.getString(LogConfigArb.DELETE_LOGGER_TOOLTIP));
    }

    public void actionPerformed(ActionEvent e) {
      // The action disables itself at once; it is enabled again only when valueChanged next sees a
      // persistent logger selected.
      this.setEnabled(false);
      int selectedRow = _treeTable.getSelectedRow();
      if (selectedRow >= 0) {

        DefaultMutableTreeNode selectedNode =
          (DefaultMutableTreeNode)_treeTable.getValueAt(selectedRow, 0);

        LoggerData logger = (LoggerData)selectedNode.getUserObject();

        DefaultMutableTreeNode parentNode =
          (DefaultMutableTreeNode)selectedNode.getParent();
        LoggerData parentLogger = (LoggerData)parentNode.getUserObject();


        String loggerName = logger.getName();

        // Only persistent loggers are removed from configuration; a transient logger only
        // disappears from the tree. A failed removal passes on before the tree changes.
        boolean isPersistentLogger = logCfgModel.isPersistentLogger(loggerName);
        if (isPersistentLogger) {
            removeLogger(loggerName);
        }

        // The children move up into the parent at the removed node's position, in order. insert
        // takes each child out of selectedNode, so index 0 is always the next one. For parent [p,
        // s, q] with s holding [s1, s2], index is 1: s1 goes to 1 and s2 to 2, giving [p, s1, s2,
        // s, q], and removing s leaves [p, s1, s2, q].
        int childcount = selectedNode.getChildCount();
        int index = parentNode.getIndex(selectedNode);

        for (int removedChild = 0; removedChild < childcount; removedChild++) {
          DefaultMutableTreeNode childNode =
            (DefaultMutableTreeNode)selectedNode.getChildAt(0);
          parentNode.insert(childNode, index + removedChild);

        }

        selectedNode.removeFromParent();  
        
        try {
          // Refreshes the view after the direct node edits and selects the row above the removed
          // one, unless the removed row was row 0; exceptions are ignored.
          _treeTable.updateUI();
            if(selectedRow >= 1 )
                _treeTable.getTree().setSelectionInterval(selectedRow-1, selectedRow-1);
        } catch (Exception e1) {

        }
      }
      XmlModel model = _gui.getGuiContext().getModel();
      // The XML model's selection is read under its model read lock, and the lock is held only
      // while the list is taken.
      model.getSelection().acquireModelReadLock();
      List<Node> nodes = model.getSelection().getSelectedNodesList();
      model.getSelection().releaseModelReadLock();
      if (nodes != null && nodes.size() != 0) { return; }

    }

    /**
     * With the server up, the logger is removed through LogConfigModel. Otherwise it is removed
     * from the XML document in a transaction, rolled back on failure and the failure passed on.
     */
    private void removeLogger(String loggerName) {
      // With the server up, a failure is printed and swallowed, so the node is still removed from
      // the tree afterwards.
      if (m_isServerUp) {        
        try {
            logCfgModel.removePersistentLogger(loggerName);

        }

        catch (Exception e) {
            e.printStackTrace();
        }
      } else {
          XmlModel model = _gui.getGuiContext().getModel();
          try {
            String txnName = "removed logger  for " + loggerName;
            model.startTransaction(txnName);
            // The document is taken from the model inside the transaction rather than from the
            // field captured in the constructor.
            Document document = model.getDocument();
            LoggingConfigurationDocument lc =
                  new LoggingConfigurationDocument(document);
            lc.removeLogger(loggerName);
              
            model.commitTransaction();
          }
          
          catch (Exception e) {
            model.rollbackTransaction();
            throw e;
          }
      }
    }    
  }    

  /**
   * Gives each entry of the level editor's list an icon chosen by the prefix of its text, covering
   * both schemes. For example, "FINE" matches FINE, FINER and FINEST, and "WARNING" matches both
   * WARNING and WARNING:1. Text that matches no prefix, such as a typed level, keeps the base
   * renderer's text and gets no icon here.
   */
  private static class comboxRenderer extends DefaultListCellRenderer {
    public Component getListCellRendererComponent(JList list, Object value,
                                                  int index, boolean isSelected,
                                                  boolean cellHasFocus) {

      Component component =
        super.getListCellRendererComponent(list, value, index, isSelected,
                                           cellHasFocus);
      String logLevel = (String)value;

      if (logLevel.startsWith("WARNING")) {
        setIcon(OracleIcons.getIcon("warning.png"));
        setText(logLevel);
      } else if (logLevel.startsWith("NOTIFICATION") ||
                 logLevel.startsWith("INFO")) {
        setIcon(OracleIcons.getIcon("info.png"));
        setText(logLevel);
      } else if (logLevel.startsWith("CONFIG")) {
        setIcon(OracleIcons.getIcon("info.png"));
        setText(logLevel);
      } else if (logLevel.startsWith("INCIDENT")) {
        setIcon(OracleIcons.getIcon("exception.png"));
        setText(logLevel);
      } else if (logLevel.startsWith("ERROR") ||
                 logLevel.startsWith("SEVERE")) {
        setIcon(OracleIcons.getIcon("error.png"));
        setText(logLevel);
      } else if (logLevel.startsWith("TRACE") || logLevel.startsWith("FINE")) {
        setIcon(OracleIcons.getIcon("debug.png"));
        setText(logLevel);
      }


      return component;
    }

  }

  /**
   * Converts the stored level to the chosen scheme through LogUtil.toODLLogLevel or
   * LogUtil.toJavaLogLevel, then maps the exact result to an icon and a localized label. The
   * scheme is read on every paint, so switching it only needs the table to be redrawn. A null or
   * empty result clears the icon, and an unknown level keeps what the base renderer set.
   */
  private class DisplayableRenderer extends NiceTableCellRenderer {
    public Component getTableCellRendererComponent(JTable table,
                                                   Object value,
                                                   boolean isSelected,
                                                   boolean hasFocus, int row,
                                                   int column) {


      Component component =
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
                                            row, column);


      String level = (String)value;
      String logLevel;
      String selected = getSelectedLogLevels();
      if (selected.equals(LogConfigArb.getString(LogConfigArb.ODL_LOG_LEVELS))) {
        logLevel = LogUtil.toODLLogLevel(level);
      } else {
        logLevel = LogUtil.toJavaLogLevel(level);
      }

      if (logLevel == null || logLevel.isEmpty() ) {
        setIcon(null);
        setText(logLevel);
      }
      else{
         // The four WARNING and NOTIFICATION tests are separate ifs ahead of the else-if chain
         // that starts with INFO. A value caught by one of them fails every test in the chain, so
         // its icon and text stay as set.
         if (logLevel.equals("WARNING")) {
           setIcon(OracleIcons.getIcon("warning.png"));
           setText(LogConfigArb.getString(LogConfigArb.LOG_CONFIG_LABEL_JAVA_WARNING));
         }
         if (logLevel.equals("WARNING:1")) {
           setIcon(OracleIcons.getIcon("warning.png"));
           setText(LogConfigArb.getString(LogConfigArb.LOG_CONFIG_LABEL_ODL_WARNING));
         }
         if (logLevel.equals("NOTIFICATION:1")) {
           setIcon(OracleIcons.getIcon("info.png"));
           setText(LogConfigArb.getString(LogConfigArb.LOG_CONFIG_LABEL_NOTIFICATION));
         }
         if (logLevel.startsWith("NOTIFICATION:16")) {
           setIcon(OracleIcons.getIcon("info.png"));
           setText(LogConfigArb.getString(LogConfigArb.LOG_CONFIG_LABEL_NOTIFICATION16));
         }
         if (logLevel.equals("INFO")) {
           setIcon(OracleIcons.getIcon("info.png"));
           setText(LogConfigArb.getString(LogConfigArb.LOG_CONFIG_LABEL_INFO));
         } else if (logLevel.equals("CONFIG")) {
           setIcon(OracleIcons.getIcon("info.png"));
           setText(LogConfigArb.getString(LogConfigArb.LOG_CONFIG_LABEL_CONFIG));
         } else if (logLevel.equals("INCIDENT_ERROR:1")) {
           setIcon(OracleIcons.getIcon("exception.png"));
           setText(LogConfigArb.getString(LogConfigArb.LOG_CONFIG_LABEL_INCIDENT_ERROR));
         } else if (logLevel.equals("ERROR:1")) {
           setIcon(OracleIcons.getIcon("error.png"));
           setText(LogConfigArb.getString(LogConfigArb.LOG_CONFIG_LABEL_ERROR));
         } else if (logLevel.equals("SEVERE")) {
           setIcon(OracleIcons.getIcon("error.png"));
           setText(LogConfigArb.getString(LogConfigArb.LOG_CONFIG_LABEL_SEVERE));
         } else if (logLevel.equals("TRACE:1")) {
           setIcon(OracleIcons.getIcon("debug.png"));
           setText(LogConfigArb.getString(LogConfigArb.LOG_CONFIG_LABEL_TRACE));
         } else if (logLevel.equals("TRACE:16")) {
           setIcon(OracleIcons.getIcon("debug.png"));
           setText(LogConfigArb.getString(LogConfigArb.LOG_CONFIG_LABEL_TRACE16));
         } else if (logLevel.equals("TRACE:32")) {
           setIcon(OracleIcons.getIcon("debug.png"));
           setText(LogConfigArb.getString(LogConfigArb.LOG_CONFIG_LABEL_TRACE32));
         } else if (logLevel.equals("FINE")) {
           setIcon(OracleIcons.getIcon("debug.png"));
           setText(LogConfigArb.getString(LogConfigArb.LOG_CONFIG_LABEL_FINE));
         } else if (logLevel.equals("FINER")) {
           setIcon(OracleIcons.getIcon("debug.png"));
           setText(LogConfigArb.getString(LogConfigArb.LOG_CONFIG_LABEL_FINER));
         } else if (logLevel.equals("FINEST")) {
           setIcon(OracleIcons.getIcon("debug.png"));
           setText(LogConfigArb.getString(LogConfigArb.LOG_CONFIG_LABEL_FINEST));
         }
      }

      return component;
    }

  }

  /**
   * Keeps the dialog's OK button in step with the logger-name field: each insert, remove or
   * attribute change recomputes whether the trimmed name is non-empty.
   */
  private class OKButtonUpdater implements DocumentListener {

    private JEWTDialog mDialog;
    private AddLoggerPanel mPanel;


    OKButtonUpdater(JEWTDialog dialog, AddLoggerPanel panel) {

      mDialog = dialog;
      mPanel = panel;
    }


    private void update() {
      mDialog.setOKButtonEnabled(canFinish());
    }


    public void insertUpdate(DocumentEvent e) {
      update();
    }


    public void removeUpdate(DocumentEvent e) {
      update();
    }

    public void changedUpdate(DocumentEvent e) {
      update();
    }

    /**
     * Must be given the same field whose text AddLoggerPanel.getLoggerName returns, or the button
     * state will not follow what the user types.
     */
    void attach(JTextComponent tc) {
      tc.getDocument().addDocumentListener(this);
    }


    /**
     * Checks the name the panel currently reports, trimmed. For example, "  " keeps OK disabled
     * and " a " enables it.
     */
    private boolean canFinish() {
      boolean canFinish = false;
      if (mPanel.getLoggerName().trim().length() > 0) {
        canFinish = true;
      } else {
        canFinish = false;
      }
      return canFinish;
    }

  }
}
