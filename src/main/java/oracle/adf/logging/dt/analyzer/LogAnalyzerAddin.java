package oracle.adf.logging.dt.analyzer;

import javax.swing.JMenuItem;

import oracle.adf.logging.dt.ServerListenerForLogPage;
import oracle.adf.logging.dt.res.Bundle;
import oracle.bali.share.nls.StringUtils;
import oracle.ide.Addin;
import oracle.ide.Ide;
import oracle.ide.IdeMainWindow;
import oracle.ide.controller.IdeAction;
import oracle.ide.controller.MenuManager;
import oracle.ide.controller.Menubar;
import oracle.jdeveloper.JDeveloperMenuConstants;
import oracle.jdeveloper.server.lifecycle.LifecycleManager;

/**
 * Add Log analyz Action
 * <p/>
 */
public class LogAnalyzerAddin implements Addin {
    /** Command id for the action */
    public static final int m_toggleAnalyzerCmdId =
        Ide.findOrCreateCmdID("view.logAnalyzer");
    /**
     * Created in initialize() under the shared command id, which ties the menu item to
     * LogAnalyzerCommand.
     */
    private IdeAction m_toggleAnalyzerAction;

    public LogAnalyzerAddin() {
    }

    /**
     * This is responsible for initializing the log analyze menu item
     */
    public void initialize() {
        //get menu string
        String menuString = Bundle.get("LOG_ANALYZER_ACTION_CATEGORY");

        //create ide action
        m_toggleAnalyzerAction =
                IdeAction.get(m_toggleAnalyzerCmdId, LogAnalyzerCommand.class.getName(),
                              StringUtils.stripMnemonic(menuString),
                              IdeMainWindow.ACTION_CATEGORY_VIEW,
                              Integer.valueOf(StringUtils.getMnemonicKeyCode(menuString)), null, null, true);

        //add ide action controller
        m_toggleAnalyzerAction.addController(new LogAnalyzerController());

        //create menu item
        Menubar menubar = Ide.getMenubar();
        // After this Tools menu entry is added, a ServerListenerForLogPage is registered so that
        // the log window menus appear when the default server instance starts.
        JMenuItem toggleBar = menubar.createMenuItem(m_toggleAnalyzerAction);

        //add menu item to "tools" menu
        menubar.add(toggleBar, MenuManager.getJMenu("Tools"), JDeveloperMenuConstants.SECTION_TOOLS_ADDINS);

        // Register lifecycle listener to log analzer console context menu to
        // the log window
        LifecycleManager.addLifecycleListener(new ServerListenerForLogPage());
    }
}
