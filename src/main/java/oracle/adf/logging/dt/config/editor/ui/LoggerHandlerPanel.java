/*
 * Shows and edits the handler list of one selected logger in a collapsible panel. The panel holds
 * a "use parent handlers" check box and a one-column table with add and delete buttons.
 * updateLoggerHandler must be called first: it stores the logger name and LoggerData that every
 * action reads, and reloads the table. For persistent loggers, handler names come from the running
 * server through LogConfigModel when the server is up, and from the configuration document
 * otherwise. Add and remove edits follow the same split: they go to the live server, or into an
 * XmlModel transaction on the editor's document. After each edit the table rows and the check box
 * are adjusted locally.
 */
package oracle.adf.logging.dt.config.editor.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.table.DefaultTableModel;

import oracle.adf.logging.dt.config.model.LogConfigModel;
import oracle.adf.logging.dt.config.model.LoggerData;
import oracle.adf.logging.dt.config.res.LogConfigArb;
import oracle.bali.xml.gui.XmlGui;
import oracle.bali.xml.model.XmlModel;
import oracle.core.ojdl.logging.config.LoggingConfigurationDocument;
import oracle.ide.controls.MenuToolButton;
import oracle.ide.controls.ToggleAction;
import oracle.ide.controls.ToolButton;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.ui.ComponentWithTitlebar;
import oracle.javatools.ui.ControlBar;
import oracle.javatools.ui.Header;
import oracle.javatools.ui.HeaderPanel;
import oracle.javatools.ui.ResizeComponent;
import oracle.javatools.ui.TransparentPanel;
import oracle.javatools.ui.table.GenericTable;

import org.w3c.dom.Document;

/**
 * An UI for adding/removing logger handlers.
 */
public class LoggerHandlerPanel extends TransparentPanel
  implements PopupMenuListener, ListSelectionListener
{

  private HeaderPanel _loggerHandlerHeader;
  private JCheckBox _useParentHandlers;

  private ControlBar _toolbar = new ControlBar();
  private MenuToolButton _addHandlePopupMenu;
  private ToolButton _deleteToolbarButton;

  /**
   * Shared singleton model, used both to read handler lists and to apply edits while the server is
   * up.
   */
  private LogConfigModel logCfgModel = LogConfigModel.getInstance();
  private LoggerTablePanel m_loggerTablePanel;

  private XmlGui _gui;

  /**
   * Stays null until updateLoggerHandler runs, and both actions do nothing while it is null.
   */
  private String loggerName = null;
  private LoggerData m_loggerData = null;
  /**
   * Fixed at construction; every read and write branches on it, choosing the live server or the
   * XML document.
   */
  private boolean m_isServerUp = false;

  private GenericTable _handlerTable;
  /**
   * Holds one String per row in column 0, and isTableContains and the remove action read rows back
   * with that cast.
   */
  private DefaultTableModel _handlerTableModel;

  /**
   * The check box sits at the top, the titled, resizable handler table with its toolbar in the
   * centre, and both are wrapped in a header that starts collapsed.
   */
  public LoggerHandlerPanel(
      XmlGui gui, LoggerTablePanel loggerTablePanel, boolean isServerUp)
  {
    _gui = gui;
    m_loggerTablePanel = loggerTablePanel;
    m_isServerUp = isServerUp;

    setLayout(new BorderLayout());

    JPanel contentPanel = new JPanel(new BorderLayout(0, 2));

    _useParentHandlers = new JCheckBox(LogConfigArb.getString(LogConfigArb.USE_PARENT_HANDLER));

    contentPanel.add(_useParentHandlers, BorderLayout.NORTH);

    _handlerTableModel = new DefaultTableModel();
    _handlerTableModel.addColumn("Handler");

    _handlerTable = new GenericTable(_handlerTableModel);
    _handlerTable.setShowGrid(false);

    _handlerTable.setSelectionMode(
        ListSelectionModel.SINGLE_SELECTION);
    _handlerTable.setNoEntryInstructionText(LogConfigArb.getString(LogConfigArb.NO_HANDLER_INSTRUCTION));

    _handlerTable.setPreferredVisibleRowCount(4);
    // Selecting a row is what enables the delete button, because updateHandlerList leaves it
    // disabled.
    _handlerTable.getSelectionModel().addListSelectionListener(this);

    // Suppress the table's column header.
    JScrollPane scrollPane =
      new JScrollPane(_handlerTable)
      {
        // JTable installs its header through this call when it is placed in a scroll pane, so
        // ignoring the call is what keeps the header from appearing.
        @Override
        public void setColumnHeaderView(Component view)
        {
          // do nothing
        }
      };

    scrollPane.setPreferredSize(new Dimension(150, 80));

    // Must run before the title bar is built and before any updateLoggerHandler call, because it
    // creates the add and delete buttons that both of them use.
    initToolbar();

    ComponentWithTitlebar compTitleBar =
      new ComponentWithTitlebar(new ResizeComponent(scrollPane),
          new JLabel(LogConfigArb.getString(LogConfigArb.HANDLER_TITLE)),
              _toolbar);

    contentPanel.add(compTitleBar, BorderLayout.CENTER);

    _loggerHandlerHeader = new HeaderPanel(contentPanel);
    _loggerHandlerHeader.getHeader().setText(
        LogConfigArb.getString(LogConfigArb.HANDLER_DESC));
    _loggerHandlerHeader.getHeader().setLevel(Header.Level.SUB);
    _loggerHandlerHeader.setStaticHelpText(LogConfigArb.getString(LogConfigArb.LOGGING_CONFIGRATION_HANDLER_DESC));
    _loggerHandlerHeader.setComponentBorderPainted(false);
    _loggerHandlerHeader.setComponentIndented(false);
    _loggerHandlerHeader.getHeader().setExpanded(false);
    _loggerHandlerHeader.getHeader().setExpandable(true);

    add(_loggerHandlerHeader, BorderLayout.CENTER);
  }

  public void updateLoggerHandler (LoggerData loggerData)
  {
    // A null logger is ignored, so the previously shown logger and its rows stay on screen.
    if (loggerData == null)
      return;

    loggerName = loggerData.getName();
    m_loggerData = loggerData;
    String displayName = loggerData.getDisplayName();

    _loggerHandlerHeader.getHeader().setText
         (LogConfigArb.format(LogConfigArb.HANDLER_HEADER_DESC, displayName));
    _loggerHandlerHeader.getHeader().invalidate();
    updateHandlerList();
  }

  /**
   * Rebuilds the rows from scratch and sets control states by logger kind. A persistent logger
   * gets the add button and the check box enabled, and delete stays off until a row is selected.
   * Any other logger gets all controls disabled, the check box ticked and an empty table.
   */
  private void updateHandlerList()
  {
    _handlerTableModel.setRowCount(0);
    boolean isPersistentLogger =
      logCfgModel.isPersistentLogger(loggerName);
    if (isPersistentLogger)
    {
      _addHandlePopupMenu.setEnabled(true);
      _deleteToolbarButton.setEnabled(false);
      _useParentHandlers.setEnabled(true);

      String[] handlerNames = null;

      if (m_isServerUp)
      {
        handlerNames =
          logCfgModel.getHandlersFromLogger(loggerName, m_isServerUp);
      }
      else
      {
        LoggingConfigurationDocument lc =
           logCfgModel.getLogCfgDocument();
        List<String> handlers = lc.getLoggerHandlers(loggerName);
        handlerNames = handlers.toArray(new String[handlers.size()]);
      }

      // Show all handlers of this Logger
      if((handlerNames != null) && (handlerNames.length != 0))
      {
        _useParentHandlers.setSelected(false);
        for (int i = 0; i < handlerNames.length; i++)
        {
          String handler = handlerNames[i];
          _handlerTableModel.addRow(new Object[]{handler});
        }
      }
      else
      {
        // No handlers has added yet
        _useParentHandlers.setSelected(true);
      }
    }
    else
    {
      _useParentHandlers.setEnabled(false);
      _useParentHandlers.setSelected(true);
      _addHandlePopupMenu.setEnabled(false);
      _deleteToolbarButton.setEnabled(false);
    }
    _handlerTable.invalidate();
    repaint();
  }

  public void valueChanged(ListSelectionEvent e)
  {
    int selectedIndex = _handlerTable.getSelectedRow();

    if (selectedIndex != -1)
    {
      _deleteToolbarButton.setEnabled(true);
    }
  }

  /**
   * removeAll lets a repeated call rebuild the buttons without duplicating them in the control
   * bar.
   */
  private void initToolbar()
  {
    if (_toolbar == null)
      _toolbar = new ControlBar();

    _toolbar.setLayout(new FlowLayout(FlowLayout.RIGHT,1,1));
    _toolbar.removeAll();

    _addHandlePopupMenu =
      new MenuToolButton(new MoreActionsNonAction());
    _addHandlePopupMenu.setFocusable(true);
    _addHandlePopupMenu.addPopupMenuListener(this);

    _toolbar.add(_addHandlePopupMenu);

    _deleteToolbarButton =
      new ToolButton(new removeHandlerAction());
    _deleteToolbarButton.setVisible(true);
    _deleteToolbarButton.setEnabled(false);
    _deleteToolbarButton.setFocusable(true);

    _toolbar.add(_deleteToolbarButton);
  }

  /**
   * Runs each time the add menu opens, rebuilding one item per handler defined in the
   * configuration document, even while the server is up. Items are not pre-checked for handlers
   * already attached; picking one of those is ignored by AddHandlerAction.
   */
  public void popupMenuWillBecomeVisible(PopupMenuEvent e)
  {
    // Add handler names to the popup menu
    JPopupMenu popup = (JPopupMenu)e.getSource();

    popup.removeAll();

    LogConfigModel logCfgModel = LogConfigModel.getInstance();

    // Find all handlers
    LoggingConfigurationDocument lc =
       logCfgModel.getLogCfgDocument();
    List<String> handlers = lc.getHandlerNames();
    for( Iterator it=handlers.iterator(); it.hasNext(); )
    {
      String handlerName = (String)it.next();
      AddHandlerAction handlerAction = new AddHandlerAction(handlerName);
      JCheckBoxMenuItem menuItem = new JCheckBoxMenuItem(handlerAction);
      popup.add(menuItem);
    }
  }

  public void popupMenuCanceled(PopupMenuEvent e)
  {
    // Nothing
  }

  public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
  {
    // Nothing
  }

  /**
   * Supplies only the tooltip and icon for the menu button; the handler choices come from the
   * popup filled by popupMenuWillBecomeVisible.
   */
  private static class MoreActionsNonAction
    extends ToggleAction
  {
    MoreActionsNonAction()
    {
      super(LogConfigArb.getString(LogConfigArb.ADD_HANDLER_MENU_TOOLTIP),
            OracleIcons.getIcon("add.png"));
    }
    public void actionPerformed(ActionEvent e)
    {
      // Nothing; the menu button shows the popup
    }
  }

  // Remove the handler from the logger
  private class removeHandlerAction extends AbstractAction
  {
    public removeHandlerAction()
    {
      putValue(Action.SMALL_ICON, OracleIcons.getIcon("delete.png"));
      putValue(Action.SHORT_DESCRIPTION,
               LogConfigArb.getString(LogConfigArb.DELETE_HANDLER_MENU_TOOLTIP));
    }
    /**
     * Removes the selected handler from the configuration first and then from the table. If that
     * was the last row, the action disables itself, which also disables the delete button built
     * from it. It then ticks the check box, gives LoggerData an empty handler list and has the
     * logger table panel refresh. Otherwise the selection stays at the same index, or moves up one
     * when the last row was removed.
     */
    public void actionPerformed(ActionEvent e)
    {
      setEnabled(true);
      String handlerName = null;
      int index = _handlerTable.getSelectedRow();

      if (index != -1)
        handlerName = (String)_handlerTable.getValueAt(index,0);

      if((handlerName != null) && (loggerName != null))
      {
        removeHandler (loggerName, handlerName);
        _handlerTableModel.removeRow(index);
        int size = _handlerTableModel.getRowCount();
        if (size == 0)
        {
          setEnabled(false);
          _useParentHandlers.setSelected(true);
          List<String> allHandlers = new ArrayList<String>();
          if (m_loggerData != null)
            m_loggerData.setHandlers(allHandlers);
          m_loggerTablePanel.updateLoggerHandler();
        }
        else
        {
          // Example: with three rows, removing index 2 leaves size 2, so index becomes 1 and the
          // new last row is selected.
          if (index == size)
            index--;
          _handlerTable.setRowSelectionInterval(index,index);
        }
        _handlerTable.invalidate();
       }
    }

    /**
     * With the server up, any exception is printed and swallowed, so the caller still removes the
     * row from the table.
     */
    private void removeHandler(String loggerName, String handlerName)
    {
      if (m_isServerUp)
      {
        try
        {
          logCfgModel.removeHandlerFromPersistentLogger (loggerName,
                                                         handlerName);

        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      else
      {
        // With the server down, the edit is made in an XmlModel transaction. On any exception the
        // transaction is rolled back and the exception passed on, so the row stays.
        XmlModel model = _gui.getGuiContext().getModel();
        try
        {
          String txnName = "removed handler " + " for " +
              loggerName;
          model.startTransaction (txnName);
          Document document = model.getDocument();
          LoggingConfigurationDocument lc =
            new LoggingConfigurationDocument(document);

          lc.removeHandlerFromLogger(loggerName, handlerName);
          model.commitTransaction();
        }
        catch (Exception e)
        {
          model.rollbackTransaction();
          throw e;
        }
      }
    }
  }

  // Add handler to the logger
  private class AddHandlerAction extends AbstractAction
  {
    private String _handlerName;

    AddHandlerAction(String handlerName)
    {
      super(handlerName);
      _handlerName = handlerName;
    }

    /**
     * A handler already in the table is skipped. Otherwise it is added to the configuration, the
     * check box is unticked and a row is appended. LoggerData is touched only when the table was
     * empty, and is then given a one-element list. Example: with an empty table, adding "h1" sets
     * the LoggerData handlers to ["h1"]; adding "h2" next only appends a row.
     */
    public void actionPerformed(ActionEvent e)
    {
      // Add this handler
      if((_handlerName != null) && (loggerName != null))
      {
        if(isTableContains(_handlerName))
          return;

        addHandler (loggerName, _handlerName);
        _useParentHandlers.setSelected(false);
        int size = _handlerTableModel.getRowCount();
        if (size == 0)
        {
          List<String> allHandlers = new ArrayList<String>();
          allHandlers.add(_handlerName);
          if (m_loggerData != null)
          {
            // After adding the first handler, update the handler
            // name list in the LoggerData.
            m_loggerData.setHandlers(allHandlers);
          }
        }
        _handlerTableModel.addRow(new Object[]{_handlerName});
        _handlerTable.invalidate();
      }
    }

    /**
     * Linear scan with String.equals over column 0, so matching is exact and case-sensitive.
     */
    private boolean isTableContains (String handlerName)
    {
      int size = _handlerTableModel.getRowCount();
      if (size == 0)
         return false;

      for (int i = 0; i < size; i++)
      {
        String handler = (String) _handlerTableModel.getValueAt (i,0);
        if (handler.equals (handlerName))
          return true;
      }
      return false;
    }

    /**
     * Same split as removeHandler: on the server path failures are printed and swallowed; on the
     * document path the transaction is rolled back and the exception rethrown before the row is
     * added.
     */
    private void addHandler (String loggerName, String handlerName)
    {
      if (m_isServerUp)
      {
        try
        {
          logCfgModel.addHandlerToPersistentLogger (loggerName,
                                                    handlerName);

        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      else
      {
        XmlModel model = _gui.getGuiContext().getModel();
        try
        {
          String txnName = "added handler " + " for " +
              loggerName;
          model.startTransaction (txnName);
          Document document = model.getDocument();
          LoggingConfigurationDocument lc =
            new LoggingConfigurationDocument(document);

          lc.addHandlerToLogger(loggerName, handlerName);
          model.commitTransaction();
        }
        catch (Exception e)
        {
          model.rollbackTransaction();
          throw e;
        }
      }
    }
  }
}
