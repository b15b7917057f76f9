/*
 * Builds one row of a log search query: a line editor holding a search-field selector, an
 * operation list and a value text field, followed by add and remove buttons. getQueryDefinition
 * turns the row's current choices into a SearchElement, or into an ADFSearchElement for some ADF
 * request fields, and returns null when the value is empty. Clicks on the two buttons are re-sent
 * to the single registered row action listener, with this row as the source and an add-row or
 * remove-row command. The row also records its field and operation choices when built and reports
 * the first change to them as a row-modified property change.
 */
package oracle.adf.logging.dt.analyzer.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import oracle.adf.logging.dt.analyzer.model.ADFSearchElement;
import oracle.adf.logging.dt.analyzer.model.ODLogMessage;
import oracle.adf.logging.dt.analyzer.model.SearchCriteria;
import oracle.adf.logging.dt.analyzer.model.SearchElement;
import oracle.adf.logging.dt.analyzer.model.SearchOperation;
import oracle.adf.logging.dt.analyzer.res.LogAnalyzerArb;
import oracle.ide.IdeConstants;
import oracle.ide.controls.Toolbar;
import oracle.javatools.controls.WashedIcon;
import oracle.javatools.icons.OracleIcons;

public class QueryRow extends Toolbar {
    /**
     * Decides which selector the line editor gets and whether getQueryDefinition may return an
     * ADFSearchElement; it is fixed at construction.
     */
    private final SearchCriteria.Type searchType ;
    private boolean _modified;
    /**
     * Snapshot of the line's field:operation text, taken whenever the row is marked unmodified;
     * checkModified compares the current text against it.
     */
    private String _lineDescription;
    private LineEditor _line;

    private JButton _addButton;
    private JButton _removeButton;

    /**
     * Holds at most one listener; addRowActionListener replaces any earlier one rather than adding
     * to a list.
     */
    private ActionListener _actionListener;
    private PropertyChangeListener _propChangeListener;
    private ButtonEffectsHelper _buttonEffectsHelper;
    private ActionListener _internalActionListener;
    private PropertyChangeListener _internalPropertyChangeListener;

    static final String ADD_ROW_ACTION = "add-row";
    static final String REMOVE_ROW_ACTION = "remove-row";
    private static String ROW_MODIFIED_PROPERTY = "row-modified-property-change";
    /**
     * Fires ROW_MODIFIED_PROPERTY with this row as the source.
     */
    private transient PropertyChangeSupport propertyChangeSupport =
        new PropertyChangeSupport(this);

    QueryRow(final SearchCriteria.Type type) {
        this(null, type);
    }

    QueryRow(final QueryRow existingRow, final SearchCriteria.Type type) {
        this.searchType=type;
        // Any exception from building the layout is printed and not rethrown, so construction
        // itself never fails.
        try {
            // jbInit must run before setModified(false), which reads _line to take the first
            // description snapshot; the flag goes from false to false, so no event fires here.
            jbInit();
            // Mark the freshly built row as unmodified.
            setModified(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lazily filled cache shared by all rows, keyed by the localized operation labels.
     */
    static Map<String,SearchOperation> searchOps ;

    // Maps the displayed operation label to its search operation
    static SearchOperation getSearchOp(String displayedSearchOp){
        // Built on first use with the same four labels that newOperationPoplist shows, so any item
        // picked in that list maps back to an operation; a label not among them yields null.
        if (searchOps==null) {
            searchOps=new HashMap<String, SearchOperation>();
            searchOps.put(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_LABEL_CONTAINS),SearchOperation.OP_CONTAINS_IGNORE_CASE);
            searchOps.put(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_LABEL_IS),SearchOperation.OP_IS_IGNORE_CASE);
            searchOps.put(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_LABEL_BEGINS_WITH),SearchOperation.OP_STARTS_WITH_IGNORE_CASE);
            searchOps.put(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_LABEL_ENDS_WITH),SearchOperation.OP_ENDS_WITH_IGNORE_CASE);
        }
        return searchOps.get(displayedSearchOp);
    }


    /**
     * Returns null when the text field is empty. For an ADF request row whose selected tag
     * ADFSearchElement.shouldFilterAfterQuery accepts, the element carries only the value and the
     * operation. Otherwise the tag, value and operation go into a plain SearchElement, or null
     * comes back if the selector yields no tag, for instance when its selected label is not in its
     * tag map.
     */
    public SearchElement getQueryDefinition() {
        String value=_line.tf.getText();
        if (value!=null && value.length()>0 ) {
            String op=(String)_line.operationPopList.getSelectedItem() ;
            SearchOperation searchOp=getSearchOp(op);
            String searchTag = _line.searchFieldSelector.getSearchField();
            if (searchType == SearchCriteria.Type.ADF_REQUEST && ADFSearchElement.shouldFilterAfterQuery(searchTag)) {
                return new ADFSearchElement(value, searchOp) ;
            }
            assert searchTag != null : "Expect a searchTag value";
            if (searchTag==null) {
                return null;
            }
            return new SearchElement(searchTag, value, searchOp);
        }
        return null;
    }

    /**
     * Lays out the line editor followed by the add and remove buttons in one grid row; only the
     * line has horizontal weight, so it takes all extra width while the buttons keep their natural
     * size.
     */
    private void jbInit() {
        setOpaque(false);
        setLayout(new GridBagLayout());
        setBorder(BorderFactory.createEmptyBorder());

        _line = new LineEditor();
        _addButton=newButton(OracleIcons.getIcon("add.png"));
        _addButton.setToolTipText(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_TOOLTIP_ADD_BUTTON));
        _removeButton=newButton(OracleIcons.getIcon("delete.png"));
        _removeButton.setToolTipText(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_TOOLTIP_REMOVE_BUTTON));


        add(_line,
            new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 1.0,
                                   0.0, GridBagConstraints.WEST,
                                   GridBagConstraints.HORIZONTAL,
                                   new Insets(0, 0, 0, 0), 0, 0));
        // The -2 left inset pulls the add button two pixels over the line editor's right edge.
        add(_addButton, new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1,
                                               1, 0.0, 0.0,
                                               GridBagConstraints.EAST,
                                               GridBagConstraints.NONE,
                                               new Insets(0, -2, 0, 0), 0, 0));
        add(_removeButton, new GridBagConstraints(GridBagConstraints.RELATIVE, 0,
                                                  1, 1, 0.0, 0.0,
                                                  GridBagConstraints.WEST,
                                                  GridBagConstraints.NONE,
                                                  new Insets(0, 0, 0, 0), 0, 0));
    }

    /**
     * Prepares the row for garbage collection.
     * The row should not be used after calling this.
     */
    public void dispose() {
        // Removal works because the lazy getters return the same listener instances that newButton
        // registered; a fresh instance would not match, and the listeners would stay attached.
        _addButton.removeActionListener(getInternalActionListener());
        _addButton.removeFocusListener(getButtonEffectsHelper());
        _addButton.removeMouseListener(getButtonEffectsHelper());

        _removeButton.removeActionListener(getInternalActionListener());
        _removeButton.removeFocusListener(getButtonEffectsHelper());
        _removeButton.removeMouseListener(getButtonEffectsHelper());

        // Detaches the line editor as item listener from its selector and operation list before
        // the children are removed.
        _line.dispose();

        remove(_addButton);
        remove(_removeButton);
        remove(_line);
    }

    void setRemoveButtonEnabled(boolean enable) {
      _removeButton.setEnabled(enable);
      // When enabled, the button shows the washed icon, the resting look that ButtonEffectsHelper
      // raises to full strength on hover or focus; when disabled, it shows the plain icon, which
      // updateIcon then leaves alone because it skips disabled buttons.
      _removeButton.setIcon(enable ? fadeIcon(OracleIcons.getIcon("delete.png")) : OracleIcons.getIcon("delete.png")); 
    }

    String getDescription() {
        return _line.getDescription();
    }

    public String toString() {
        // The row's text is the line editor's field:operation description, the same string
        // checkModified compares.
        return _line.toString();
    }

    /**
     * Each button starts faded and borderless; the shared ButtonEffectsHelper paints the border
     * and the full icon while the pointer is over the button or it has focus, and the shared
     * internal action listener forwards its clicks.
     */
    private JButton newButton(Icon icon) {
        JButton b = new JButton();
        b.setIcon(fadeIcon(icon));
        // Toolbar-like border, painted only while hovered or focused
        b.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(IdeConstants.COLOR_IDE_LINES),
                                                       BorderFactory.createEmptyBorder(1, 1, 1, 1)));
        b.setBorderPainted(false);
        b.addMouseListener(getButtonEffectsHelper());
        b.addFocusListener(getButtonEffectsHelper());
        b.addActionListener(getInternalActionListener());
        return b;
    }
    
    private WashedIcon fadeIcon(Icon icon) {
      return new WashedIcon(icon, 0.6f);
    }

  /**
   * Clearing the flag also retakes the description snapshot, so later comparisons start from the
   * current choices; setting the flag leaves the snapshot as it was.
   */
  private void setModified(boolean modified) {
      if (!modified) {
          _lineDescription = _line.toString();
      }
      boolean oldModified = _modified;
      _modified = modified;
      // PropertyChangeSupport drops the event when the old and new values are equal, so listeners
      // hear only real transitions.
      propertyChangeSupport.firePropertyChange(ROW_MODIFIED_PROPERTY,
                                               oldModified, modified);
  }

  private boolean isModified() {
      return _modified;
  }

  /**
   * Only moves from unmodified to modified; nothing here clears the flag apart from the
   * constructor. Example: with snapshot "tagA:opX", picking another field changes the description,
   * so the flag becomes true and one event fires; switching back does not clear it. The value text
   * is not part of the description, so typing in the value field alone never marks the row
   * modified.
   */
  private void checkModified() {
      if (!isModified() && !toString().equals(_lineDescription)) {
          setModified(true);
      }
  }

  /**
   * Replaces rather than adds: after two calls, only the second listener receives row actions.
   */
  synchronized void addRowActionListener(ActionListener listener) {
      _actionListener = listener;
  }

  /**
   * Clears the slot only if the given listener is the one stored; any other argument is ignored.
   */
  synchronized void removeRowActionListener(ActionListener listener) {
      if (_actionListener == listener) {
          _actionListener = null;
      }
  }

  /**
   * Listeners are registered for the row-modified property only and receive this row as the event
   * source.
   */
  synchronized void addRowModifiedListener(PropertyChangeListener listener) {
      propertyChangeSupport.addPropertyChangeListener(ROW_MODIFIED_PROPERTY,
                                                      listener);
  }

  synchronized void removeRowModifiedListener(PropertyChangeListener listener) {
      propertyChangeSupport.removePropertyChangeListener(ROW_MODIFIED_PROPERTY,
                                                         listener);
  }

  private void fireActionPerformed(ActionEvent actionEvent) {
      // Forwards to the single row action listener, or does nothing when none is set.
      if (_actionListener != null) {
          _actionListener.actionPerformed(actionEvent);
      }
  }

  /**
   * Created once and reused, so that dispose can remove exactly the instance newButton added; the
   * same holds for the other two lazy getters.
   */
  private ActionListener getInternalActionListener() {
      if (_internalActionListener == null) {
          _internalActionListener = new InternalActionListener();
      }
      return _internalActionListener;
  }

  private PropertyChangeListener getInternalPropertyChangeListener() {
      if (_internalPropertyChangeListener == null) {
          _internalPropertyChangeListener =
                  new InternalPropertyChangeListener();
      }
      return _internalPropertyChangeListener;
  }

  private ButtonEffectsHelper getButtonEffectsHelper() {
      if (_buttonEffectsHelper == null) {
          _buttonEffectsHelper = new ButtonEffectsHelper();
      }
      return _buttonEffectsHelper;
  }

  /**
   * Any source that is not the add button is treated as the remove button. The event is rebuilt
   * with this row as its source, keeping the original id, time and modifiers, so the listener can
   * tell which row was clicked.
   */
  private class InternalActionListener implements ActionListener {
      public void actionPerformed(ActionEvent e) {
          String command =
              e.getSource() == _addButton ? ADD_ROW_ACTION : REMOVE_ROW_ACTION;
          ActionEvent actionEvent = new ActionEvent(QueryRow.this, e.getID(),
                                                    command, e.getWhen(),
                                                    e.getModifiers());
          _actionListener.actionPerformed(actionEvent);
      }
  }

  /**
   * Re-issues a change under ROW_MODIFIED_PROPERTY with this row as the source, keeping the old
   * and new values.
   */
  private class InternalPropertyChangeListener implements PropertyChangeListener {
      public void propertyChange(PropertyChangeEvent evt) {
          PropertyChangeEvent event =
              new PropertyChangeEvent(QueryRow.this, ROW_MODIFIED_PROPERTY,
                                      evt.getOldValue(), evt.getNewValue());
          _propChangeListener.propertyChange(event);
      }
  }
  /**
   * One instance serves both buttons: hovering or focusing shows the full-strength icon with a
   * border, and leaving or losing focus returns to the washed icon without one.
   */
  private class ButtonEffectsHelper extends MouseAdapter implements FocusListener {
      public void mouseEntered(MouseEvent e) {
          updateIcon(e.getSource(), true);
      }

      public void mouseExited(MouseEvent e) {
          updateIcon(e.getSource(), false);
      }

      public void focusGained(FocusEvent e) {
          updateIcon(e.getSource(), true);
      }

      public void focusLost(FocusEvent e) {
          updateIcon(e.getSource(), false);
      }

      private void updateIcon(final Object source,
                              final boolean fullStrength) {
          AbstractButton button = (AbstractButton)source;
          // Disabled buttons are left untouched, so their icon stays as setRemoveButtonEnabled set
          // it.
          if (button.isEnabled()) {
              Icon icon;
              // Any source other than the add button gets the delete icon; the plain icon is
              // fetched each time and washed again when fading.
              if (source == _addButton) {
                  icon = OracleIcons.getIcon("add.png");
              } else {
                  icon = OracleIcons.getIcon("delete.png");
              }
              button.setBorderPainted(fullStrength);
              button.setIcon(fullStrength ? icon : fadeIcon(icon));
          }
      }
  }




    Dimension getSearchFieldSize(Dimension dimension) {
      // Following Component.getSize, the selector's size is written into the given Dimension,
      // which is also returned.
      return _line.searchFieldSelector.getGUI().getSize( dimension) ;
    }

    void setSearchFieldSize(Dimension dimension){
      // Sets the selector component's size directly; the grid layout may assign a new size on its
      // next layout pass.
      _line.searchFieldSelector.getGUI().setSize( dimension);
    }


    /**
     * Panel holding the search-field selector, the operation list and the value text field in one
     * grid row. It listens to item changes of both lists and calls checkModified from its focus,
     * key, mouse and property-change handlers.
     */
    private class LineEditor extends JPanel implements     FocusListener,
                                                           ItemListener,
                                                           KeyListener,
                                                           MouseListener,
                                                           PropertyChangeListener {


        /**
         * Built by newResolverInfoPoplist according to searchType; its component sits at index 0
         * of this panel.
         */
        private SearchFieldSelector searchFieldSelector ;
        private JComboBox operationPopList ;
        private final JTextField tf = new JTextField();

        /**
         * Six pixels of right padding after each component of the line.
         */
        private final Insets _insets = new Insets(0, 0, 0, 6);
        /**
         * Used unchanged for the selector, which gets an internal padding of 3 and no extra
         * weight.
         */
        private final GridBagConstraints _constraints =
        new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0,
                               GridBagConstraints.WEST,
                               GridBagConstraints.VERTICAL, _insets, 3, 0);

        private final GridBagConstraints _labelConstraints =
        new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0,
                               GridBagConstraints.CENTER,
                               GridBagConstraints.NONE, _insets, 0, 0);

        LineEditor() {
          
            try {
                jbInit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void jbInit() {
            setLayout(new GridBagLayout());
            setOpaque(false);

            searchFieldSelector=newResolverInfoPoplist() ;
            add(searchFieldSelector.getGUI(), _constraints);


            operationPopList =newOperationPoplist() ;
            // Extra internal width for the operation list
            add(operationPopList, new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1,
                                                 1, 0.0, 0.0,
                                                 GridBagConstraints.WEST,
                                                 GridBagConstraints.VERTICAL, _insets, 8, 0));
                                                 
            // Changing the shared constraints after the selector was added does not affect it,
            // because GridBagLayout stores a copy for each component; only the text field gets
            // weight 1 in both directions and fills its cell.
            _constraints.weightx=1.0;
            _constraints.weighty=1.0;
            _constraints.fill=GridBagConstraints.BOTH ;

            add(tf,_constraints);
        }


        /**
         * Darkened red text marks an error, and the normal control text color clears it; any other
         * component is left unchanged.
         */
        private void showError(JComponent component, boolean hasErrors) {
            if (component == searchFieldSelector || component == operationPopList) {
                component.setForeground( hasErrors ? SystemColor.RED.darker() : SystemColor.controlText );
            }
        }

          /**
           * Undoes the item-listener registrations made when the two lists were created.
           */
          void dispose() {
              searchFieldSelector.removeItemListener(   this);
              operationPopList.removeItemListener(  this);
          }

          String getDescription() {
              StringBuffer buffer = new StringBuffer();
              return buffer.toString();
          }

          /**
           * Gives "tag:label", where tag is the selected search tag and label is the selected
           * operation, or '?' when none is selected; for example, tag T with no operation yields
           * "T:?". A null tag is appended as "null". Any exception is swallowed, and whatever was
           * appended so far is returned.
           */
          public String toString() {
              StringBuffer buffer = new StringBuffer();
              try {
                  buffer.append(searchFieldSelector.getSearchField());
                  buffer.append(':');
                  if (operationPopList.getSelectedIndex()!=-1) {
                      buffer.append(operationPopList.getSelectedItem().toString());
                  } else {
                      buffer.append('?');
                  }
              } catch (Exception ex) { }
              return buffer.toString();
          }


          public void itemStateChanged(ItemEvent e) {
              // Deselection events are ignored, so one change of selection triggers one check
              // rather than two.
              if (ItemEvent.SELECTED != e.getStateChange()) {
                  return;
              }
              Object source = e.getSource();
              if (source == operationPopList) {
                  JComboBox comboBox = (JComboBox)e.getSource();
                  LineEditor row = (LineEditor)comboBox.getParent();
              }
              // At least one of the poplists changed, so this line is modified even
              // if the related poplist didn't change.
              checkModified();
          }

          public void focusGained(FocusEvent e) {
          }

          /**
           * Focus loss, key release and mouse exit, enter and release all just re-run
           * checkModified; focusGained, keyTyped, keyPressed, mousePressed and mouseClicked do
           * nothing.
           */
          public void focusLost(FocusEvent e) {
              checkModified();
          }

          public void keyReleased(KeyEvent e) {
              checkModified();
          }

          public void keyTyped(KeyEvent e) {
          }

          public void keyPressed(KeyEvent e) {
          }

          public void mousePressed(MouseEvent e) {
          }

          public void mouseExited(MouseEvent e) {
              checkModified();
          }

          public void mouseClicked(MouseEvent e) {
          }

          public void mouseReleased(MouseEvent e) {
              checkModified();
          }

          public void mouseEntered(MouseEvent e) {
              checkModified();
          }

          public void propertyChange(PropertyChangeEvent evt) {
              checkModified();
          }

          /**
           * Removes every child from index 2 on, leaving the selector and the operation list; the
           * index does not advance because each removal shifts the next child down. Example: with
           * three children, index 2 (the text field) is removed, the count drops to 2 and the loop
           * ends.
           */
          private void clearCriteria() {
              for (int i = 2; i < getComponentCount();) {
                  remove(i);
              }
              revalidate();
          }

        /**
         * ADF request rows get the ADF tag selector and all other rows the log message tag
         * selector; either way, this editor listens for its item changes.
         */
        private SearchFieldSelector newResolverInfoPoplist() {
            SearchFieldSelector ret=null ;
            if ( searchType== SearchCriteria.Type.ADF_REQUEST) {
              // Different things to search for
              ret= new ADFMessageSearchTagSelector();
            } else {
              ret= new LogMessageSearchTagSelector();
            }

            ret.addItemListener(this);
            return ret ;
        }

        /**
         * Labels are added in the same order, and with the same strings, that getSearchOp maps, so
         * each choice resolves to an operation; DefaultComboBoxModel selects the first element
         * added, so the contains label is the default.
         */
        private JComboBox newOperationPoplist() {
            DefaultComboBoxModel model = new DefaultComboBoxModel();
            JComboBox comboBox = new JComboBox(model);
            model.addElement(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_LABEL_CONTAINS));
            model.addElement(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_LABEL_IS));
            model.addElement(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_LABEL_BEGINS_WITH));
            model.addElement(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_LABEL_ENDS_WITH));
            comboBox.setBackground(Color.WHITE);
            comboBox.addItemListener(this);
            return comboBox ;
        }
    }

    /**
     * Fixed selector showing one field name in a label; the label text itself is returned as the
     * search field, and it takes no item listeners since it never changes.
     */
    static class SingleSearchField implements SearchFieldSelector{
        private final JLabel fieldLabel;
        SingleSearchField(String field){
            super();
            fieldLabel= new JLabel(field);
        }

        public String getSearchField() {
            return fieldLabel.getText();
        }

        public JComponent getGUI() {
            return fieldLabel ;
        }

        public void addItemListener(ItemListener l) {
            // nothing to add
        }
        public void removeItemListener(ItemListener l) {
          // nothing to dispose
        }
    }

    /**
     * Selector backed by a combo box of choices; getSearchField returns the selected choice as it
     * is.
     */
    static class ComboSearchFieldSelector implements SearchFieldSelector{
        final JComboBox comboBox;

        ComboSearchFieldSelector(final String[] choices, final String selected){
            comboBox= new JComboBox(choices);
            // If selected is not among the choices, a non-editable combo box ignores it and keeps
            // its first item.
            comboBox.setSelectedItem(selected);
        }

        public String getSearchField() {
            return (String)comboBox.getSelectedItem();
        }

        public JComponent getGUI() {
            return comboBox ;
        }

        public void addItemListener(ItemListener l) {
          comboBox.addItemListener(l);
        }
        public void removeItemListener(ItemListener l) {
          comboBox.removeItemListener(l);
        }
    }

    /**
     * Shows localized labels for message attributes and translates the selected label into the
     * attribute tag used in queries.
     */
    static class LogMessageSearchTagSelector extends ComboSearchFieldSelector {
        /**
         * These symbols are mapped to define search terms that correspond to message attributes.
         */
        private static Map<String, String> searchTags=null;
        /**
         * Built on first use and shared by all instances; keys are display labels and values are
         * tags.
         */
        private static Map<String, String> getSearchTagMap(){
          if ( searchTags==null ){
              searchTags=new HashMap<String, String>() ;
              searchTags.put(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_LABEL_MESSAGE_TEXT), "MSG_TEXT");
              searchTags.put(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_LABEL_MESSAGE_DETAIL), "SUPPL_DETAIL");
              searchTags.put(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_LABEL_MESSAGE_ID), "MSG_ID");
              searchTags.put(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_LABEL_MESSAGE_MODULE), "MODULE_ID");
              searchTags.put(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_LABEL_APPLICATION), ODLogMessage.MESSAGE_SUPPLATTRS_APPLICATION);
              searchTags.put(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_LABEL_USER), "USER_ID");
              searchTags.put(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_LABEL_ADF_CONTEXT_DATA), ODLogMessage.MESSAGE_SUPPLATTRS_ADF_CONTEXT_DATA);
              searchTags.put(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_LABEL_SOURCE_CLASS), ODLogMessage.MESSAGE_SUPPLATTRS_SRC_CLASS);
              searchTags.put(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_LABEL_SOURCE_METHOD), ODLogMessage.MESSAGE_SUPPLATTRS_SRC_METHOD);
            }
          return searchTags;
        }

        /**
         * get list of strings to be displayed
         * @return array of strings
         */
        static String[] getDisplaySearchFields(){
          // Labels come out in HashMap key order, so the combo order does not follow the order of
          // the put calls.
          return getSearchTagMap().keySet().toArray(new String[getSearchTagMap().size()]) ;
        }

        // Maps the selected display label to its search tag
        public String getSearchField() {
          // A label missing from the map yields null, which getQueryDefinition answers with null.
          return getSearchTagMap().get(super.getSearchField());
        }

        public LogMessageSearchTagSelector() {
          // Starts on the message text label.
          super(getDisplaySearchFields(), LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_LABEL_MESSAGE_TEXT));
        }
    }


    /**
     * Same scheme for ADF request rows, offering only the request header, application and user
     * fields.
     */
    static class ADFMessageSearchTagSelector extends ComboSearchFieldSelector {
        /**
         * These symbols are mapped to define search terms that correspond to ADF message attributes.
         */
        private static Map<String, String> searchTags=null;
        private static Map<String, String> getSearchTagMap(){
          if ( searchTags==null ){
              searchTags=new HashMap<String, String>() ;

              searchTags.put(LogAnalyzerArb.getString(LogAnalyzerArb.ADF_REQUEST_HEADER), "ADF_REQUEST_HEADER");
              searchTags.put(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_LABEL_APPLICATION), ODLogMessage.MESSAGE_SUPPLATTRS_APPLICATION);
              searchTags.put(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_LABEL_USER), "USER_ID");
            }
          return searchTags;
        }

        /**
         * get list of strings to be displayed
         * @return array of strings
         */
        static String[] getDisplaySearchFields(){
          return getSearchTagMap().keySet().toArray(new String[getSearchTagMap().size()]) ;
        }

        // Maps the selected display label to its search tag
        public String getSearchField() {
          return getSearchTagMap().get(super.getSearchField());
        }

        public ADFMessageSearchTagSelector() {
          // Starts on the request header label.
          super(getDisplaySearchFields(), LogAnalyzerArb.getString(LogAnalyzerArb.ADF_REQUEST_HEADER));
        }
    }

}
