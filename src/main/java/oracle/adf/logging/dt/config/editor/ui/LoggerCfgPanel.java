/*
 * Assembles the logging configuration page: a hint label on top, a logger panel, and a handler
 * panel below it. Whether the application server is running is read once from the LogConfigModel
 * singleton during construction. That flag chooses the description text, is passed to both child
 * panels, and decides whether an XML model listener is attached (only when the server is not
 * running). Selecting a node in the logger panel's tree passes its LoggerData to the handler
 * panel. The child panels are created lazily by their getters, so the handler panel and the layout
 * share one logger panel instance.
 */
package oracle.adf.logging.dt.config.editor.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import oracle.adf.logging.dt.config.model.LogConfigModel;
import oracle.adf.logging.dt.config.model.LoggerData;
import oracle.adf.logging.dt.config.res.LogConfigArb;
import oracle.bali.xml.gui.XmlGui;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.model.XmlModelEvent;
import oracle.bali.xml.model.event.XmlModelAdapter;
import oracle.ide.IdeConstants;
import oracle.ide.help.HelpSystem;
import oracle.javatools.ui.Colors;
import oracle.javatools.ui.RichHintLabel;
import oracle.javatools.ui.TransparentPanel;

import org.w3c.dom.Node;

public class LoggerCfgPanel extends TransparentPanel {
  private LoggerHandlerPanel _handlerPanel;
  private LoggerTablePanel _loggerPanel;
  private RichHintLabel _pageDescr = new RichHintLabel();
  private XmlModel _xmlModel;
  private XmlGui _gui;
  /**
   * Captured once in the constructor and not refreshed afterwards.
   */
  private boolean isServerUp;

  public LoggerCfgPanel(XmlGui gui, XmlModel xmlModel) {
    super();
    _gui = gui;
    _xmlModel = xmlModel;

    _pageDescr.setForeground(Colors.HINT_TEXT);
    // The "configuringloggings" link in the hint text opens the logging editor help topic.
    _pageDescr.registerAction("configuringloggings", new AbstractAction() {
        public void actionPerformed(ActionEvent evt) {
          HelpSystem.getHelpSystem().goTo("f1_adflogging_editor_html");
        }
    });
    LogConfigModel logCfgModel = LogConfigModel.getInstance();
    isServerUp = logCfgModel.isAppServerRunning();

    _pageDescr.setHtmlText(LogConfigArb.getString(LogConfigArb.LOGGING_CONFIGRATION_DESCR));

    // Replaces the design-time description when the server is running.
    if ( isServerUp )
      _pageDescr.setHtmlText(LogConfigArb.getString(LogConfigArb.LOGGING_CONFIGRATION_DESCR_RUNTIME));

    if ( !isServerUp )
      _xmlModel.addModelListener(new Listener());

    // Calling getLoggerPanel here creates the logger panel before jbInit, which lays out that same
    // instance with this listener already attached.
    getLoggerPanel().addTreeSelectionListener(new TreeSelectionListener()
    {
      public void valueChanged(TreeSelectionEvent e)
      {
        TreePath tp = e.getNewLeadSelectionPath();
        if (tp != null)
        {
          DefaultMutableTreeNode loggerNode =
            (DefaultMutableTreeNode)tp.getLastPathComponent();
          if (loggerNode == null)
            return;
          // Assumes every tree node carries a LoggerData user object; any other type fails the
          // cast.
          LoggerData loggerData = (LoggerData) loggerNode.getUserObject();
          updateLoggerHandler(loggerData);
        }
      }
    });

    // An exception from jbInit is only printed, leaving the panel partly built.
    try {
            jbInit();
    } catch (Exception e) {
            e.printStackTrace();
    }
  }

  private LoggerTablePanel getLoggerPanel()
  {
    if (_loggerPanel == null)
    {
      _loggerPanel = new LoggerTablePanel(_gui, isServerUp );
    }
    return _loggerPanel;
  }

  private LoggerHandlerPanel getHandlerPanel()
  {
    if (_handlerPanel == null)
    {
      // The handler panel receives the shared logger panel instance, so both work on the same
      // logger tree.
      _handlerPanel = new LoggerHandlerPanel(_gui, getLoggerPanel(), isServerUp );
    }
    return _handlerPanel;
  }

  private void updateLoggerHandler(LoggerData loggerData)
  {
    getHandlerPanel().updateLoggerHandler(loggerData);
  }

  /**
   * Initializes the components
   * @throws Exception
   */
  private void jbInit() throws Exception
  {
    this.setLayout(new BorderLayout(0, 5));
    this.setBackground(IdeConstants.COLOR_IDE_LINES);
    TransparentPanel mainPanel = new TransparentPanel();
    mainPanel.setLayout(new BorderLayout(0, 5));

    _pageDescr.setPreferredSize(new Dimension(100, 30));
    this.add(_pageDescr, BorderLayout.NORTH);
    mainPanel.add(getLoggerPanel(), BorderLayout.NORTH);
    mainPanel.add(getHandlerPanel(), BorderLayout.CENTER);
    this.add(mainPanel, BorderLayout.CENTER);

    // Selects the first row only after both child panels have been added.
    getLoggerPanel().setSelectedRow(0);
  }

  /**
   * Listener for changes in the XML model.
   */
  private class Listener extends XmlModelAdapter
  {
    public void modelChanged(XmlModelEvent event)
    {
      try
      {
        if (event.isSelectionOrRangeSelectionChanged() ||
           event.isSelectionCleared() ||
           event.getCursorLocationPropertyChange() != null ||
           event.isDomTreeChanged() ||
           event.isDomStructureChanged())
        {
          // Looks for nodes in order: newly added selections, then the nodes changed by the event
          // (null if reading the change details throws), then the model's current selection.
          Iterator iter = event.getSelectionsAdded().iterator();
          if (!iter.hasNext())
          {
            try
            {
              iter = event.getNodeChangeDetails().getChangedNodes().iterator();
            }
            catch (Exception e)
            {
              iter = null;
            }
          }
          if (iter == null || !iter.hasNext())
            iter = event.getModel().getSelection().getSelectedNodes();

          if (iter.hasNext())
          {
            Node node = (Node) iter.next();
            if (node == null || node.getAttributes() == null)
             ;
          }
        }
        // Checked independently of the selection and DOM checks above; any exception in this
        // method is caught and dropped.
        if (event.isDomAttributeChanged())
        {
          Node node = event.getChangeRoot();
        }
      }
      catch (Exception e)
      {
       ;
      }
    }
  }
}
