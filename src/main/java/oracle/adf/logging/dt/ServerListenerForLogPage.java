/*
 * Adds log-window menu entries when the default ADRS server instance starts. On a STARTED event
 * for that instance, statusChanged waits for the active server info and reaches the run process's
 * RunLogPage. It then adds a logging configuration item and a Log Analyzer submenu to that page's
 * action-button popup. Each addition is skipped if the entry is already present, so repeated
 * starts leave one copy. The submenu's two actions open the analyzer editor through
 * LogAnalyzerCommand, in console or file mode.
 */
package oracle.adf.logging.dt;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;

import oracle.adf.logging.dt.analyzer.LogAnalyzerCommand;
import oracle.adf.logging.dt.analyzer.res.LogAnalyzerArb;
import oracle.adf.logging.dt.analyzer.ui.LogAnalyzerEditorAddin;
import oracle.adf.logging.dt.config.LoggingConfigurationAction;
import oracle.adf.logging.dt.config.res.LogConfigArb;
import oracle.adf.share.logging.ADFLogger;
import oracle.bali.share.nls.StringUtils;
import oracle.ide.Ide;
import oracle.ide.controls.MenuToolButton;
import oracle.ide.log.LogPage;
import oracle.ide.runner.RunLogPage;
import oracle.javatools.icons.OracleIcons;
import oracle.jdeveloper.adrs.AdrsInstance;
import oracle.jdeveloper.runner.JRunProcess;
import oracle.jdeveloper.server.InstanceInfo;
import oracle.jdeveloper.server.lifecycle.InstanceStatus;
import oracle.jdeveloper.server.lifecycle.LifecycleEvent;
import oracle.jdeveloper.server.lifecycle.LifecycleException;
import oracle.jdeveloper.server.lifecycle.LifecycleListener;
import oracle.jdeveloper.server.lifecycle.ide.IdeLifecycleManager;
import oracle.jdeveloper.server.lifecycle.ide.ServerInstanceInfo;
import oracle.jdevimpl.adrs.DefaultInstanceAddin;

/**
 * Add customized logging configuration action for RunLogPage
 *
 */
public class ServerListenerForLogPage implements LifecycleListener {
    private static final
      ADFLogger logger = ADFLogger.createADFLogger(ServerListenerForLogPage.class.getName());
    /**
     * Read once at class load; the mnemonic marker is stripped before the text becomes the shared
     * action's name.
     */
    private static String s_loggingText = LogConfigArb.getString(LogConfigArb.LOGGING_CONFIGURATION_MENU);
    /**
     * A single shared action instance serves every log page. The duplicate check in statusChanged looks
     * the item up by this exact object, so it only works while this field stays one static
     * instance.
     */
    private static LoggingConfigurationAction logcfgAction =
        new LoggingConfigurationAction(StringUtils.stripMnemonic(s_loggingText),
                                       OracleIcons.getIcon("logconfiguration.png"));


    /**
     * Holds no state; the constructor only records entry in the ADF logger.
     */
    public ServerListenerForLogPage() {
        logger.entering(this.getClass().getName(), "default constructor");
    }

    /**
     * statusChanged
     *
     * @param event LifecycleEvent
     */
    public void statusChanged(LifecycleEvent event) {
        InstanceInfo info = event.getInstanceInfo();
        try {
            // Events for any other instance return at once. A LifecycleException from the manager
            // lookups is logged as a warning rather than passed back to the lifecycle manager.
            if (info instanceof AdrsInstance &&
                DefaultInstanceAddin.isDefaultInstance(((AdrsInstance)info).getName())) {

                Object status = event.getStatus();
                // Only STARTED does any work; other statuses for the default instance fall through
                // and the method ends with nothing changed.
                if (status == InstanceStatus.STARTED) {

                    // Need to wait until getActiveServerInfo returns non null value
                    IdeLifecycleManager mgr = IdeLifecycleManager.getIdeLifcycleManager();
                    ServerInstanceInfo activeInfo = mgr.getActiveServerInfo(info);
                    if (activeInfo == null) {
                        // In the worst case this blocks the event thread for 10 × 500 ms = 5
                        // seconds. An InterruptedException only skips that sleep, and the loop
                        // moves on to the next attempt.
                        for (int i = 1 ; i <= 10 ; i++) {
                             try {
                                 // wait for 500 ms for each retry
                                 Thread.sleep(500);
                                 activeInfo = mgr.getActiveServerInfo(info);
                                 if (activeInfo != null) {
                                     break;
                                 }
                             } catch (InterruptedException ex) {
                               // ignore
                            }
                        } // for
                        // continue process only if activeInfo not null
                        if(activeInfo == null) {
                         // If the server info never appears, no menu entries are added for this
                         // start event.
                         return;
                        }
                    }
                    JRunProcess rp = activeInfo.getInstanceJRunProcess();
                    LogPage lp = rp.getLogPage();
                    if(lp != null) {
                        // Only a RunLogPage exposes the action button, so other LogPage kinds are
                        // left alone.
                        if (lp instanceof RunLogPage) {
                          RunLogPage rlp = (RunLogPage)lp;
                          // Add logging configuration menu item to log window context menu
                          MenuToolButton toolButton = rlp.getActionButton();

                          JMenuItem item = toolButton.findPopupItem(logcfgAction);

                          // The item is added only when the lookup found none, so a later STARTED
                          // event for the same page does not add a second entry.
                          if (item == null) {
                            final JMenuItem menuItem = new JMenuItem(logcfgAction);
                            toolButton.add(menuItem);
                          }

                          // The analyzer submenu has its own duplicate check, which matches by
                          // menu text rather than by action object.
                          createLogAnalyzerMenu(toolButton);
                        }
                    }
                    return;
                }
            } else {
               return;
            }
        } catch(LifecycleException e) {
            logger.warning(e);
        }
    }

   /**
     * Add Log Analyser submenu to log window context menu if not added
     * already.
     * @param toolButton
     */
  public static void createLogAnalyzerMenu(MenuToolButton toolButton) {
    // Add Log Analyzer sub menu to the context menu if not added already
    if(!isLogAnalyzerMenuAdded(toolButton)) {
      JMenu menu = ServerListenerForLogPage.createLogAnalyzerMenu();
      toolButton.add(menu);
    }
  }

  /**
   * check if log analyzer menu already added to a context menu.
   * @param toolButton
   * @return
   */
  private static boolean isLogAnalyzerMenuAdded(MenuToolButton toolButton) {
    // With no popup yet, this returns false and the caller adds the submenu.
    JPopupMenu popup = toolButton.getPopupMenu();
    if(popup != null) {
      String menuString = LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_ACTION_MENU);
      String logAnalyzerStr = StringUtils.stripMnemonic(menuString);
      MenuElement[] elements =  popup.getSubElements();

      // Only direct children of the popup are scanned, and they are matched by their visible text.
      // Identity cannot be used, because createLogAnalyzerMenu builds a new JMenu on each call.
      // The text is the same stripped label that createLogAnalyzerMenu gives the submenu.
      for(int i = 0 ; i < elements.length ; i++) {
        Component c = elements[i].getComponent();
        if(c instanceof JMenu) {
          JMenu item = (JMenu)c;
          String itemString = item.getText();
          if(itemString !=null && itemString.equals(logAnalyzerStr)) {
             return true;
           }
        }
      }
    }
    return false;
  }

    /**
     *  Create log analyzer menu to show under log window context menu.
     * @return
     */
    public static JMenu createLogAnalyzerMenu() {
        String menuString = LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_ACTION_MENU);
        // The label and the mnemonic come from the same resource string, so the text here matches
        // what isLogAnalyzerMenuAdded looks for. The console item is added first, then the file
        // item.
        JMenu menu = Ide.getMenubar().createSubMenu(StringUtils.stripMnemonic(menuString),
                                                    StringUtils.getMnemonicKeyCode(menuString));

        JMenuItem consoleMenuItem = new JMenuItem(new LogAnalyzerConsoleAction());
        menu.add(consoleMenuItem);

        JMenuItem menuItem = new JMenuItem(new LogAnalyzerAction());
        menu.add(menuItem);

        return menu;
    }



    /* Log Analyzer Action */
    static class LogAnalyzerAction extends AbstractAction{
        /**
         * Registering the editor addin here ensures it is in place before actionPerformed can open
         * LogAnalyzerView. Both action classes do this on each construction, that is, each time a
         * submenu is built.
         */
        public LogAnalyzerAction() {
            String menuString = LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_ACTION_MENU_SELECTED);
            putValue(AbstractAction.NAME, StringUtils.stripMnemonic(menuString));
            putValue(AbstractAction.MNEMONIC_KEY,
            new Integer(StringUtils.getMnemonicKeyCode(menuString)));
            putValue(AbstractAction.SMALL_ICON,OracleIcons.getIcon("open.png"));

            //initialize editor addin
            LogAnalyzerEditorAddin.ensureRegistered();
        }


        @Override
        public void actionPerformed(ActionEvent e) {
            // Opens the analyzer in file mode, the same path the Tools menu command takes through
            // doit.
            LogAnalyzerCommand.queryLoggingFile();
        }
    } // LogAnalyzerAction

     /* Log Analyzer Console Action */
    static class LogAnalyzerConsoleAction extends AbstractAction{
        /**
         * Mirrors LogAnalyzerAction, but uses a different resource label and sets no icon.
         */
        public LogAnalyzerConsoleAction() {
            String menuString = LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_ACTION_MENU_CONSOLE);
            putValue(AbstractAction.NAME, StringUtils.stripMnemonic(menuString));
            putValue(AbstractAction.MNEMONIC_KEY,
            new Integer(StringUtils.getMnemonicKeyCode(menuString)));

            //initialize editor addin
            LogAnalyzerEditorAddin.ensureRegistered();
        }


        @Override
        public void actionPerformed(ActionEvent e) {
            // Opens the analyzer in console mode; errors are printed to stderr inside that method
            // rather than thrown.
            LogAnalyzerCommand.queryConsoleLoggingFile();
        }
    } // LogAnalyzerConsoleAction
}
