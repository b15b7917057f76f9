// Stand-in for the XML editor framework's addin: registers node classes as XML documents.
package oracle.bali.xml.addin;

import javax.swing.Icon;

import oracle.ide.model.DocumentInfo;

public class XMLEditorAddin
{
  /**
   * Registers the node class as an XML document. The stand-in host has no XML source editor,
   * gallery or structure view to offer it in, and recognises the node by its root element
   * (XMLRecognizer), so there is nothing more to record here.
   */
  public static void register(Class nodeClass, String extension, Icon icon,
                              boolean sourceEditor, String helpId,
                              boolean gallery, DocumentInfo info)
  {
  }
}
