// Stand-in for the IDE's EditorManager: the editor classes per node class and the open editors.
package oracle.ide.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.Controller;
import oracle.ide.model.Node;
import oracle.ide.util.MenuSpec;
import oracle.ide.view.View;

/**
 * openEditor creates the editor class (the options' one, else the default one registered for the
 * node's class), opens the node, gives the editor a copy of the context (its view the editor),
 * calls open() and shows the editor in a tab of the main window; closeEditor calls close(). Twice a
 * second the open editors' nodes re-read their files if these changed on disk (Node.reloadIfChangedOnDisk).
 */
public class EditorManager
{
    private static EditorManager s_instance;

    private final Map<Class, List<EditorAddin>> _addins = new HashMap<Class, List<EditorAddin>>();
    private final Map<Class, List<Controller>> _controllers = new HashMap<Class, List<Controller>>();
    private final List<Editor> _editors = new ArrayList<Editor>();
    private final Timer _diskWatch = new Timer(500, new ActionListener()
    {
        public void actionPerformed(ActionEvent e)
        {
            for (Editor editor : getEditors())
            {
                Node node = editor.getContext().getNode();
                try
                {
                    if (node != null)
                    {
                        node.reloadIfChangedOnDisk();
                    }
                }
                catch (IOException ex)
                {
                    // Read again on the next tick: a file still being written may not parse yet.
                }
            }
        }
    });

    private EditorManager()
    {
        _diskWatch.start();
    }

    public static synchronized EditorManager getEditorManager()
    {
        if (s_instance == null)
        {
            s_instance = new EditorManager();
        }
        return s_instance;
    }

    public synchronized void register(EditorAddin addin, Class[] nodeClasses)
    {
        for (Class nodeClass : nodeClasses)
        {
            List<EditorAddin> list = _addins.get(nodeClass);
            if (list == null)
            {
                list = new ArrayList<EditorAddin>();
                _addins.put(nodeClass, list);
            }
            list.add(addin);
        }
    }

    public synchronized boolean isEditorRegistered(Class editorClass)
    {
        return findAddin(editorClass) != null;
    }

    private synchronized EditorAddin findAddin(Class editorClass)
    {
        for (List<EditorAddin> list : _addins.values())
        {
            for (EditorAddin addin : list)
            {
                if (addin.getEditorClass() == editorClass)
                {
                    return addin;
                }
            }
        }
        return null;
    }

    /** The default editor addin of the node class (or of its nearest superclass that has one). */
    public synchronized EditorAddin getDefaultAddin(Class nodeClass)
    {
        for (Class c = nodeClass; c != null; c = c.getSuperclass())
        {
            List<EditorAddin> list = _addins.get(c);
            if (list != null && !list.isEmpty())
            {
                for (EditorAddin addin : list)
                {
                    if (addin.isDefault())
                    {
                        return addin;
                    }
                }
                return list.get(0);
            }
        }
        return null;
    }

    /**
     * The host asks this controller first for every action while an editor of the class is the
     * active view (as the extension's manifest registers controllers for its editors).
     */
    public synchronized void registerController(Class editorClass, Controller controller)
    {
        List<Controller> list = _controllers.get(editorClass);
        if (list == null)
        {
            list = new ArrayList<Controller>();
            _controllers.put(editorClass, list);
        }
        list.add(controller);
    }

    public synchronized List<Controller> getControllers(View view)
    {
        List<Controller> list = view != null ? _controllers.get(view.getClass()) : null;
        return list != null ? new ArrayList<Controller>(list) : Collections.<Controller>emptyList();
    }

    public synchronized List<Editor> getEditors()
    {
        return new ArrayList<Editor>(_editors);
    }

    /** The editor of the selected tab, or null. */
    public Editor getActiveEditor()
    {
        return Ide.getMainWindow().getActiveEditor();
    }

    /** Opens (or brings to front) the editor; runs on the event thread. */
    public Editor openEditor(final OpenEditorOptions options)
    {
        if (!SwingUtilities.isEventDispatchThread())
        {
            final AtomicReference<Editor> result = new AtomicReference<Editor>();
            try
            {
                SwingUtilities.invokeAndWait(new Runnable()
                {
                    public void run()
                    {
                        result.set(openEditor(options));
                    }
                });
            }
            catch (Exception e)
            {
                throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
            }
            return result.get();
        }
        Context context = options.getContext();
        Node node = context.getNode();
        Class editorClass = options.getEditorClass();
        EditorAddin addin = editorClass != null ? findAddin(editorClass) :
            getDefaultAddin(node != null ? node.getClass() : null);
        if (editorClass == null && addin != null)
        {
            editorClass = addin.getEditorClass();
        }
        if (editorClass == null)
        {
            throw new IllegalArgumentException("No editor registered for " + node);
        }
        for (Editor editor : getEditors())
        {
            Node other = editor.getContext().getNode();
            if (editor.getClass() == editorClass && node != null &&
                (other == node || (node.getURL() != null && other != null &&
                                   node.getURL().toString().equals(String.valueOf(other.getURL())))))
            {
                Ide.getMainWindow().selectEditor(editor);
                return editor;
            }
        }
        try
        {
            if (node != null)
            {
                node.open();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            JOptionPane.showMessageDialog(Ide.getMainWindow(), "Cannot open " + node.getLongLabel() +
                                          ":\n" + e, "Open", JOptionPane.ERROR_MESSAGE);
            return null;
        }
        Editor editor;
        try
        {
            editor = (Editor) editorClass.getDeclaredConstructor().newInstance();
        }
        catch (Exception e)
        {
            throw new IllegalStateException("Cannot create " + editorClass.getName(), e);
        }
        Context editorContext = new Context(context);
        editorContext.setView(editor);
        editor.setContext(editorContext);
        editor.open();
        MenuSpec spec = addin != null ? addin.getMenuSpecification() : null;
        Ide.getMainWindow().addEditor(editor, spec);
        synchronized (this)
        {
            _editors.add(editor);
        }
        return editor;
    }

    /** Closes the editor: close() and its tab goes. */
    public void closeEditor(final Editor editor)
    {
        if (!SwingUtilities.isEventDispatchThread())
        {
            try
            {
                SwingUtilities.invokeAndWait(new Runnable()
                {
                    public void run()
                    {
                        closeEditor(editor);
                    }
                });
            }
            catch (Exception e)
            {
                throw new RuntimeException(e);
            }
            return;
        }
        synchronized (this)
        {
            if (!_editors.remove(editor))
            {
                return;
            }
        }
        editor.close();
        Ide.getMainWindow().removeEditor(editor);
    }
}
