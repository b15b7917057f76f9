package oracle.adf.logging.dt.config.editor;

import oracle.adf.logging.dt.config.nodes.ADFLoggingNode;
import oracle.adf.logging.dt.config.res.LogConfigArb;
import oracle.bali.xml.addin.XMLEditorAddin;
import oracle.ide.editor.EditorAddin;
import oracle.ide.editor.EditorManager;
import oracle.ide.model.DocumentInfo;
import oracle.ide.model.Recognizer;
import oracle.ide.util.MenuSpec;
import oracle.ide.xml.XMLRecognizer;

/********************************
 * Class in charge of initializing the different
 * components related to the ADF logging editor.
 ********************************/

public class ADFLoggingEditorAddin extends EditorAddin
{
  public ADFLoggingEditorAddin()
  {
    super();
  }
  
  /**
   * The class implementing the editor.
   * This is required.
   */
  public Class getEditorClass()
  {
    return ADFLoggingEditor.class;
  }
  
  /**
   * Return the menu specification for the editor.
   */
  public MenuSpec getMenuSpecification()
  {
    return new MenuSpec(LogConfigArb.getString(LogConfigArb.LOG_CONFIG_EDITOR_OVERVIEW), null, null);
  }

  /**
   * True: This editor will be the default for the documents it handles.
   * False: This editor will not be the default for the documents it handles.
   */
  public boolean isDefault()
  {
    // Opens this editor by default for the ADFLoggingNode documents registered in initialize.
    return true;
  }
  
  /**
   * In the initialize() method the method 
   * XMLEditorAddin.register(Class, String, Icon, boolean, String, boolean, DocumentInfo)
   * is called
   */
  public void initialize()
  {
    EditorManager em = EditorManager.getEditorManager();

    // Stops initialize from registering the node, document info and root mapping a second time if
    // it runs again.
    if (em.isEditorRegistered(getEditorClass()))
    {
      // Do not try to initialize if already initialized
      return;
    }
    // The same DocumentInfo is passed both to the XML editor registration and to the recognizer,
    // so both show one name and icon.
    DocumentInfo info = new DocumentInfo("ADF logging xml file", null);
    info.setIcon(ADFLoggingNode.class);
    // Register the xml editor for the ADF logging node
    XMLEditorAddin.register(ADFLoggingNode.class,
                            "xml", null, false, null,false, info);
    // Register the document info
    Recognizer.registerDocumentInfo(ADFLoggingNode.class, info); 
    // Map the root element to our custom node
    XMLRecognizer.mapRootElementToClass("logging_configuration",
                                        ADFLoggingNode.class);
    // Registered last, so the check above only succeeds once the node type, document info and root
    // element mapping are already in place.
    em.register(this, new Class[]{ADFLoggingNode.class});
  }
  

 }
