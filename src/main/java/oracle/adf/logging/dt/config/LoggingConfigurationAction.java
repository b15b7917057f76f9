package oracle.adf.logging.dt.config;

import java.awt.event.ActionEvent;
import java.io.File;
import java.net.URL;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JOptionPane;

import oracle.adf.logging.dt.config.editor.ADFLoggingEditor;
import oracle.adf.logging.dt.config.editor.ADFLoggingEditorAddin;
import oracle.adf.logging.dt.config.model.LogConfigModel;
import oracle.adf.logging.dt.config.nodes.ADFLoggingNode;
import oracle.adf.logging.dt.config.res.LogConfigArb;
import oracle.adf.share.logging.ADFLogger;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.editor.EditorManager;
import oracle.ide.editor.OpenEditorOptions;
import oracle.jdeveloper.adrs.AdrsInstance;
import oracle.jdeveloper.adrs.AdrsInstanceFactory;
import oracle.jdeveloper.server.lifecycle.ide.IdeLifecycleManager;
import oracle.jdevimpl.adrs.DefaultInstanceAddin;

/**
 * Log window action that opens the default server instance's logging.xml in the logging editor.
 */
public class LoggingConfigurationAction extends AbstractAction {
    private static final
      ADFLogger logger = ADFLogger.createADFLogger(LoggingConfigurationAction.class.getName());

    /** The server's logging.xml, relative to the server instance directory. */
    private static final String LOGGING_XML_PATH = "config/fmwconfig/servers/DefaultServer/logging.xml";

    public LoggingConfigurationAction(String name, Icon icon) {
        super(name, icon);
    }

    /**
     * Opens the logging.xml, in runtime mode when the instance is started. A missing file shows
     * the error dialog instead.
     */
    public void actionPerformed(ActionEvent e) {
        try {
            String instanceName = DefaultInstanceAddin.getDefaultAdrsInstanceName();
            AdrsInstance inst = AdrsInstanceFactory.getFactory().getAdrsInstance(instanceName);
            if (inst == null) {
                return;
            }
            URL loggingXml = new URL(inst.getServerInstanceDirectory(), LOGGING_XML_PATH);
            if (!new File(loggingXml.toURI()).isFile()) {
                JOptionPane.showMessageDialog(Ide.getMainWindow(),
                                              LogConfigArb.getString(LogConfigArb.LOGGING_XML_ERROR_MESSAGE),
                                              LogConfigArb.getString(LogConfigArb.LOGGING_XML_ERROR_TITLE),
                                              JOptionPane.ERROR_MESSAGE);
                return;
            }

            // Registers the logging editor unless the addin has done so already.
            new ADFLoggingEditorAddin().initialize();

            // The editor reads loggers from the server through this connection while it runs.
            if (IdeLifecycleManager.getIdeLifcycleManager().isStarted(inst)) {
                LogConfigModel.getInstance().setAppServerConnection(inst.getAppServerConnection());
            }

            ADFLoggingNode node = new ADFLoggingNode();
            node.setURL(loggingXml);
            OpenEditorOptions options = new OpenEditorOptions(new Context(node));
            options.setEditorClass(ADFLoggingEditor.class);
            EditorManager.getEditorManager().openEditor(options);
        } catch (Exception ex) {
            logger.warning(ex);
        }
    }
}
