/*
 * Builds a Swing panel where the user picks the log levels to include, a time window and a list of
 * query rows, and turns those choices into a SearchCriteria whenever it is asked. A type combo
 * switches between two checkbox sets, ODL levels and Java levels, by swapping which panel sits in
 * grid cell (1,0). A time combo does the same for a "most recent N units" panel and a from/to
 * panel with calendar pop-ups. getSearchCriteria reads only the visible checkbox set, works out
 * start and end times in milliseconds and collects one SearchElement per query row. Query rows are
 * kept in _rows and in _queryPanel at matching indexes, and one shared InteractionHandler reacts
 * to their add and remove actions.
 */
package oracle.adf.logging.dt.analyzer.ui;

import java.awt.Color;
import java.awt.Component;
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

import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.ListDataEvent;

import oracle.adf.logging.dt.analyzer.model.MessageType;
import oracle.adf.logging.dt.analyzer.model.SearchCriteria;
import oracle.adf.logging.dt.analyzer.model.SearchCriteriaProvider;
import oracle.adf.logging.dt.analyzer.model.SearchElement;
import oracle.adf.logging.dt.analyzer.res.LogAnalyzerArb;
import oracle.ide.IdeConstants;
import oracle.javatools.ui.calendar.CalendarPanel;
import oracle.javatools.ui.calendar.CalendarPopupButton;
import oracle.javatools.ui.plaf.IconicButtonUI;

/**
 * The panel registers itself as the ItemListener of both of its combo boxes, so itemStateChanged
 * must tell the two sources apart.
 */
public class QueryCriteriaPanel extends JPanel
    implements SearchCriteriaProvider, ItemListener {

    /**
     * Pattern used both to show calendar choices in the from/to fields and to parse them back, so
     * it must stay the same for both. It keeps only minutes and a two-digit year, so seconds
     * picked in a calendar are lost on the way back to a time.
     */
    public static final String DATE_FORMAT = "MM/dd/yy h:mm a";
    private JPanel _queryPanel;  
    /**
     * Holds the rows in the same order as they appear in _queryPanel. newQueryRow and
     * removeQueryRow change both together, because the list index is also used as the panel index.
     */
    private List<QueryRow> _rows = new ArrayList<QueryRow>();
    /**
     * Created lazily by getInteractionHandler. The same instance is added to and later removed
     * from each row, so a row's listener can be detached again.
     */
    private InteractionHandler _interactionHandler;
    /**
     * ODL level boxes, shown in _odlLogPanel. getSearchCriteria reads them only while the type
     * combo shows the ODL label.
     */
    private JCheckBox incidentButton;
    private JCheckBox errorButton ;
    private JCheckBox warningButton;
    private JCheckBox notificationButton;
    private JCheckBox traceButton;
    private JCheckBox unknownButton;
    /**
     * Java level boxes, shown in _javaLogPanel. getSearchCriteria maps each one onto a MessageType
     * when the Java label is selected.
     */
    private JCheckBox severeButton;
    private JCheckBox java_warningButton;
    private JCheckBox infoButton;
    private JCheckBox configButton;
    private JCheckBox fineButton;
    private JCheckBox finerButton;
    private JCheckBox finestButton;
    private JCheckBox java_unknownButton;
    /**
     * Replaced by a new list on each getSearchCriteria call, so a list handed out earlier is not
     * changed by a later call.
     */
    private ArrayList<MessageType> m_messageTypes;
    private SearchCriteria m_searchCriteria;    
    private JComboBox timeComboBox; 
    private JComboBox typeComboBox; 
    /**
     * Always points to whichever of _odlLogPanel and _javaLogPanel is in this panel's cell (1,0),
     * so itemStateChanged knows which one to remove before adding the other.
     */
    private JPanel _logTypePanel;
    /**
     * Holds timeComboBox at (0,0) and the current time-selection panel at (1,0).
     */
    private JPanel _logTimePanel = new JPanel();
    /**
     * Points to _mostRecentPanel or _timeIntervalPanel, whichever is in _logTimePanel right now.
     */
    private JPanel _timeSelectionPanel;
    /**
     * Both time fields are read-only. Their text comes only from the calendar listeners or from
     * the one-hour default set in itemStateChanged.
     */
    private JTextField _fromTime = null;
    private JTextField _toTime = null;
    private JTextField _timefield;
    private JComboBox _timeUnit;
    private JPanel _mostRecentPanel = new JPanel();
    private JPanel _timeIntervalPanel = new JPanel();
    private JPanel _odlLogPanel = new JPanel();
    private JPanel _javaLogPanel = new JPanel();
    /**
     * Spacing shared by most cells: 2 pixels below and 6 to the right of each component.
     */
    private Insets _insets = new Insets(0, 0, 2, 6);
    private CalendarPopupButton _fromTimeButton;
    private CalendarPopupButton _endTimeButton;


    /**
     * A failure while building the components is only printed. The panel is still returned,
     * possibly half built.
     */
    public QueryCriteriaPanel() {
        super(); 
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    


    /**
     * Lays out three rows in this panel's grid. Row 0 holds the type combo and the current level
     * checkboxes. Row 1 holds the time label and _logTimePanel. Row 2 holds _queryPanel across
     * both columns. It ends by adding one empty query row.
     */
    private void jbInit() throws Exception {

        this.setLayout(new GridBagLayout());
        this.setBackground(IdeConstants.COLOR_IDE_LINES);
         // Shared constraints with a RELATIVE gridx, so each component added with them goes into
         // the next free column of row 0 in whatever panel it is added to.
         GridBagConstraints constraints =
             new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0,
                                    0.0, GridBagConstraints.WEST,
                                    GridBagConstraints.VERTICAL, _insets, 3, 0);        
        
        _odlLogPanel = new JPanel(new GridBagLayout());
        _odlLogPanel.setLayout(new GridBagLayout());
        _odlLogPanel.setOpaque(false);
        _odlLogPanel.setBackground(Color.WHITE);        
        this.typeComboBox = new JComboBox();
        typeComboBox.addItem(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_LOG_LEVEL_ODL));
        typeComboBox.addItem(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_LOG_LEVEL_JAVA));
        // Adding the first item already selects the ODL label. This call moves the choice to Java,
        // which matches _logTypePanel being set to _javaLogPanel below. The listener is attached
        // only afterwards, so neither selection reaches itemStateChanged during construction.
        typeComboBox.setSelectedItem(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_LOG_LEVEL_JAVA));
        typeComboBox.addItemListener(this);
        typeComboBox.setBackground(Color.WHITE);   
        
        // Every level box in both sets starts checked, so by default a search covers every level.
        incidentButton =
                new JCheckBox(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_LABEL_INCIDENT_ERROR));
        incidentButton.setSelected(true);
        incidentButton.setBackground(Color.WHITE);
        errorButton =
                new JCheckBox(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_LABEL_ERROR));
        errorButton.setSelected(true);
        errorButton.setBackground(Color.WHITE);
        warningButton =
                new JCheckBox(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_LABEL_WARNING));
        warningButton.setSelected(true);
        warningButton.setBackground(Color.WHITE);
        notificationButton =
                new JCheckBox(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_LABEL_NOTIFICATION));
        notificationButton.setSelected(true);
        notificationButton.setBackground(Color.WHITE);
        traceButton =
                new JCheckBox(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_LABEL_TRACE));
        traceButton.setSelected(true);
        traceButton.setBackground(Color.WHITE);
        unknownButton =
                new JCheckBox(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_LABEL_UNKNOWN));
        unknownButton.setSelected(true);
        unknownButton.setBackground(Color.WHITE);
                        
        // The first box is given an explicit gridx of 0. The following boxes use the RELATIVE
        // constraints and line up to its right in the same row.
        _odlLogPanel.add(this.incidentButton,
                         new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                                                GridBagConstraints.WEST,
                                                GridBagConstraints.VERTICAL,
                                                _insets, 3, 0));
  
        _odlLogPanel.add(this.errorButton, constraints);
        _odlLogPanel.add(this.warningButton, constraints);
        _odlLogPanel.add(this.notificationButton, constraints);
        _odlLogPanel.add(this.traceButton, constraints);
        _odlLogPanel.add(this.unknownButton, constraints);
    
                
        _javaLogPanel = new JPanel(new GridBagLayout());
       _javaLogPanel.setLayout(new GridBagLayout());
       _javaLogPanel.setOpaque(false);
       _javaLogPanel.setBackground(Color.WHITE);

        severeButton =
                new JCheckBox(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_LABEL_SEVERE));
        severeButton.setSelected(true);
        severeButton.setBackground(Color.WHITE);

        java_warningButton =
                new JCheckBox(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_LABEL_WARNING));
        java_warningButton.setSelected(true);
        java_warningButton.setBackground(Color.WHITE);

        infoButton =
                new JCheckBox(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_LABEL_INFO));
        infoButton.setSelected(true);
        infoButton.setBackground(Color.WHITE);

        configButton =
                new JCheckBox(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_LABEL_CONFIG));
        configButton.setSelected(true);
        configButton.setBackground(Color.WHITE);

        fineButton =
                new JCheckBox(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_LABEL_FINE));
        fineButton.setBackground(Color.WHITE);
        fineButton.setSelected(true);

        finerButton =
                new JCheckBox(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_LABEL_FINER));
        finerButton.setSelected(true);
        finerButton.setBackground(Color.WHITE);

        finestButton =
                new JCheckBox(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_LABEL_FINEST));
        finestButton.setSelected(true);
        finestButton.setBackground(Color.WHITE);

        java_unknownButton =
                new JCheckBox(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_LABEL_UNKNOWN));
        java_unknownButton.setSelected(true);
        java_unknownButton.setBackground(Color.WHITE);
    
    
    
    
                 
        // Same layout as the ODL row: severe at column 0, the other seven boxes to its right.
        _javaLogPanel.add(this.severeButton,
                          new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                                                 GridBagConstraints.WEST,
                                                 GridBagConstraints.VERTICAL,
                                                 _insets, 3, 0));

        _javaLogPanel.add(this.java_warningButton, constraints);
        _javaLogPanel.add(this.infoButton, constraints);
        _javaLogPanel.add(this.configButton, constraints);
        _javaLogPanel.add(this.fineButton, constraints);
        _javaLogPanel.add(this.finerButton, constraints);
        _javaLogPanel.add(this.finestButton, constraints);
        _javaLogPanel.add(this.java_unknownButton, constraints);
        

       
       // The Java panel is shown first because the type combo was left on the Java label above.
       _logTypePanel = _javaLogPanel;        
        // The extra 11 pixels of ipadx widen the type combo beyond its preferred size.
        this.add(this.typeComboBox,
                 new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                                        GridBagConstraints.WEST,
                                        GridBagConstraints.VERTICAL,
                                        new Insets(0, 0, 6, 6), 11, 0));

        this.add(_logTypePanel,
                 new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                                        GridBagConstraints.WEST,
                                        GridBagConstraints.VERTICAL,
                                        _insets, 3, 0));
        
                
                
                   
                    
                    
        _logTimePanel.setLayout(new GridBagLayout());
        _logTimePanel.setOpaque(false);
        JLabel timeLabel = new JLabel(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_LABEL_LOG_TIME));
        
        _mostRecentPanel.setLayout(new GridBagLayout());
        _mostRecentPanel.setOpaque(false);
        // getStartTime parses this with Long.valueOf; a text that is no whole number gives no start
        // time. The default "1", together with the unit selected below, means the last hour.
        _timefield = new JTextField("1", 2);
        _mostRecentPanel.add(this._timefield,
                             new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                                                    GridBagConstraints.WEST,
                                                    GridBagConstraints.VERTICAL,
                                                    _insets, 3, 0));       
        
        // The unit strings are compared as text by getStartTime, which maps days and hours to
        // their own multipliers and anything else to minutes.
        DefaultComboBoxModel timeUnitModel = new DefaultComboBoxModel();
        _timeUnit = new JComboBox(timeUnitModel);
        timeUnitModel.addElement(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_LABEL_LOG_TIME_DAYS));
        timeUnitModel.addElement(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_LABEL_LOG_TIME_HOURS));
        timeUnitModel.addElement(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_LABEL_LOG_TIME_MINUTES));
        // Index 1 is the hours entry, which matches the count default of "1" for a one-hour
        // window.
        _timeUnit.setSelectedIndex(1);
        _timeUnit.setBackground(Color.WHITE);
        _mostRecentPanel.add(this._timeUnit, constraints);
        
        
        
                
                   _timeIntervalPanel.setLayout(new GridBagLayout());
                   _timeIntervalPanel.setOpaque(false);
                   _fromTimeButton = new CalendarPopupButton();
                   CalendarPanel fromCalendarPanel =
                           _fromTimeButton.getCalendarPanel();
                   fromCalendarPanel.setShowTime(true);
                   fromCalendarPanel.setEditTime(true);
                   // When the calendar reports a selection change, each selected date is formatted
                   // into _fromTime. If several dates are selected, the last one written stays in
                   // the field.
                   fromCalendarPanel.addActionListener(new ActionListener() {
                                                         public void actionPerformed(ActionEvent e) {
                                                             if (e.getActionCommand().equals("SELECTION_CHANGED_COMMAND")) {
                                                                 Date[] selected = _fromTimeButton.getSelectedDates();
                                                                 for (int i =
                                                                      0; i <
                                                                      selected.length;
                                                                      i++) {
                                                                     Date date =
                                                                         selected[i];
                                                                     SimpleDateFormat sdf =
                                                                         new SimpleDateFormat(DATE_FORMAT);
                                                                     String dateString =
                                                                         sdf.format(date);
                                                                     _fromTime.setText(dateString);
                                                                 }
                                                             }
                                                         }
                                                     });
                   IconicButtonUI.install(this._fromTimeButton);
                   this._fromTime = new JTextField(15);
                   // The field cannot be typed into, so its text can only be a formatted calendar
                   // choice or the default. That keeps the later parse in getStartTime in the same
                   // pattern.
                   _fromTime.setEditable(false);

                   this._endTimeButton = new CalendarPopupButton();
                   CalendarPanel endCalendarPanel =
                           _endTimeButton.getCalendarPanel();
                   endCalendarPanel.setShowTime(true);
                   endCalendarPanel.setEditTime(true);
                   // Mirrors the start listener but writes to _toTime. The last selected date
                   // wins.
                   endCalendarPanel.addActionListener(new ActionListener() {
                                                        public void actionPerformed(ActionEvent e) {
                                                            if (e.getActionCommand().equals("SELECTION_CHANGED_COMMAND")) {
                                                                Date[] selected = _endTimeButton.getSelectedDates();
                                                                for (int i =
                                                                     0; i <
                                                                     selected.length;
                                                                     i++) {
                                                                    Date date =
                                                                        selected[i];
                                                                    SimpleDateFormat sdf =
                                                                        new SimpleDateFormat(DATE_FORMAT);
                                                                    String dateString =
                                                                        sdf.format(date);
                                                                    _toTime.setText(dateString);
                                                                }
                                                            }
                                                        }
                                                    });
                   IconicButtonUI.install(this._endTimeButton);
                   this._toTime = new JTextField(15);
                   _toTime.setEditable(false);


                   // The start field takes column 0 of the interval row, and its calendar button
                   // follows through the RELATIVE constraints.
                   _timeIntervalPanel.add(_fromTime,
                                          new GridBagConstraints(0, 0, 1, 1,
                                                                 0.0, 0.0,
                                                                 GridBagConstraints.WEST,
                                                                 GridBagConstraints.VERTICAL,
                                                                 new Insets(0,
                                                                            0, 5,
                                                                            5),
                                                                 3, 0));
                   _timeIntervalPanel.add(_fromTimeButton,
                                          constraints);
                   JLabel theDashLabel = new JLabel("-");
                   // A RELATIVE gridx, so the end field follows the start button in the same row.
                   _timeIntervalPanel.add(_toTime,
                                          new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1,
                                                                 0.0, 0.0,
                                                                 GridBagConstraints.WEST,
                                                                 GridBagConstraints.VERTICAL,
                                                                 new Insets(0,
                                                                            0, 5,
                                                                            5),
                                                                 3, 0));
                   // The end calendar button follows the end field in the same row.
                   _timeIntervalPanel.add(_endTimeButton,
                                          constraints);
        
        
       
        // The first panel shown is "most recent", which matches the first entry that timeComboBox
        // selects by default.
        _timeSelectionPanel = _mostRecentPanel;   
      
              this.add(timeLabel,
                   new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                                          GridBagConstraints.WEST,
                                          GridBagConstraints.VERTICAL,
                                          new Insets(1, 0, 6, 6), 3, 0));
      
                   
                   // Both elements are added before the listener is attached, so the automatic
                   // selection of the first element never reaches itemStateChanged.
                   DefaultComboBoxModel timeModel = new DefaultComboBoxModel();
                   timeComboBox = new JComboBox(timeModel);
                   timeModel.addElement(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_LABEL_TIME_MOST_RECENT));
                   timeModel.addElement(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_LABEL_TIME_BETWEEN));
                   timeComboBox.setBackground(Color.WHITE);
                   timeComboBox.addItemListener(this);
                   
                   _logTimePanel.add(timeComboBox,
                                    new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                                                           GridBagConstraints.WEST,
                                                           GridBagConstraints.VERTICAL,
                                                           new Insets(1, 0, 5,
                                                                      6), 0, 0));                   
                   
                   // itemStateChanged later puts the other time panel back into this same cell
                   // (1,0) using identical constraints.
                   _logTimePanel.add(_timeSelectionPanel,
                                     new GridBagConstraints(1, 0, 1, 1, 0.0,
                                                            0.0,
                                                            GridBagConstraints.WEST,
                                                            GridBagConstraints.VERTICAL,
                                                            _insets, 3, 0));
        
        
        
      this.add(_logTimePanel,
                   new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
                                          GridBagConstraints.WEST, 
                                          GridBagConstraints.VERTICAL,
                                          _insets, 3, 0));
        

        // The zero row count with one column gives any number of rows stacked vertically, 4 pixels
        // apart.
        _queryPanel = new JPanel(new GridLayout(0, 1, 0, 4));
        _queryPanel.setBackground(Color.WHITE);
        // The query rows span both columns (gridwidth 2), and weightx 1.0 with BOTH fill lets them
        // take any extra width.
        this.add(this._queryPanel,
                 new GridBagConstraints(0, 2, 2, 1, 1.0, 0.0,
                                        GridBagConstraints.WEST,
                                        GridBagConstraints.BOTH,
                                        _insets, 3, 0));
      

        // A null argument appends the row at the end, here at index 0 of the empty list.
        newQueryRow(null);
    }

    /**
     * JComboBox sends a DESELECTED event for the old item and a SELECTED event for the new one.
     * Only SELECTED is acted on, so each change swaps a panel once. Any source other than
     * timeComboBox is handled as the type combo.
     */
    public void itemStateChanged(ItemEvent e) {
        Object source = e.getSource();
        if (source == timeComboBox) {
            if (e.getStateChange() == ItemEvent.SELECTED) {
                // The current panel is kept so it can be removed after the field is pointed at the
                // replacement.
                Component oldInteractive = _timeSelectionPanel;
                String timeChoice =
                    (String)timeComboBox.getSelectedItem();
                if (timeChoice.equals(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_LABEL_TIME_MOST_RECENT))) {
                    _timeSelectionPanel = _mostRecentPanel;
                } else {
                    String startDateString = _fromTime.getText();
                    String dateString = _toTime.getText();
                    // When either interval field is empty, both are filled with a default window
                    // from one hour ago up to now. This way getStartTime and getEndTime have
                    // parseable text as soon as the interval view appears.
                    if (startDateString == null || dateString == null ||
                        startDateString.isEmpty() || dateString.isEmpty()) {

                        long toTime = System.currentTimeMillis();
                        SimpleDateFormat sdf =
                            new SimpleDateFormat(DATE_FORMAT);
                        Date date = new Date(toTime);
                        Date fromdate =
                            new Date(toTime - (60 * 60 * 1000)); // go an hour back
                        dateString = sdf.format(date);
                        startDateString = sdf.format(fromdate);
                        _toTime.setText(dateString);
                        _fromTime.setText(startDateString);
                    }
                    _timeSelectionPanel = _timeIntervalPanel;
                }

                // Removing before adding keeps cell (1,0) holding a single panel. The constraints
                // match those used in jbInit, so the swapped panel sits in the same place.
                _logTimePanel.remove(oldInteractive);
                _logTimePanel.add(_timeSelectionPanel,
                                   new GridBagConstraints(1, 0, 1, 1, 0.0,
                                                          0.0,
                                                          GridBagConstraints.WEST,
                                                          GridBagConstraints.VERTICAL,
                                                          _insets, 3, 0));


                // The container changed after it may already be on screen, so layout and painting
                // have to be requested again.
                _logTimePanel.revalidate();
                _logTimePanel.repaint();
            }
        }
        else { 
              if (e.getStateChange() == ItemEvent.SELECTED) { 
                  // Same swap as for the time panels, but for the level checkboxes in this panel's
                  // own cell (1,0).
                  Component oldInteractive =   _logTypePanel;
                  String typeChoice = (String)typeComboBox.getSelectedItem();
                  if (typeChoice.equals(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_LOG_LEVEL_ODL))) {
                      _logTypePanel = _odlLogPanel;
                  } else {
                      _logTypePanel = _javaLogPanel;
                  }
                  this.remove(oldInteractive);
                  this.add(_logTypePanel,
                                       new GridBagConstraints(1, 0, 1, 1,
                                                              0.0, 0.0,
                                                              GridBagConstraints.WEST,
                                                              GridBagConstraints.VERTICAL,
                                                              _insets, 3,
                                                              0));
                  // revalidate lays out the new checkbox panel again, and repaint clears the
                  // pixels of the old one.
                  this.revalidate();
                  this.repaint();
             }
            
        }
       
    }

    /**
     * The answer comes from comparing the combo's selected text with the localized ODL label, the
     * same test that getSearchCriteria and itemStateChanged use.
     */
    public boolean isODLLevel() { 
        boolean isODLLevel ;
       String typeChoice = (String)typeComboBox.getSelectedItem();
       if (typeChoice.equals(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_LOG_LEVEL_ODL))) {
            isODLLevel = true;
       } else {
           isODLLevel = false;       
       }
        return isODLLevel;
    }

    public void setSearchTimeCriteria(long startTime, long endTime) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Assembles the criteria from the level set that is currently visible; checkbox states in the
     * hidden set are ignored. The Java levels are mapped onto MessageType values: severe becomes
     * ERROR, info becomes NOTIFICATION, config becomes NOTIFICATION16, and fine, finer and finest
     * become TRACE, TRACE16 and TRACE32. With every Java box checked, the list holds 8 types.
     */
    public SearchCriteria getSearchCriteria() {

        m_messageTypes = new ArrayList<MessageType>();
        
        String typeChoice = (String)typeComboBox.getSelectedItem();
        if (typeChoice.equals(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_LOG_LEVEL_ODL))) {
  

        if (incidentButton.isSelected())
            m_messageTypes.add(MessageType.INCIDENT_ERROR);
        if (errorButton.isSelected())
            m_messageTypes.add(MessageType.ERROR);
        if (warningButton.isSelected())
            m_messageTypes.add(MessageType.WARNING);
        if (notificationButton.isSelected())
            m_messageTypes.add(MessageType.NOTIFICATION);
        if (traceButton.isSelected())
            m_messageTypes.add(MessageType.TRACE);
        if (unknownButton.isSelected())
            m_messageTypes.add(MessageType.UNKNOWN);
            
        }
        else {
            /** JAVA log level logic **/
          if(severeButton.isSelected())
            m_messageTypes.add(MessageType.ERROR);
            if(java_warningButton.isSelected())
                m_messageTypes.add(MessageType.WARNING);
            if (infoButton.isSelected())
                m_messageTypes.add(MessageType.NOTIFICATION);
            if(configButton.isSelected())
                  m_messageTypes.add(MessageType.NOTIFICATION16);
            if(fineButton.isSelected())
                  m_messageTypes.add(MessageType.TRACE);
            if(finerButton.isSelected())
                  m_messageTypes.add(MessageType.TRACE16);
            if(finestButton.isSelected())
                  m_messageTypes.add(MessageType.TRACE32);
            if(java_unknownButton.isSelected())
                m_messageTypes.add(MessageType.UNKNOWN);
        
        }

        // In "most recent" mode each call reads the clock on its own. Either time is -1 when its
        // text cannot be parsed.
        long toTime = getEndTime();
        long fromTime = getStartTime();        

        // Rows that return null are left out, so the list can be shorter than the number of rows
        // shown.
        ArrayList<SearchElement> se = getQueryDefinition();

        m_searchCriteria =
                new SearchCriteria(fromTime, toTime, m_messageTypes, se);

        return m_searchCriteria;

    }

    public JPanel getGUI() {
        return this;
    }

    /**
     * The list capacity is the row count. Rows whose getQueryDefinition returns null add nothing.
     */
    private ArrayList<SearchElement> getQueryDefinition() {
        ArrayList<SearchElement> queries = new ArrayList<SearchElement>(_rows.size());
        for (QueryRow row : _rows) {
            SearchElement se = row.getQueryDefinition();
            if (se != null) {
                queries.add(se);
            }
        }

        return queries;
    }

    /**
     * Inserts a new row directly after the given row, or at the end when the argument is null,
     * using the same index in _rows and _queryPanel. For example, with rows [A, B, C], adding
     * after A gives index 1 and [A, new, B, C]. The remove buttons are then updated for the new
     * count.
     */
    private QueryRow newQueryRow(QueryRow row) {
        QueryRow newRow = new QueryRow(row, SearchCriteria.Type.PLAIN_LOG_MESSAGE);
        // Every row shares the one handler, so its add-row and remove-row actions come back to
        // actionPerformed below.
        newRow.addRowActionListener(getInteractionHandler());
        int index = _rows.size();
        if (row != null) {
            index = _rows.indexOf(row) + 1;
        }
        _rows.add(index, newRow);
        _queryPanel.add(newRow, index);
        enableRemoveButton();
        this.revalidate();
        return newRow;
    }

    /**
     * Returns epoch milliseconds, or -1 when the count is not a whole number or the from text does
     * not parse. In "most recent" mode the start is now minus count times the unit, using long
     * arithmetic through the unboxed Long.
     */
    private long getStartTime() {
        long startTime = -1;
        String timeChoice =
            (String)timeComboBox.getSelectedItem();
        if (timeChoice.equals(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_LABEL_TIME_MOST_RECENT))) {
            String timefield_val = _timefield.getText();
            Long timeQual;
            try {
                timeQual = Long.valueOf(timefield_val);
            } catch (NumberFormatException nfe) {
                // For example, an empty or "1.5" count fails Long.valueOf, so no start time is
                // set.
                return startTime;
            }

            String timeUnit =
                (String)_timeUnit.getSelectedItem();


            long toTime =
                System.currentTimeMillis();


            // For example, a count of 2 with days gives 2 * 86,400,000 = 172,800,000 ms before
            // now. With hours it is 7,200,000 ms, and with minutes 120,000 ms.
            if (timeUnit.equals(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_LABEL_LOG_TIME_DAYS)))
                startTime =
                        toTime - (timeQual * 24 * 60 * 60 * 1000); // go time days back
            else if (timeUnit.equals(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_LABEL_LOG_TIME_HOURS)))
                startTime =
                        toTime - (timeQual * 60 * 60 * 1000); // go time hours back
            else
                startTime =
                        toTime - (timeQual * 60 * 1000); // go time minutes back

        } else {
            // Interval mode parses the read-only from field with DATE_FORMAT. On a ParseException
            // the start stays -1.
            String fromTime_Str = _fromTime.getText();
            SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
            try {
                Date startDate = sdf.parse(fromTime_Str);
                startTime = startDate.getTime();
            } catch (ParseException pe) {

            }
        }

        return startTime;
    }

    /**
     * Returns now in "most recent" mode. Otherwise it returns the parsed to field in epoch
     * milliseconds, or -1 if that text does not match DATE_FORMAT.
     */
    private long getEndTime() {
        long endTime = -1;
        String timeChoice =
            (String)timeComboBox.getSelectedItem();
        if (timeChoice.equals(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_LABEL_TIME_MOST_RECENT))) {
            endTime = System.currentTimeMillis();
        } else {
            String toTime_Str = _toTime.getText();
            SimpleDateFormat sdf =
                new SimpleDateFormat(DATE_FORMAT);
            try {
                Date endDate = sdf.parse(toTime_Str);
                endTime = endDate.getTime();
            } catch (ParseException pe) {

            }
        }

        return endTime;
    }

    /**
     * Takes the row out of both the panel and the list, so their indexes stay aligned. It detaches
     * the shared handler so the row sends no more actions, then updates the remove buttons. When
     * one row is left, its remove button becomes disabled.
     */
    private void removeQueryRow(QueryRow row) {
        _queryPanel.remove(row);
        _rows.remove(row);
        row.removeRowActionListener(getInteractionHandler());
        row.dispose();
        row.removeAll();
        row = null;
        enableRemoveButton();
        this.revalidate();
    }

    /**
     * Clears both the panel and the list but does not lay out again. The caller that follows with
     * newQueryRow triggers the revalidate.
     */
    private void removeAllQueryRows() {
        if (_rows == null || _rows.size() <= 0)
            return; 
            
        for (QueryRow row : _rows) {
            row.removeAll();
            _queryPanel.remove(row);
        }
        _rows.clear();        
    }

    /**
     * A remove button is enabled only while more than one row exists. For example, with two rows
     * both can be removed, but after one removal the last row's button is disabled, so a plain
     * remove never empties the list.
     */
    private void enableRemoveButton() {
        int size = _rows.size();
        boolean enabled = size > 1;

        if (size > 0) 
        {
            for (Iterator<QueryRow> iterator = _rows.iterator(); iterator.hasNext(); ) 
            {
                QueryRow row = iterator.next();
                row.setRemoveButtonEnabled(enabled);
            }           
        }
    }

    /**
     * Lazy creation of a single instance, so the handler added in newQueryRow is the same object
     * that removeQueryRow later removes.
     */
    private InteractionHandler getInteractionHandler() {
        if (_interactionHandler == null) {
            _interactionHandler = new InteractionHandler();
        }
        return _interactionHandler;
    }

    

    /**
     * Receives the add-row and remove-row actions sent by each QueryRow and turns them into calls
     * on the panel's row methods.
     */
    private class InteractionHandler extends MouseAdapter
        implements ActionListener {

        public void contentsChanged(ListDataEvent e) {

        }

        /**
         * Acts only on events whose source is a QueryRow. add-row inserts a new row right after
         * the source, and remove-row removes the source or resets all rows.
         */
        public void actionPerformed(ActionEvent e) {
            Object source = e.getSource();
            if (source instanceof QueryRow) {
                String command = e.getActionCommand();
                if ("add-row".equals(command)) {
                    QueryRow existingRow = (QueryRow)source;
                    newQueryRow(existingRow);
                }
                if ("remove-row".equals(command)) {
                    // with Ctrl held, reset to a single empty row
                    int modifiers = e.getModifiers();                    
                    // ActionEvent.CTRL_MASK has the value 2, so the masked result is either 0 or
                    // 2, and "> 1" is true exactly when Ctrl was down.
                    if((modifiers&ActionEvent.CTRL_MASK) > 1)
                    {
                        // Clearing all rows and then appending one empty row leaves a single row,
                        // whose remove button enableRemoveButton then disables.
                        removeAllQueryRows();
                        newQueryRow(null);
                    }
                    else
                    {
                         // Removes just the row whose button was pressed.
                         removeQueryRow((QueryRow)source);
                    }
                   
                }
            }
        }

        public void mouseClicked(MouseEvent e) {
           
        }

        public void mousePressed(MouseEvent e) {
          
        }

       
    }

}
