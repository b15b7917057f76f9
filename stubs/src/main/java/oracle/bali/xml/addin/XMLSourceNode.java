// Stand-in for the XML editor framework's XML node: its file's DOM in an XmlModel, loaded, re-read and saved.
package oracle.bali.xml.addin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.net.URISyntaxException;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.bali.xml.grammar.GrammarProvider;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.model.XmlModelEvent;
import oracle.bali.xml.model.event.XmlModelAdapter;
import oracle.ide.model.Node;

import org.w3c.dom.Document;

public class XMLSourceNode extends Node
{
  private JDevXmlContext _xmlContext;

  public XMLSourceNode()
  {
  }

  /**
   * The XML context of this node; null until the node is opened.
   */
  public JDevXmlContext getXmlContext()
  {
    return _xmlContext;
  }

  public GrammarProvider createGrammarProvider(JDevXmlContext context)
  {
    return null;
  }

  protected void registerViewFactories(JDevXmlContext context)
  {
  }

  protected void registerGuiFactories(JDevXmlContext context)
  {
  }

  /**
   * Reads the document from the node's URL and builds its XML context; an edit of its model makes
   * the node dirty.
   */
  protected void openImpl() throws IOException
  {
    JDevXmlContext context = new JDevXmlContext(new XmlModel(read()));
    context.setGrammarProvider(createGrammarProvider(context));
    registerViewFactories(context);
    registerGuiFactories(context);
    context.getModel().addModelListener(new XmlModelAdapter()
    {
      public void modelChanged(XmlModelEvent event)
      {
        markDirty(true);
      }
    });
    _xmlContext = context;
  }

  /**
   * Puts the file's document element in place of the model's, in one transaction, so the model
   * and the documents its guis hold stay the same objects.
   */
  protected void reloadImpl() throws IOException
  {
    Document read = read();
    XmlModel model = _xmlContext.getModel();
    model.startTransaction("reload " + getURL());
    try
    {
      Document document = model.getDocument();
      document.replaceChild(document.importNode(read.getDocumentElement(), true),
                            document.getDocumentElement());
    }
    catch (RuntimeException e)
    {
      model.rollbackTransaction();
      throw e;
    }
    model.commitTransaction();
  }

  /**
   * Parses the node's URL, comments kept.
   */
  private Document read() throws IOException
  {
    InputStream in = getURL().openStream();
    try
    {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setNamespaceAware(true);
      return factory.newDocumentBuilder().parse(in, getURL().toString());
    }
    catch (IOException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new IOException("Cannot read " + getURL() + ": " + e.getMessage(), e);
    }
    finally
    {
      in.close();
    }
  }

  /**
   * Writes the model's document to the node's file, under the model's read lock.
   */
  protected void saveImpl() throws IOException
  {
    if (_xmlContext == null)
      return;
    XmlModel model = _xmlContext.getModel();
    String text;
    model.acquireReadLock();
    try
    {
      text = toText(model.getDocument());
    }
    finally
    {
      model.releaseReadLock();
    }
    File file;
    try
    {
      file = new File(getURL().toURI());
    }
    catch (URISyntaxException e)
    {
      throw new IOException(e);
    }
    Writer out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
    try
    {
      out.write(text);
    }
    finally
    {
      out.close();
    }
  }

  /** The declaration, then each top-level node on its own line, as the DOM holds them. */
  private static String toText(Document document) throws IOException
  {
    StringBuilder text = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
    try
    {
      Transformer transformer = TransformerFactory.newInstance().newTransformer();
      transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
      for (org.w3c.dom.Node n = document.getFirstChild(); n != null; n = n.getNextSibling())
      {
        StringWriter part = new StringWriter();
        transformer.transform(new DOMSource(n), new StreamResult(part));
        text.append(part).append('\n');
      }
    }
    catch (Exception e)
    {
      throw new IOException("Cannot write the document: " + e.getMessage(), e);
    }
    return text.toString();
  }
}
