// Stand-in for the IDE's Ide: command ids, the main window, its menu bar and the current context.
package oracle.ide;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.ActionMap;
import javax.swing.SwingUtilities;

import oracle.ide.config.Settings;
import oracle.ide.controller.Menubar;
import oracle.ide.editor.Editor;
import oracle.ide.keyboard.KeyStrokeContextRegistry;
import oracle.ide.model.Project;

public class Ide
{
    private static final Map<String, Integer> s_cmdIds = new HashMap<String, Integer>();
    private static final ActionMap s_actionMap = new ActionMap();
    private static final KeyStrokeContextRegistry s_ksRegistry = new KeyStrokeContextRegistry();
    private static final Settings s_settings = new Settings();
    private static IdeMainWindow s_mainWindow;

    /** One stable id per command name. */
    public static synchronized int findOrCreateCmdID(String name)
    {
        Integer id = s_cmdIds.get(name);
        if (id == null)
        {
            id = Integer.valueOf(1000 + s_cmdIds.size());
            s_cmdIds.put(name, id);
        }
        return id.intValue();
    }

    /** The main window, created (not yet shown) on first use, on the event thread. */
    public static IdeMainWindow getMainWindow()
    {
        synchronized (Ide.class)
        {
            if (s_mainWindow != null)
            {
                return s_mainWindow;
            }
        }
        final AtomicReference<IdeMainWindow> created = new AtomicReference<IdeMainWindow>();
        Runnable create = new Runnable()
        {
            public void run()
            {
                synchronized (Ide.class)
                {
                    if (s_mainWindow == null)
                    {
                        s_mainWindow = new IdeMainWindow();
                    }
                    created.set(s_mainWindow);
                }
            }
        };
        if (SwingUtilities.isEventDispatchThread())
        {
            create.run();
        }
        else
        {
            try
            {
                SwingUtilities.invokeAndWait(create);
            }
            catch (Exception e)
            {
                throw new RuntimeException(e);
            }
        }
        return created.get();
    }

    public static Menubar getMenubar()
    {
        return getMainWindow().getMenubar();
    }

    /** The context of the active editor (a copy), or an empty one. */
    public static Context getContext()
    {
        Editor editor = getMainWindow().getActiveEditor();
        return editor != null ? new Context(editor.getContext()) : new Context();
    }

    /** The stand-in host has no project open. */
    public static Project getActiveProject()
    {
        return null;
    }

    /** The IdeActions by command id (Integer). */
    public static ActionMap getIdeActionMap()
    {
        return s_actionMap;
    }

    public static KeyStrokeContextRegistry getKeyStrokeContextRegistry()
    {
        return s_ksRegistry;
    }

    public static Settings getSettings()
    {
        return s_settings;
    }
}
