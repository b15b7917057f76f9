// Stand-in for the XML editor framework's model: one file's DOM behind a lock, edited in transactions.
package oracle.bali.xml.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import oracle.bali.xml.model.event.XmlModelAdapter;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XmlModel
{
  private final Document _document;
  private final ReentrantReadWriteLock _lock = new ReentrantReadWriteLock();
  private final List<XmlModelAdapter> _listeners = new CopyOnWriteArrayList<XmlModelAdapter>();
  private final Selection _selection = new Selection();
  private String _transaction;
  private Element _before;

  public XmlModel(Document document)
  {
    _document = document;
  }

  public Document getDocument()
  {
    return _document;
  }

  public void acquireReadLock()
  {
    _lock.readLock().lock();
  }

  public void releaseReadLock()
  {
    _lock.readLock().unlock();
  }

  public void addModelListener(XmlModelAdapter listener)
  {
    _listeners.add(listener);
  }

  public Selection getSelection()
  {
    return _selection;
  }

  /**
   * Takes the write lock and keeps a copy of the document element for a rollback. The caller must
   * not hold the read lock.
   */
  public void startTransaction(String name)
  {
    _lock.writeLock().lock();
    if (_transaction != null)
    {
      _lock.writeLock().unlock();
      throw new IllegalStateException("Transaction already open: " + _transaction);
    }
    _transaction = name;
    _before = (Element)_document.getDocumentElement().cloneNode(true);
  }

  /**
   * Ends the transaction and tells the listeners what changed, if anything did.
   */
  public void commitTransaction()
  {
    if (_transaction == null || !_lock.isWriteLockedByCurrentThread())
      throw new IllegalStateException("No transaction open");
    Element root = _document.getDocumentElement();
    XmlModelEvent event = null;
    if (!root.isEqualNode(_before))
      event = new XmlModelEvent(this, root, !sameStructure(_before, root),
                                !sameAttributes(_before, root));
    _endTransaction();
    if (event != null)
      fireModelChanged(event);
  }

  /**
   * Puts the document element back as it was when the transaction started; does nothing when no
   * transaction is open.
   */
  public void rollbackTransaction()
  {
    if (_transaction == null || !_lock.isWriteLockedByCurrentThread())
      return;
    _document.replaceChild(_before, _document.getDocumentElement());
    _endTransaction();
  }

  private void _endTransaction()
  {
    _transaction = null;
    _before = null;
    _lock.writeLock().unlock();
  }

  protected void fireModelChanged(XmlModelEvent event)
  {
    for (XmlModelAdapter listener : _listeners)
      listener.modelChanged(event);
  }

  /** Same node names and child sequence all the way down, attribute values aside. */
  private static boolean sameStructure(Node a, Node b)
  {
    if (a.getNodeType() != b.getNodeType() || !String.valueOf(a.getNodeName()).equals(b.getNodeName()))
      return false;
    if (a.getNodeType() != Node.ELEMENT_NODE)
      return a.isEqualNode(b);
    Node ca = a.getFirstChild(), cb = b.getFirstChild();
    for (; ca != null && cb != null; ca = ca.getNextSibling(), cb = cb.getNextSibling())
    {
      if (!sameStructure(ca, cb))
        return false;
    }
    return ca == null && cb == null;
  }

  /** Same attributes on the elements both trees have at the same place. */
  private static boolean sameAttributes(Node a, Node b)
  {
    if (a.getNodeType() != Node.ELEMENT_NODE || b.getNodeType() != Node.ELEMENT_NODE)
      return true;
    Element ea = (Element)a.cloneNode(false), eb = (Element)b.cloneNode(false);
    if (!ea.isEqualNode(eb) && ea.getNodeName().equals(eb.getNodeName()))
      return false;
    Node ca = a.getFirstChild(), cb = b.getFirstChild();
    for (; ca != null && cb != null; ca = ca.getNextSibling(), cb = cb.getNextSibling())
    {
      if (!sameAttributes(ca, cb))
        return false;
    }
    return true;
  }

  /**
   * The nodes selected in the model's guis, read under the model's read lock.
   */
  public class Selection
  {
    private final List<Node> _nodes = new ArrayList<Node>();

    public void acquireModelReadLock()
    {
      acquireReadLock();
    }

    public void releaseModelReadLock()
    {
      releaseReadLock();
    }

    public List<Node> getSelectedNodesList()
    {
      return Collections.unmodifiableList(new ArrayList<Node>(_nodes));
    }

    public Iterator getSelectedNodes()
    {
      return getSelectedNodesList().iterator();
    }
  }
}
