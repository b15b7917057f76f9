/*
 * Builds the form for searching ADF requests and turns its state into an ADFSearchCriteria when
 * getSearchCriteria is called. The form holds a count of most recent requests, a log time choice
 * and a stack of query rows. The time combo swaps, in one grid slot, between a relative
 * amount-and-unit panel and a from/to panel filled from calendar popups. Query rows are kept in
 * queryRows and in queryPanel at matching indexes, and one shared InteractionHandler adds a row
 * after the clicked row or removes rows. Range times are held as text in DATE_FORMAT and parsed
 * back when criteria are requested.
 */
package oracle.adf.logging.dt.analyzer.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.ListDataEvent;

import oracle.adf.logging.dt.analyzer.model.ADFSearchCriteria;
import oracle.adf.logging.dt.analyzer.model.SearchCriteria;
import oracle.adf.logging.dt.analyzer.model.SearchCriteriaProvider;
import oracle.adf.logging.dt.analyzer.model.SearchElement;
import oracle.adf.logging.dt.analyzer.res.LogAnalyzerArb;
import oracle.ide.IdeConstants;
import oracle.javatools.ui.calendar.CalendarPanel;
import oracle.javatools.ui.calendar.CalendarPopupButton;
import oracle.javatools.ui.plaf.IconicButtonUI;

public class ADFRequestQueryCriteriaPanel extends JPanel implements ItemListener, SearchCriteriaProvider {
  /**
   * Minute precision: times written with this pattern lose their seconds, so a range parsed back
   * from the text fields starts and ends on whole minutes.
   */
  public static final String DATE_FORMAT = "MM/dd/yy h:mm a";
  /**
   * Static, so it is shared by every panel instance.
   */
  private static Logger mLogger = Logger.getLogger(ADFRequestQueryCriteriaPanel.class.getName());
  /**
   * Same order as the rows inside queryPanel, because newQueryRow inserts at one index into both.
   */
  private List<QueryRow> queryRows = new ArrayList<QueryRow>();
  private ADFRequestQueryCriteriaPanel.InteractionHandler interactionHandler;
  private ADFSearchCriteria searchCriteria;
  private JPanel recentRequestsPanel;
  private JComboBox requestsCountCombo;
  private JPanel logTimePanel;
  private JComboBox intervalChoiceCombo;
  private GridBagLayout logTimeLayout;
  private JPanel recentTimePanel;
  private JTextField timeTextfield;
  private JComboBox timeUnitCombo;
  private JPanel betweenTimePanel;
  private JTextField fromTimeTextfield;
  private CalendarPopupButton fromTimeButton;
  private JTextField toTimeTextfield;
  private CalendarPopupButton endTimeButton;
  private JPanel queryPanel;
  private Insets _insets;
  private GridBagConstraints _constraints;
  /**
   * Built lazily by getRequestCountChoices and shared by all instances after the first call.
   */
  private static Integer[] COUNT_CHOICES;

  public ADFRequestQueryCriteriaPanel() {
    // Two pixels below and six to the right of each component, shared by both constraint sets.
    this._insets = new Insets(0, 0, 2, 6);
    // Constraints for the combo boxes: a RELATIVE gridx places each one after the previous
    // component in the row.
    this._constraints = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.VERTICAL, this._insets, 3, 0);
    // If building the components fails, the trace is printed and the panel is left with whatever
    // was added before the failure.
    try {
      this.initComponents();
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  /**
   * Gives the values 1 through maxRequests, so a system property of "25" yields 25 choices, 1 to
   * 25. A value that does not parse logs a warning and keeps LogQueryConstant.MAX_REQUESTS. The
   * array is built on the first call only, so a later change to the property has no effect.
   */
  static Integer[] getRequestCountChoices() {
    if(COUNT_CHOICES == null) {
      int maxRequests = LogQueryConstant.MAX_REQUESTS;
      String maxRequestsProperty = System.getProperty(LogQueryConstant.CONFIG_MAX_REQUESTS);

      try {
        if(maxRequestsProperty != null) {
          maxRequests = Integer.parseInt(maxRequestsProperty);
        }
      } catch (NumberFormatException e) {
        mLogger.warning("Invalid configuration value for oracle.adf.loganalyzer.maxrequests: " + maxRequestsProperty);
      }

      COUNT_CHOICES = new Integer[maxRequests];

      for(int i = 0; i < maxRequests; ++i) {
        COUNT_CHOICES[i] = new Integer(i + 1);
      }
    }

    return COUNT_CHOICES;
  }

  private static final String MOST_RECENT = LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_LABEL_TIME_MOST_RECENT);
  private static final String REQUESTS = LogAnalyzerArb.getString(LogAnalyzerArb.ADF_REQUESTS);
  private static final String LOG_TIME = LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_LABEL_LOG_TIME);
  private static final String DAYS = LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_LABEL_LOG_TIME_DAYS);
  private static final String HOURS = LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_LABEL_LOG_TIME_HOURS);
  private static final String MINUTES = LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_LABEL_LOG_TIME_MINUTES);
  private static final String BETWEEN = LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_LABEL_TIME_BETWEEN);

  private void initComponents() {
    Dimension firstColunmMinSize = new Dimension(104, 20);
    this.setLayout(new GridBagLayout());
    this.setBackground(IdeConstants.COLOR_IDE_LINES);
    JLabel mostRecentLabel = new JLabel(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_LABEL_REQUEST_MOST_RECENT));
    JLabel requestsLabel = new JLabel(REQUESTS);
    JLabel logTimeLabel = new JLabel(LOG_TIME);
    // Shared constraints for labels and sub-panels; gridx and gridy are both RELATIVE here, so
    // each component follows the previous one in its row.
    GridBagConstraints c = new GridBagConstraints();
    c.gridx = GridBagConstraints.RELATIVE;
    c.anchor = GridBagConstraints.WEST;
    c.fill = GridBagConstraints.VERTICAL;
    c.ipadx = 3;
    c.insets = this._insets;
    this.recentRequestsPanel = new JPanel(new GridBagLayout());
    this.recentRequestsPanel.setBackground(Color.WHITE);
    this.requestsCountCombo = new JComboBox(getRequestCountChoices());
    // Ten is the starting count; with fewer than ten choices JComboBox ignores this, because a
    // non-editable combo only selects items found in its model.
    this.requestsCountCombo.setSelectedItem(Integer.valueOf(10));
    this.recentRequestsPanel.add(mostRecentLabel, c);
    this.recentRequestsPanel.add(this.requestsCountCombo, this._constraints);
    this.recentRequestsPanel.add(requestsLabel, c);
    this.recentTimePanel = new JPanel(new GridBagLayout());
    this.recentTimePanel.setBackground(Color.WHITE);
    // Defaults to one hour back from now.
    this.timeTextfield = new JTextField("1", 2);
    this.timeUnitCombo = new JComboBox(new DefaultComboBoxModel(new String[]{MINUTES, HOURS, DAYS}));
    this.timeUnitCombo.setSelectedItem(HOURS);
    this.recentTimePanel.add(this.timeTextfield, c);
    this.recentTimePanel.add(this.timeUnitCombo, this._constraints);
    this.betweenTimePanel = new JPanel(new GridBagLayout());
    this.betweenTimePanel.setBackground(Color.WHITE);
    this.fromTimeTextfield = new JTextField(15);
    // Read-only, so the range text comes only from the calendar buttons or from
    // setSearchTimeInterval, which keeps it in DATE_FORMAT for parsing.
    this.fromTimeTextfield.setEditable(false);
    this.fromTimeButton = createCalendarButton(this.fromTimeTextfield);
    this.toTimeTextfield = new JTextField(15);
    this.toTimeTextfield.setEditable(false);
    this.endTimeButton = createCalendarButton(this.toTimeTextfield);
    this.betweenTimePanel.add(this.fromTimeTextfield, c);
    this.betweenTimePanel.add(this.fromTimeButton, c);
    this.betweenTimePanel.add(this.toTimeTextfield, c);
    this.betweenTimePanel.add(this.endTimeButton, c);
    this.intervalChoiceCombo = new JComboBox(new DefaultComboBoxModel(new String[]{MOST_RECENT, BETWEEN}));
    // The listener is added after the model is built, so the initial MOST_RECENT selection fires
    // no swap; the relative panel is added below to match that default.
    this.intervalChoiceCombo.addItemListener(this);
    this.logTimeLayout = new GridBagLayout();
    this.logTimePanel = new JPanel(this.logTimeLayout);
    this.logTimePanel.setBackground(Color.WHITE);
    this.logTimePanel.add(logTimeLabel, c);
    this.logTimePanel.add(this.intervalChoiceCombo, this._constraints);
    this.logTimePanel.add(this.recentTimePanel, c);
    // One column with any number of rows and a 4-pixel vertical gap, so query rows stack in
    // insertion order.
    this.queryPanel = new JPanel(new GridLayout(0, 1, 0, 4));
    this.queryPanel.setBackground(Color.WHITE);
    // From here a RELATIVE gridy stacks each panel below the previous one in column 0.
    c.gridx = 0;
    c.gridy = GridBagConstraints.RELATIVE;
    this.add(this.recentRequestsPanel, c);
    this.add(this.logTimePanel, c);
    // The query panel spans two columns with horizontal weight and BOTH fill, so it stretches with
    // the panel's width.
    c = new GridBagConstraints(0, GridBagConstraints.RELATIVE, 2, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.BOTH, this._insets, 3, 0);
    this.add(this.queryPanel, c);
    // The form always starts with one empty query row.
    QueryRow qr = this.newQueryRow(null);
    // The two first-column labels and the first query row get the same 104 by 20 size.
    mostRecentLabel.setMinimumSize(firstColunmMinSize);
    mostRecentLabel.setPreferredSize(firstColunmMinSize);
    logTimeLabel.setMinimumSize(firstColunmMinSize);
    logTimeLabel.setPreferredSize(firstColunmMinSize);
    qr.setMinimumSize(firstColunmMinSize);
    qr.setPreferredSize(firstColunmMinSize);
  }

  /**
   * Mutates and returns d1 rather than a new object; for 100x20 and 80x30, d1 becomes 100x30.
   */
  public static Dimension getMaxSize(Dimension d1, Dimension d2) {
    int width = Math.max(d1.width, d2.width);
    int heigth = Math.max(d1.height, d2.height);
    d1.height = heigth;
    d1.width = width;
    return d1;
  }

  /**
   * Each selection change writes each selected date into the field in turn, so when several dates
   * are selected the last one is what the field shows.
   */
  public static CalendarPopupButton createCalendarButton(JTextField dateTextField) {
    CalendarPopupButton button = new CalendarPopupButton();
    CalendarPanel calendarPanel = button.getCalendarPanel();
    calendarPanel.setShowTime(true);
    calendarPanel.setEditTime(true);
    calendarPanel.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        if(e.getActionCommand().equals("SELECTION_CHANGED_COMMAND")) {
          Date[] selected = button.getSelectedDates();

          for(int i = 0; i < selected.length; ++i) {
            Date date = selected[i];
            SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
            String dateString = sdf.format(date);
            dateTextField.setText(dateString);
          }

        }
      }
    });
    IconicButtonUI.install(button);
    return button;
  }

  /**
   * Copies the old component's constraints, so the new one takes the same cell; the container must
   * use GridBagLayout, or the cast throws ClassCastException.
   */
  public static void swapGridBagComponents(JComponent container, JComponent old, JComponent now) {
    GridBagLayout lm = (GridBagLayout)container.getLayout();
    GridBagConstraints c = lm.getConstraints(old);
    container.remove(old);
    container.add(now, c);
  }

  public void itemStateChanged(ItemEvent e) {
    Object source = e.getSource();
    if(source == this.intervalChoiceCombo) {
      int stateChange = e.getStateChange();
      // The deselect event that comes with each change is ignored, so the swap runs once.
      if(stateChange == ItemEvent.SELECTED) {
        String timeChoice = (String)this.intervalChoiceCombo.getSelectedItem();
        if(timeChoice.equals(MOST_RECENT)) {
          swapGridBagComponents(this.logTimePanel, this.betweenTimePanel, this.recentTimePanel);
        } else {
          // Entering range mode with an empty field prefills the last hour (now minus 3,600,000
          // ms); existing text is kept.
          String startDateString = this.fromTimeTextfield.getText();
          String dateString = this.toTimeTextfield.getText();
          if(startDateString == null || dateString == null || startDateString.isEmpty() || dateString.isEmpty()) {
            long toTime = System.currentTimeMillis();
            long fromTime = toTime - 3600000L;
            this.setSearchTimeInterval(fromTime, toTime);
          }

          swapGridBagComponents(this.logTimePanel, this.recentTimePanel, this.betweenTimePanel);
        }

        // Revalidate and repaint are needed after the swap, because removing and adding a child
        // does not relayout or redraw the panel.
        this.logTimePanel.revalidate();
        this.logTimePanel.repaint();
      }
    }

  }

  private void setSearchTimeInterval(long fromTime, long toTime) {
    SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
    this.toTimeTextfield.setText(sdf.format(new Date(toTime)));
    this.fromTimeTextfield.setText(sdf.format(new Date(fromTime)));
  }

  /**
   * The combo is set before the times: if it changes, the item event may prefill the last hour,
   * and the given range written after it then replaces that. The request count is also set to 1.
   */
  public void setSearchTimeCriteria(long fromTime, long toTime) {
    this.intervalChoiceCombo.setSelectedItem(BETWEEN);
    this.requestsCountCombo.setSelectedItem(Integer.valueOf(1));
    this.setSearchTimeInterval(fromTime, toTime);
  }

  /**
   * Builds a new criteria object on each call from the current form and keeps it in
   * searchCriteria. A range bound that did not parse arrives as -1.
   */
  public SearchCriteria getSearchCriteria() {
    long toTime = this.getEndTime();
    long fromTime = this.getStartTime();
    ArrayList<SearchElement> se = this.getQueryDefinition();
    this.searchCriteria = new ADFSearchCriteria(fromTime, toTime, se);
    this.searchCriteria.setMaxRequests(((Integer)this.requestsCountCombo.getSelectedItem()).intValue());
    return this.searchCriteria;
  }

  public JPanel getGUI() {
    return this;
  }

  /**
   * Rows that return a null definition are skipped, so the list can be shorter than the row count
   * or empty.
   */
  private ArrayList<SearchElement> getQueryDefinition() {
    ArrayList<SearchElement> def = new ArrayList<SearchElement>(this.queryRows.size());
    Iterator<QueryRow> iterator = this.queryRows.iterator();

    while(iterator.hasNext()) {
      QueryRow row = iterator.next();
      SearchElement se = row.getQueryDefinition();
      if(se != null) {
        def.add(se);
      }
    }

    return def;
  }

  /**
   * A null existingRow appends at the end; otherwise the new row goes just after it, at the same
   * index in the list and the panel, so both stay in step.
   */
  private QueryRow newQueryRow(QueryRow existingRow) {
    QueryRow row = new QueryRow(existingRow, SearchCriteria.Type.ADF_REQUEST);
    row.addRowActionListener(this.getInteractionHandler());
    int index = this.queryRows.size();
    if(existingRow != null) {
      index = this.queryRows.indexOf(existingRow) + 1;
    }

    this.queryRows.add(index, row);
    this.queryPanel.add(row, index);
    // Row count changed, so the remove buttons are re-enabled or disabled.
    this.enableRemoveButton();
    this.revalidate();
    return row;
  }

  /**
   * Returns -1 when the range start text, or in "most recent" mode the amount, does not parse.
   * "2" with Hours gives now minus 7,200,000 ms. Any unit
   * other than days or hours counts as minutes.
   */
  private long getStartTime() {
    long startTime = -1L;
    String intervalType = (String)this.intervalChoiceCombo.getSelectedItem();
    if(intervalType.equals(MOST_RECENT)) {
      String timefield_val = this.timeTextfield.getText();
      Long timeQual;
      try {
        timeQual = Long.valueOf(timefield_val);
      } catch (NumberFormatException nfe) {
        return startTime;
      }
      String timeUnit = (String)this.timeUnitCombo.getSelectedItem();
      long toTime = System.currentTimeMillis();
      if(timeUnit.equals(DAYS)) {
        // One day is 86,400,000 ms, so "3" with Days starts 259,200,000 ms before now.
        startTime = toTime - timeQual.longValue() * 24L * 60L * 60L * 1000L;
      } else if(timeUnit.equals(HOURS)) {
        startTime = toTime - timeQual.longValue() * 60L * 60L * 1000L;
      } else {
        startTime = toTime - timeQual.longValue() * 60L * 1000L;
      }
    } else {
      String fromTime_Str = this.fromTimeTextfield.getText();
      SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);

      try {
        Date startDate = sdf.parse(fromTime_Str);
        startTime = startDate.getTime();
      } catch (ParseException pe) {
        ;
      }
    }

    return startTime;
  }

  /**
   * Relative mode always ends now. Range mode parses the "to" text and gives -1 when it is empty
   * or does not match DATE_FORMAT.
   */
  private long getEndTime() {
    long endTime = -1L;
    String timeChoice = (String)this.intervalChoiceCombo.getSelectedItem();
    if(timeChoice.equals(MOST_RECENT)) {
      endTime = System.currentTimeMillis();
      return endTime;
    } else {
      String toTime_Str = this.toTimeTextfield.getText();
      SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);

      try {
        Date endDate = sdf.parse(toTime_Str);
        endTime = endDate.getTime();
      } catch (ParseException pe) {
        ;
      }

      return endTime;
    }
  }

  /**
   * The listener is detached before dispose, so the removed row no longer reaches this panel's
   * handler.
   */
  private void removeQueryRow(QueryRow row) {
    this.queryPanel.remove(row);
    this.queryRows.remove(row);
    row.removeRowActionListener(this.getInteractionHandler());
    row.dispose();
    row.removeAll();
    row = null;
    this.enableRemoveButton();
    this.revalidate();
  }

  /**
   * Leaves the list and the panel empty; the Ctrl-click path adds a fresh row right after, because
   * enableRemoveButton asserts at least one row.
   */
  private void removeAllQueryRows() {
    if(this.queryRows != null && this.queryRows.size() > 0) {
      Iterator<QueryRow> iterator = this.queryRows.iterator();

      while(iterator.hasNext()) {
        QueryRow row = iterator.next();
        row.removeAll();
        this.queryPanel.remove(row);
      }

      this.queryRows.clear();
    }

  }

  /**
   * Removing is allowed only while more than one row exists, so a lone row's remove button is
   * disabled and the form never empties through a plain click.
   */
  private void enableRemoveButton() {
    int size = this.queryRows.size();
    boolean enabled = size > 1;
    if(size > 0) {
      Iterator<QueryRow> iterator = this.queryRows.iterator();

      while(iterator.hasNext()) {
        QueryRow row = iterator.next();
        row.setRemoveButtonEnabled(enabled);
      }
    } else {
      assert false : "No rows!!";
    }

  }

  /**
   * Created once and shared, so the instance passed to removeRowActionListener is the same one
   * each row was given on creation.
   */
  private ADFRequestQueryCriteriaPanel.InteractionHandler getInteractionHandler() {
    if(this.interactionHandler == null) {
      this.interactionHandler = new ADFRequestQueryCriteriaPanel.InteractionHandler();
    }

    return this.interactionHandler;
  }

  /**
   * Handles "add-row" and "remove-row" commands whose source is a QueryRow; events from any other
   * source are ignored.
   */
  private class InteractionHandler extends MouseAdapter implements ActionListener {
    private InteractionHandler() {
    }

    public void actionPerformed(ActionEvent e) {
      Object source = e.getSource();
      if(source instanceof QueryRow) {
        String command = e.getActionCommand();
        if("add-row".equals(command)) {
          QueryRow existingRow = (QueryRow)source;
          ADFRequestQueryCriteriaPanel.this.newQueryRow(existingRow);
        }

        if("remove-row".equals(command)) {
          int modifiers = e.getModifiers();
          // Ctrl-click on remove clears all rows and starts over with a single empty row
          if((modifiers & ActionEvent.CTRL_MASK) > 1) {
            ADFRequestQueryCriteriaPanel.this.removeAllQueryRows();
            ADFRequestQueryCriteriaPanel.this.newQueryRow(null);
          } else {
            ADFRequestQueryCriteriaPanel.this.removeQueryRow((QueryRow)source);
          }
        }
      }

    }

    public void contentsChanged(ListDataEvent e) {
    }

    public void mouseClicked(MouseEvent e) {
    }

    public void mousePressed(MouseEvent e) {
    }
  }
}
