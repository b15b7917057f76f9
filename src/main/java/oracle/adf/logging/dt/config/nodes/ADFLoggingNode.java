/*
 * Plugs a logging configuration XML file into the IDE's XML editing support. It supplies a grammar
 * built from the logging-config.xsd schema found on the class path, registers one view factory and
 * one GUI factory with the XML context, and reuses the short label as the long label and the
 * tooltip. The grammar provider lives in a static field, so the first createGrammarProvider call
 * creates it and every node of this type then shares it.
 */
package oracle.adf.logging.dt.config.nodes;

import java.io.IOException;
import java.net.URL;

import javax.swing.Icon;

import oracle.adf.logging.dt.config.editor.ADFLoggingGuiFactory;
import oracle.adf.logging.dt.config.editor.ADFLoggingXmlViewFactory;
import oracle.adf.share.logging.ADFLogger;
import oracle.bali.share.util.ClassLoaderUtils;
import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.grammar.GrammarException;
import oracle.bali.xml.grammar.GrammarProvider;
import oracle.bali.xml.grammar.schema.SchemaGrammarProvider;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.javatools.icons.OracleIcons;

public class ADFLoggingNode extends XMLSourceNode {
    private static final String ENTERING = "Entering..";
    private static final String EXITING = "Exiting..";
    private static String SOURCE_CLASS = ADFLoggingNode.class.getName();
    private static ADFLogger mLogger = ADFLogger.createADFLogger(ADFLoggingNode.class);

    public GrammarProvider createGrammarProvider(JDevXmlContext context) {
        // The provider is built only once. Later calls return the same provider even if the schema
        // was missing or failed to load, and in that case it holds no schema.
        if (sGrammarProvider == null) {
            sGrammarProvider = new SchemaGrammarProvider();
            try {
                URL ojdlLoggingXsd = ClassLoaderUtils.getResource("oracle/core/ojdl/logging/logging-config.xsd");
                if (ojdlLoggingXsd != null)
                    sGrammarProvider.addSchema(ojdlLoggingXsd);
            } catch (GrammarException ex) {
                //Schema could not be added, nothing to do here.
            }
            
        }
        return (sGrammarProvider);
    }

    protected void registerViewFactories(JDevXmlContext context) {
        context.registerViewFactory(new ADFLoggingXmlViewFactory());
    }
  
    protected void registerGuiFactories(JDevXmlContext context) {
        context.registerGuiFactory(ADFLoggingGuiFactory.getInstance());
    }

    @Override
    protected void saveImpl() throws IOException {
        super.saveImpl();
    }

    public String getLongLabel() {
        // The long label and the tooltip both resolve to the short label, so all three show the
        // same text.
        return (getShortLabel());
    }
    
    public String getToolTipText() {
        return (getLongLabel());
    }
    
    public Icon getIcon() {
        return OracleIcons.getIcon("logconfiguration.png");
    }   
    
    private static SchemaGrammarProvider sGrammarProvider = null;
}
