package oracle.adf.logging.dt.analyzer.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;

import oracle.adf.logging.dt.analyzer.model.LogUtil;
import oracle.adf.logging.dt.analyzer.model.MessageType;
import oracle.adf.logging.dt.analyzer.model.ODLogMessage;
import oracle.adf.logging.dt.analyzer.model.SearchCriteria;
import oracle.adf.logging.dt.analyzer.model.SearchElement;
import oracle.adf.logging.dt.analyzer.model.SearchOperation;
import oracle.adf.logging.dt.analyzer.model.SearchTag;
import oracle.adf.logging.dt.analyzer.model.UniqueMessageSummary;
import oracle.adf.logging.dt.analyzer.res.LogAnalyzerArb;
import oracle.ide.Ide;
import oracle.ide.controls.ToggleAction;
import oracle.ide.keyboard.KeyStrokeContext;
import oracle.ide.keyboard.KeyStrokeMap;
import oracle.ide.model.Displayable;
import oracle.javatools.controls.HyperlinkButton;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.ui.ExtendedTextField;

/*
    Panel for searching plain log messages ("By Log Message" tab)
 */
public class LogAnalyzerPanel extends JPanel implements ResultModelListener {
  /**
   * Millisecond spans of the "Related by Time" items, in the order of their labels (ids 69-79).
   */
  private static final long[] RELATED_TIME_SPANS = {
    1000L, 3000L, 5000L, 10000L, 15000L, 30000L,
    60000L, 5 * 60000L, 10 * 60000L, 30 * 60000L, 60 * 60000L };

  private QueryPanel queryPanel;
  private JLabel resultsLabel;
  private JLabel summaryLabel;
  private JCheckBox groupByCheckBox;
  private LogAnalyzerTable resultTable;
  private LogAnalyzerTableModel resultModel;
  private LogMessageDetailPanel detailPanel;
  private JScrollPane detailScroll;
  private JSplitPane splitPane;

  /**
   * Files and criteria of the search shown in the table. The Related and Message Id links run
   * their searches on the same files.
   */
  private String[] lastLogFiles;
  private SearchCriteria lastCriteria;
  private boolean lastODLLevel;

  public LogAnalyzerPanel(boolean isCurrentConsole) {
    initComponents();
  }

  private void initComponents() {
    queryPanel = new QueryPanel(SearchCriteria.Type.PLAIN_LOG_MESSAGE, this);
    setLayout(new BorderLayout(0, 1));
    add(queryPanel, BorderLayout.NORTH);
    add(createResultPanel(), BorderLayout.CENTER);
  }

  private JPanel createResultPanel() {
    JPanel resultPanel = new JPanel(new BorderLayout());
    resultPanel.setBorder(BorderFactory.createLineBorder(Color.darkGray));

    // Header: "Results:", the summary and the "Group by Id" check box
    JPanel headerPanel = new JPanel(new BorderLayout(6, 0));
    headerPanel.setBorder(BorderFactory.createEmptyBorder(2, 8, 2, 8));
    resultsLabel = new JLabel(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_LABEL_RESULTS));
    summaryLabel = new JLabel();
    groupByCheckBox = new JCheckBox(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_QUERY_RESULTS_GROUP_BY_ID));
    groupByCheckBox.setOpaque(false);
    // The check box tells the query panel whether the next search is grouped by message id.
    groupByCheckBox.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        queryPanel.selectionChanged(new SelectionChangedEvent(groupByCheckBox, null));
      }
    });
    headerPanel.add(resultsLabel, BorderLayout.WEST);
    headerPanel.add(summaryLabel, BorderLayout.CENTER);
    headerPanel.add(groupByCheckBox, BorderLayout.EAST);

    resultModel = new LogAnalyzerTableModel();
    Vector<String> columns = new Vector<String>();
    for (int id = LogAnalyzerArb.LOG_ANALYZER_TABLE_COLUMN_TIME; id <= LogAnalyzerArb.LOG_ANALYZER_TABLE_COLUMN_RELATED; id++) {
      columns.add(LogAnalyzerArb.getString(id));
    }
    resultModel.setColumnIdentifiers(columns);

    resultTable = new LogAnalyzerTable();
    resultTable.setModel(resultModel);
    resultTable.setRowHeight(20);
    // Cells hold their own components (links, the Related button), which render and edit as
    // themselves, so a click reaches them.
    resultTable.setDefaultRenderer(Object.class, new ResultCellRenderer());
    resultTable.setDefaultEditor(Object.class, new CellComponentEditor());
    resultTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {
        if (!e.getValueIsAdjusting()) {
          showDetails(resultTable.getSelectedRow());
        }
      }
    });

    detailPanel = new LogMessageDetailPanel();
    detailScroll = new JScrollPane(detailPanel);
    // The details stay hidden until a row with a message is selected.
    detailScroll.setVisible(false);
    splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(resultTable), detailScroll);
    splitPane.setDividerSize(3);
    splitPane.setResizeWeight(0.7);

    resultPanel.add(headerPanel, BorderLayout.NORTH);
    resultPanel.add(splitPane, BorderLayout.CENTER);
    return resultPanel;
  }

  /**
   * Expects an ODLAnalyzerPanel as the grandparent. A missing parent gives a null pointer, which
   * is caught, so both cases end in IllegalStateException.
   */
  protected ODLAnalyzerPanel getEditorPanel() {
    Container tc = null;
    try {
     tc = getParent().getParent();
     if (tc instanceof ODLAnalyzerPanel)
       return ( ODLAnalyzerPanel ) tc;
    }
    catch ( NullPointerException ex )
    {}
    throw new IllegalStateException( "ODLAnalyzerPanel has not been properly initialized. Unexpected grand-parent container type: " + ( tc == null ? "null" : tc.getClass().getName() ) );
  }

  /**
   * Returns the key map of the log analyzer's accelerators, or null while their context is not
   * registered.
   */
  static KeyStrokeMap getLocalKeyMap() {
    KeyStrokeContext context = Ide.getKeyStrokeContextRegistry().getContext(LogAnalyzerView.ACCELERATOR_FILE_KEY);
    return context == null ? null : context.getKeyStrokeMap();
  }

  void attachSearchButtonUpdater(ExtendedTextField extendedTextField) {
    queryPanel.attachSearchButtonUpdater(extendedTextField);
  }

  void keyStrokesChanged() {
    queryPanel.keyStrokesChanged();
  }

  void close() {
  }

  /**
   * Query mode 0 (QUERY_ORDER_GROUPBY) shows one row per message id with its count; any other
   * mode shows the messages themselves, at most MAX_RECORDS of them.
   */
  public void resultsProcessed(ResultModelEvent event) {
    if (resultTable.isEditing()) {
      resultTable.getCellEditor().cancelCellEditing();
    }
    resultModel.clearData();
    detailScroll.setVisible(false);
    lastLogFiles = event.getLogFiles();
    lastCriteria = event.getSearchCriteria();
    lastODLLevel = event.isODLLevel();

    int found;
    int displayed;
    if (event.getQueryMode() == LogQueryConstant.QUERY_ORDER_GROUPBY) {
      List<UniqueMessageSummary> summaries = event.getSummaryResults();
      for (UniqueMessageSummary summary : summaries) {
        addSummaryRow(summary, event.isODLLevel());
      }
      found = summaries.size();
      displayed = found;
    } else {
      List<ODLogMessage> messages = event.getResults();
      found = messages.size();
      displayed = Math.min(found, LogQueryConstant.MAX_RECORDS);
      for (int i = 0; i < displayed; i++) {
        addMessageRow(messages.get(i), event.isODLLevel());
      }
    }
    updateResultSummaryHeader(found, displayed);
  }

  public void allResultsProcessed() {
    resultTable.revalidate();
    resultTable.repaint();
  }

  /**
   * "{0} found." when all results are shown, else "{0}+ found ({1} displayed)." after the
   * "Partial results:" label.
   */
  private void updateResultSummaryHeader(int found, int displayed) {
    if (found > displayed) {
      resultsLabel.setText(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_LABEL_PARTIAL_RESULTS));
      summaryLabel.setText(LogAnalyzerArb.format(LogAnalyzerArb.LOG_ANALYZER_LABEL_FILES_DISPLAYED, Integer.valueOf(displayed), Integer.valueOf(displayed)));
      summaryLabel.setToolTipText(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_LABEL_PARTIAL_RESULTS_PROMPT));
    } else {
      resultsLabel.setText(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_LABEL_RESULTS));
      summaryLabel.setText(LogAnalyzerArb.format(LogAnalyzerArb.LOG_ANALYZER_LABEL_FILES_FOUND, Integer.valueOf(found)));
      summaryLabel.setToolTipText(null);
    }
  }

  private void addMessageRow(final ODLogMessage message, boolean isODLLevel) {
    final int row = resultModel.getRowCount();
    HyperlinkButton messageLink = new HyperlinkButton(message.getMessageText());
    messageLink.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        resultTable.getSelectionModel().setSelectionInterval(row, row);
      }
    });
    Object[] rowData = {
      LogUtil.formatTimestamp(message.getTimestamp()),
      createMessageIdLink(message.getMessageId()),
      message.getMessageType() == null ? null : new MessageTypeDisplayable(message.getMessageType(), isODLLevel),
      messageLink,
      message.getModuleId(),
      message.getSupplementalAttr(ODLogMessage.MESSAGE_SUPPLATTRS_APPLICATION),
      null,
      createRelatedButton(message) };
    resultModel.addRow(rowData, message);
  }

  /**
   * A grouped row has no single message, so its details stay hidden.
   */
  private void addSummaryRow(UniqueMessageSummary summary, boolean isODLLevel) {
    MessageType type = summary.getMessageType();
    // The count is grouped by type and level; a level above 1 names the finer type, e.g.
    // NOTIFICATION at level 16 is NOTIFICATION16.
    if (type != null && summary.getMessageLevel() > 1) {
      try {
        type = MessageType.valueOf(type.name() + summary.getMessageLevel());
      } catch (IllegalArgumentException ex) {
      }
    }
    Object[] rowData = {
      null,
      createMessageIdLink(summary.getMessageId()),
      type == null ? null : new MessageTypeDisplayable(type, isODLLevel),
      null,
      summary.getModuleId(),
      null,
      String.valueOf(summary.getMessageCount()),
      null };
    resultModel.addRow(rowData, (ODLogMessage) null);
  }

  /**
   * The link searches the messages with this id, within the criteria of the shown search. A
   * message without id gets an empty link, as the model takes a column's editability from row 0.
   */
  private HyperlinkButton createMessageIdLink(final String messageId) {
    if (messageId == null || messageId.length() == 0) {
      return new HyperlinkButton("");
    }
    HyperlinkButton link = new HyperlinkButton(messageId);
    link.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        List<SearchElement> elements = new ArrayList<SearchElement>();
        if (lastCriteria.getSearchElements() != null) {
          elements.addAll(lastCriteria.getSearchElements());
        }
        elements.add(new SearchElement(LogUtil.toLogMessageString(SearchTag.MESSAGE_ID), messageId,
                                       SearchOperation.OP_IS_IGNORE_CASE));
        showRelated(new SearchCriteria(lastCriteria.getFromTime(), lastCriteria.getToTime(),
                                       lastCriteria.getMessageTypes(), elements));
      }
    });
    return link;
  }

  /**
   * The Related button of a message row: messages logged shortly before it (by time), messages of
   * its request (same ECID) and its ADF request in the "By ADF Request" tab.
   */
  private RelatedButton createRelatedButton(final ODLogMessage message) {
    ToggleAction action = new ToggleAction(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_LABEL_RELATED), OracleIcons.getIcon("related.png")) {
      public void actionPerformed(ActionEvent e) {
        // The button itself drops down its menu.
      }
    };
    RelatedButton button = new RelatedButton(action);
    button.setToolTipText(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_RELATED_BUTTON_TOOLTIP));

    final long timestamp = message.getTimestamp();
    JMenu byTime = new JMenu(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_LABEL_RELATED_BY_TIME));
    for (int i = 0; i < RELATED_TIME_SPANS.length; i++) {
      final long span = RELATED_TIME_SPANS[i];
      JMenuItem item = new JMenuItem(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_RELATED_TIME_ONE_SECOND + i));
      item.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          // All messages of the span before this one, whatever their type or text
          showRelated(new SearchCriteria(timestamp - span, timestamp, null, null));
        }
      });
      byTime.add(item);
    }
    button.add(byTime);

    final String ecid = message.getExecContextUniqueId();
    JMenuItem byRequest = new JMenuItem(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_LABEL_RELATED_BY_REQUEST));
    byRequest.setEnabled(ecid != null);
    byRequest.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        List<SearchElement> elements = new ArrayList<SearchElement>();
        elements.add(new SearchElement(LogUtil.toLogMessageString(SearchTag.EXEC_CONTEXT_UNIQUE_ID), ecid,
                                       SearchOperation.OP_IS_IGNORE_CASE));
        showRelated(new SearchCriteria(-1, -1, null, elements));
      }
    });
    button.add(byRequest);

    JMenuItem byADFRequest = new JMenuItem(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_LABEL_RELATED_BY_EVENT));
    byADFRequest.setEnabled(ecid != null);
    byADFRequest.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // The ADF request began before this message and may end after it; the margin covers both.
        ODLAnalyzerPanel editorPanel = getEditorPanel();
        editorPanel.setADFRequestTabActive();
        editorPanel.getADFRequestPanel().showSearchResultForTimeInterval(ecid,
            timestamp - LogUtil.SAFE_START_TIME_MARGIN, timestamp + LogUtil.SAFE_START_TIME_MARGIN);
      }
    });
    button.add(byADFRequest);
    return button;
  }

  /**
   * Shows the messages of a related search in the table, ungrouped, on the files of the shown
   * search.
   */
  private void showRelated(SearchCriteria criteria) {
    ResultModelEvent event = new ResultModelEvent(this, criteria, lastLogFiles,
                                                  LogQueryConstant.QUERY_ORDER_UNGROUPBY, lastODLLevel);
    resultsProcessed(event);
    allResultsProcessed();
  }

  private void showDetails(int row) {
    ODLogMessage message = row < 0 ? null : resultModel.getLogMessage(row);
    if (message == null) {
      detailScroll.setVisible(false);
      return;
    }
    detailPanel.updateLogMessage(message);
    if (!detailScroll.isVisible()) {
      detailScroll.setVisible(true);
      splitPane.setDividerLocation(.6);
    }
    detailPanel.revalidate();
  }

  /**
   * Components in cells render as themselves; displayables show their label and icon.
   */
  private static class ResultCellRenderer extends DefaultTableCellRenderer {
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                   boolean hasFocus, int row, int column) {
      if (value instanceof Component) {
        return (Component) value;
      }
      super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      setIcon(value instanceof Displayable ? ((Displayable) value).getIcon() : null);
      return this;
    }
  }

  /**
   * Edits a cell holding a component (link or Related button) by handing it the click.
   */
  private static class CellComponentEditor extends AbstractCellEditor implements TableCellEditor {
    private Object value;

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
                                                 int row, int column) {
      this.value = value;
      return (Component) value;
    }

    public Object getCellEditorValue() {
      return value;
    }
  }
}
