/*
 * A collapsible search section for a log analyzer: a bold header label toggles a content area
 * holding a criteria panel and a Search button bound to an IDE command. The constructor registers
 * this panel as controller of three shared command IDs, builds the widgets, then hooks the
 * header's mouse handler. When the search command fires and this panel's tab is the active one,
 * handleEvent reads criteria, picks a query mode from the search type and group-by flag, and
 * search hands them, with the editor panel's log files, to the result listener. The editor panel
 * is reached through the parent container, so searching needs the panel placed inside one of two
 * known containers.
 */
package oracle.adf.logging.dt.analyzer.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

import oracle.adf.logging.dt.analyzer.model.SearchCriteria;
import oracle.adf.logging.dt.analyzer.model.SearchCriteriaProvider;
import oracle.adf.logging.dt.analyzer.res.LogAnalyzerArb;
import oracle.adf.logging.dt.res.Bundle;
import oracle.bali.share.nls.StringUtils;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.keyboard.KeyStrokeMap;
import oracle.ide.keyboard.KeyUtil;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.icons.OracleIcons;

public class QueryPanel extends JPanel implements Controller, SelectionChangedListener {
    private static final Logger mLogger = Logger.getLogger(QueryPanel.class.getName());
  /**
   * Header label whose icon shows the expanded or collapsed state; clicks on it toggle the content
   * panel.
   */
  private JLabel _collapseExpandLabel;
  /**
   * Starts false, matching the expanded icon set in jbInit; only collapse and expand change it.
   */
  private boolean _collapsed;
  private JPanel _contentPanel;
  /**
   * Created in getContentPanel with a concrete type chosen by searchType; isODLLevel casts it to
   * QueryCriteriaPanel for non-ADF-request searches.
   */
  private SearchCriteriaProvider criteriaPanel;
  private JPanel _buttonPanel;
  private JButton _searchButton;
  private InteractionHandler _interactionHandler;
  /**
   * Created on the first add; only addSelectionChangedListener and removeSelectionChangedListener
   * touch it here.
   */
  private transient ArrayList<SelectionChangedListener> _selectionChangedListeners;
  private final SearchCriteria.Type searchType;
  private ResultModelListener _resultModelListener;
  /**
   * Resolved once at class load through the IDE command registry, so every QueryPanel shares the
   * same three actions.
   */
  private static final int ACTION_SEARCH_ID;
  private static final int ACTION_DELETE_ID;
  private static final int ACTION_CLEAR_ID;
  /**
   * Set by a checkbox selection event or by setGroupBy; it changes the query mode only for plain
   * log message searches.
   */
  private boolean m_groupBy = false;
    
  static {
   
    ACTION_SEARCH_ID = Ide.findOrCreateCmdID("LOG_MESSAGE_VIEW_QUERY_EXECUTE_CMD");
    ACTION_DELETE_ID = Ide.findOrCreateCmdID("LOG_MESSAGE_VIEW_QUERY_DELETE_CMD");
    ACTION_CLEAR_ID = Ide.findOrCreateCmdID("LOG_MESSAGE_VIEW_QUERY_CLEAR_CMD");
  }

  public QueryPanel(SearchCriteria.Type searchType, ResultModelListener resultModelListener) {
      this.searchType = searchType;
      _resultModelListener = resultModelListener;
    // Order matters: addListeners uses the label that jbInit creates. Any exception is printed and
    // construction still completes, leaving the panel partly built.
    try {
        setupActions(ACTION_SEARCH_ID, ACTION_DELETE_ID, ACTION_CLEAR_ID);
        jbInit();
      addListeners();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  boolean isADFRequestQuery() {
      return this.searchType == SearchCriteria.Type.ADF_REQUEST;
  }
  
  /**
   * Throws IllegalStateException when the direct parent is neither known container, including when
   * the panel has no parent yet; search, canFinish and isActive all go through here and fail the
   * same way.
   */
  ODLAnalyzerPanel getEditorPanel() {
      Container c = this.getParent();
      
      if (c instanceof LogAnalyzerPanel) {
          return ((LogAnalyzerPanel) c).getEditorPanel();
      } else if (c instanceof ByADFRequestPanel) {
          return ((ByADFRequestPanel) c).getEditorPanel();
      }
      
      throw new IllegalStateException(
              "QueryPanel has not been properly initialized. Unexpected grand-parent container type: "
               + (c == null ? "null" : c.getClass().getName()));
  }
  
  /**
   * The event source is cast to JCheckBox, so any other source throws ClassCastException; the
   * checkbox state becomes the group-by flag.
   */
  @Override
  public void selectionChanged(SelectionChangedEvent event)
  {
    JCheckBox source = (JCheckBox)event.getSource();
    this.m_groupBy = source.isSelected();
  }
  
  public void setGroupBy(boolean isGroupBy){
      m_groupBy = isGroupBy;
  }

  private InteractionHandler getInteractionHandler() {
    if (_interactionHandler == null) {
      _interactionHandler = new InteractionHandler();
    }
    return _interactionHandler;
  }

  /**
   * Each action gets this panel as controller and a category label taken from the bundle with its
   * mnemonic marker stripped.
   */
  private void setupActions(int... actionIds) {
      String labelStr = Bundle.get("LOG_ANALYZER_ACTION_CATEGORY");
      String category = StringUtils.stripMnemonic(labelStr);
      
      for (int id: actionIds) {
          IdeAction action = IdeAction.get(id);
          action.addController(this);
          action.putValue("Category", category); 
      }
  }

  /**
   * Only the search command is handled, and only while this panel's tab is active, so when an ADF
   * request panel and a plain panel share the command, only the visible one runs. For example, an
   * ADF request search stays ungrouped even if m_groupBy is true.
   */
  public boolean handleEvent(IdeAction action, Context context) {
      int id = action.getCommandId();
      if ((ACTION_SEARCH_ID == id) && isActive()) {
          SearchCriteria sc = this.getSearchCriteria();
          // Mode 1 by default, mode 0 when plain log messages are grouped
          int queryMode = LogQueryConstant.QUERY_ORDER_UNGROUPBY;
          if (this.searchType == SearchCriteria.Type.PLAIN_LOG_MESSAGE && m_groupBy)
              queryMode = LogQueryConstant.QUERY_ORDER_GROUPBY;
          search(sc, queryMode);
          return true;
      }
      return false;
  }
  
  public SearchCriteriaProvider getSearchProvider() {
      return this.criteriaPanel;
  }
  
  SearchCriteria getSearchCriteria() {
      return this.criteriaPanel.getSearchCriteria();
  }
  
  /**
   * ADF request searches never report ODL level.
   */
  public boolean isODLLevel() {
      if (!this.isADFRequestQuery()) {
          return ((QueryCriteriaPanel) this.criteriaPanel).isODLLevel();
      } else {
          return false;
      }
  }
  
  /**
   * The search action is always reported enabled; other commands return false and are left
   * unhandled here.
   */
  public boolean update(IdeAction action, Context context) {
      boolean enabled = false;
      
      int id = action.getCommandId();
      if (ACTION_SEARCH_ID == id) {
          enabled = true;
          action.setEnabled(enabled);
          return true;
      }
      return false;
  }

  /**
   * Tooltip becomes "<button text> (<accelerator>)"; nothing changes when there is no local key
   * map.
   */
  void keyStrokesChanged() {
    KeyStrokeMap keyMap = LogAnalyzerPanel.getLocalKeyMap();
    if (keyMap != null) {
      String tip = KeyUtil.getAcceleratorTooltip(keyMap, ACTION_SEARCH_ID);
      _searchButton.setToolTipText(String.format("%s (%s)", 
            	_searchButton.getText(), tip));
    }
  }

/**
 * criteriaPanel and the search button exist only after this runs, because getContentPanel creates
 * them.
 */
private void jbInit() throws Exception {
    _collapseExpandLabel = 
      new JLabel(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_LABEL_SEARCH), 
                 OracleIcons.getIcon("blafplus/disclosure_expanded.png"), 
                 SwingConstants.LEFT);
    _collapseExpandLabel.setFont(_collapseExpandLabel.getFont().deriveFont(Font.BOLD));
    setLayout(new BorderLayout(0, 0));
    setBackground(Color.white);
    add(_collapseExpandLabel, BorderLayout.NORTH);
    add(getContentPanel(), BorderLayout.CENTER);
  }

  /**
   * Built once and cached. The search button starts disabled until an attached text component
   * already holds text or a document edit triggers SearchButtonUpdater.
   */
  private JPanel getContentPanel(){
    if (_contentPanel == null) {
      criteriaPanel = null;
      
      if (this.isADFRequestQuery()) {
          criteriaPanel = new ADFRequestQueryCriteriaPanel();
      } else {
          criteriaPanel = new QueryCriteriaPanel();
      }
      
      criteriaPanel.getGUI().setBackground(Color.WHITE);

      _buttonPanel = new JPanel(new GridBagLayout());
      _buttonPanel.setOpaque(false);
      _searchButton = new JButton(IdeAction.get(ACTION_SEARCH_ID));
      _searchButton.setOpaque(false);
      _searchButton.setEnabled(false);
      ResourceUtils.resButton(_searchButton, 
                              LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_LABEL_SEARCH));
      
      // Place the Search button
      GridBagConstraints c = new GridBagConstraints();
      c.weightx = 1.0;
      c.insets.top = 6;
      c.insets.right = 6;
      c.anchor = GridBagConstraints.EAST;
      _buttonPanel.add(_searchButton, c);

      _contentPanel = new JPanel(new BorderLayout(0, 10));
      _contentPanel.setBackground(Color.WHITE);
      criteriaPanel.getGUI().setBorder(BorderFactory.createEmptyBorder(10, 22, 0, 22));
      // The -6 top offsets the button's 6-pixel top inset, pulling it up toward the criteria area.
      _buttonPanel.setBorder(BorderFactory.createEmptyBorder(-6, 22, 6, 22));

      _contentPanel.add(criteriaPanel.getGUI(), BorderLayout.NORTH);
      _contentPanel.add(_buttonPanel, BorderLayout.CENTER);
    }
    return _contentPanel;
  }

  private void collapse() {
    _collapsed = true;
    _collapseExpandLabel.setIcon(OracleIcons.getIcon("blafplus/disclosure_collapsed.png"));
    _contentPanel.setVisible(false);
    // Revalidates after the visibility change so the layout reflects it.
    _contentPanel.validate();
  }

  private void expand() {
    _collapsed = false;
    _collapseExpandLabel.setIcon(OracleIcons.getIcon("blafplus/disclosure_expanded.png"));
    _contentPanel.setVisible(true);
    _contentPanel.validate();
  }
  
  /**
   * The event carries the search button as source; the listener gets this single batch and then
   * the completion call, in that order. Log files are fetched through getEditorPanel, so this
   * throws when the panel is not inside a known container.
   */
  public void search(SearchCriteria sc, int mode) {
      
      ResultModelEvent event = new ResultModelEvent(this._searchButton, sc, this.getEditorPanel().getLogFiles(), mode,isODLLevel());
      
      _resultModelListener.resultsProcessed(event);
      _resultModelListener.allResultsProcessed();
  }  
  

  /**
   * Registers the specified <code>SelectionChangedListener</code> instance to
   * receive notification of <code>SelectionChangedEvent</code> objects
   * broadcast by this instance.
   *
   * @param listener  the <code>SelectionChangedListener</code> instance that is
   *   listening for <code>SelectionChangeEvent</code> notifications
   */
  synchronized void addSelectionChangedListener(SelectionChangedListener listener) {
    if (_selectionChangedListeners == null) {
      _selectionChangedListeners = new ArrayList<SelectionChangedListener>(1);
    }
    _selectionChangedListeners.add(listener);
  }

  /**
   * Removes the specified <code>SelectionChangedListener</code> instance
   * from the list of listeners registered to receive
   * <code>SelectionChangedEvent</code> notifications.
   *
   * @param listener  the given <code>SelectionChangedListener</code> instance
   */
  synchronized void removeSelectionChangedListener(SelectionChangedListener listener) {
    if (_selectionChangedListeners != null) {
      _selectionChangedListeners.remove(listener);
    }
  }

  private void addListeners() {
    _collapseExpandLabel.addMouseListener(getInteractionHandler());
  }

  /**
   * Toggles only for clicks on the header label; the mousePressed override does nothing.
   */
  private class InteractionHandler extends MouseAdapter {
    @Override
    public void mouseClicked(MouseEvent e) {
      Object source = e.getSource();
      if (source == _collapseExpandLabel) {
        if (_collapsed) {
          expand();
        } else {
          collapse();
        }
      }
    }

    @Override
    public void mousePressed(MouseEvent e) {
     }
  }
  
  /**
   * Each call attaches a fresh updater, so several text components can be watched; the button then
   * follows whichever document changed last.
   */
  void attachSearchButtonUpdater(JTextComponent tc) {
      SearchButtonUpdater bu = new SearchButtonUpdater();
      bu.attach(tc);
  }
  
  private class SearchButtonUpdater implements DocumentListener {
      
      private void update() {
          QueryPanel.this._searchButton.setEnabled(this.canFinish());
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
       * Enables the button at once when the document already holds non-blank text: "  x " trims to
       * "x" and enables it, while blank text leaves the state as it is until the next edit.
       */
      void attach(JTextComponent tc) {
          Document doc = tc.getDocument();
          doc.addDocumentListener(this);
          try {
              String text = doc.getText(0, doc.getLength()).trim();
              if (text.length() > 0) {
                  QueryPanel.this._searchButton.setEnabled(true);
                  
              }
          } catch (BadLocationException ex) {
              mLogger.warning(ex.getMessage());
          }
      }
      
      /**
       * True only when the editor panel has at least one log file; after an edit the field's text
       * is not checked, so emptying the field keeps the button enabled while files exist.
       */
      private boolean canFinish(){
          boolean canFinish = false;
          if (QueryPanel.this.getEditorPanel().getLogFiles() != null && QueryPanel.this.getEditorPanel().getLogFiles().length >0)
          {
              canFinish = true;
          }else {
              canFinish = false;
          }
          return canFinish;
      }
  }
  
  /**
   * A panel is active only when its search type matches the editor panel's active tab; any other
   * search type is never active.
   */
  private boolean isActive() {
      return (this.searchType == SearchCriteria.Type.ADF_REQUEST 
              && this.getEditorPanel().isADFRequestTabActive()) 
             || (this.searchType == SearchCriteria.Type.PLAIN_LOG_MESSAGE 
                    && this.getEditorPanel().isLogMessageTabActive());
  }
  

  
}
