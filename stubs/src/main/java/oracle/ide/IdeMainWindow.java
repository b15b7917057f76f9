// Stand-in for the IDE's main window: menus, an editor area with one tab per editor, a Log window.
package oracle.ide;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.controller.Menubar;
import oracle.ide.controls.Toolbar;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorManager;
import oracle.ide.editor.OpenEditorOptions;
import oracle.ide.help.HelpInfo;
import oracle.ide.help.HelpSystem;
import oracle.ide.log.LogPage;
import oracle.ide.model.Node;
import oracle.ide.util.MenuSpec;
import oracle.ide.xml.XMLRecognizer;
import oracle.jdevimpl.adrs.DefaultInstanceAddin;

public class IdeMainWindow extends JFrame
{
    public static final String ACTION_CATEGORY_VIEW = "View";

    /** Help > Help for the Active Editor (F1): the active editor's controllers answer first. */
    public static final int CONTEXT_HELP_CMD_ID = Ide.findOrCreateCmdID("oracle.ide.help.contextHelp");

    private final Menubar _menubar = new Menubar();
    private final JTabbedPane _editorTabs = new JTabbedPane();
    private final JTabbedPane _logTabs = new JTabbedPane(JTabbedPane.BOTTOM);
    private final JPanel _logWindow = new JPanel(new BorderLayout());
    private final JSplitPane _split;
    private final Map<Component, Editor> _editors = new HashMap<Component, Editor>();
    private File _lastDir;

    IdeMainWindow()
    {
        super("IDE (stand-in)");
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        JMenu file = _menubar.addMenu("File", KeyEvent.VK_F);
        file.add(item("Open...", KeyEvent.VK_O, new Runnable()
        {
            public void run()
            {
                chooseAndOpen();
            }
        }));
        file.add(item("Save", KeyEvent.VK_S, new Runnable()
        {
            public void run()
            {
                saveActiveEditor();
            }
        }));
        file.addSeparator();
        file.add(item("Exit", 0, new Runnable()
        {
            public void run()
            {
                dispose();
                System.exit(0);
            }
        }));
        _menubar.addMenu("Tools", KeyEvent.VK_T);
        JMenu run = _menubar.addMenu("Run", KeyEvent.VK_R);
        run.add(item("Start Server Instance", 0, new Runnable()
        {
            public void run()
            {
                DefaultInstanceAddin.startDefaultInstance();
            }
        }));
        run.add(item("Stop Server Instance", 0, new Runnable()
        {
            public void run()
            {
                DefaultInstanceAddin.stopDefaultInstance();
            }
        }));
        JMenu help = _menubar.addMenu("Help", KeyEvent.VK_H);
        IdeAction helpAction = IdeAction.get(CONTEXT_HELP_CMD_ID, null, "Help for the Active Editor",
                                             ACTION_CATEGORY_VIEW, null, null, null, true);
        helpAction.putValue(AbstractAction.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
        helpAction.addController(new Controller()
        {
            public boolean handleEvent(IdeAction action, Context context)
            {
                HelpInfo info = context.getView() != null ? context.getView().getHelpInfo() : null;
                HelpSystem.getHelpSystem().showHelp(info != null ? info : new HelpInfo("index"));
                return true;
            }

            public boolean update(IdeAction action, Context context)
            {
                return false;
            }
        });
        help.add(_menubar.createMenuItem(helpAction));
        setJMenuBar(_menubar);

        JLabel logTitle = new JLabel("Log");
        logTitle.setBorder(BorderFactory.createEmptyBorder(2, 6, 2, 6));
        _logWindow.add(logTitle, BorderLayout.NORTH);
        _logWindow.add(_logTabs, BorderLayout.CENTER);
        _split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, _editorTabs, _logWindow);
        _split.setResizeWeight(0.75);
        getContentPane().add(_split, BorderLayout.CENTER);
        setSize(new Dimension(1100, 800));
        _split.setDividerLocation(560);
    }

    private static JMenuItem item(String text, int mnemonic, final Runnable r)
    {
        JMenuItem item = new JMenuItem(new AbstractAction(text)
        {
            public void actionPerformed(ActionEvent e)
            {
                r.run();
            }
        });
        if (mnemonic != 0)
        {
            item.setMnemonic(mnemonic);
        }
        return item;
    }

    public Menubar getMenubar()
    {
        return _menubar;
    }

    /** File > Open...: a file chooser, then openURL. */
    public void chooseAndOpen()
    {
        JFileChooser chooser = new JFileChooser(_lastDir);
        if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
        {
            _lastDir = chooser.getSelectedFile().getParentFile();
            openURL(chooser.getSelectedFile().toURI().toString());
        }
    }

    /**
     * Opens the file as File > Open does: XMLRecognizer picks the node class from the root
     * element, a node of it gets the URL and opens in its default editor.
     */
    public Editor openURL(String url)
    {
        try
        {
            URL u = new URL(url);
            Class nodeClass = XMLRecognizer.recognize(u);
            if (nodeClass == null)
            {
                JOptionPane.showMessageDialog(this, "No editor is registered for " + url, "Open",
                                              JOptionPane.ERROR_MESSAGE);
                return null;
            }
            Node node = (Node) nodeClass.getDeclaredConstructor().newInstance();
            node.setURL(u);
            return EditorManager.getEditorManager().openEditor(new OpenEditorOptions(new Context(node)));
        }
        catch (Exception e)
        {
            e.printStackTrace();
            JOptionPane.showMessageDialog(this, "Cannot open " + url + ":\n" + e, "Open",
                                          JOptionPane.ERROR_MESSAGE);
            return null;
        }
    }

    /** File > Save: saves the node of the active editor. */
    public void saveActiveEditor()
    {
        Editor editor = getActiveEditor();
        Node node = editor != null ? editor.getContext().getNode() : null;
        if (node != null)
        {
            try
            {
                node.save();
            }
            catch (Exception e)
            {
                e.printStackTrace();
                JOptionPane.showMessageDialog(this, "Cannot save " + node.getLongLabel() + ":\n" + e,
                                              "Save", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /** Shows the editor in a new tab: its toolbar above its GUI, its caption as a lower tab. */
    public void addEditor(final Editor editor, MenuSpec spec)
    {
        Component gui = editor.getGUI();
        // Holds only the GUI, so an editor can swap it for another component (add without constraints).
        JPanel holder = new JPanel(new BorderLayout())
        {
            protected void addImpl(Component comp, Object constraints, int index)
            {
                super.addImpl(comp, constraints, index);
                revalidate();
                repaint();
            }
        };
        holder.add(gui);
        JPanel page = new JPanel(new BorderLayout());
        Toolbar toolbar = editor.getToolbar();
        if (toolbar != null && toolbar.getParent() == null)
        {
            page.add(toolbar, BorderLayout.NORTH);
        }
        if (spec != null && (spec.getCaption() != null || spec.getIcon() != null))
        {
            JTabbedPane lower = new JTabbedPane(JTabbedPane.BOTTOM);
            lower.addTab(spec.getCaption(), spec.getIcon(), holder, spec.getToolTip());
            page.add(lower, BorderLayout.CENTER);
        }
        else
        {
            page.add(holder, BorderLayout.CENTER);
        }
        Node node = editor.getContext().getNode();
        String title = node != null ? node.getShortLabel() : editor.getClass().getSimpleName();
        _editors.put(page, editor);
        _editorTabs.addTab(title, node != null ? node.getIcon() : null, page,
                           node != null ? node.getToolTipText() : null);
        JPanel tab = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
        tab.setOpaque(false);
        tab.add(new JLabel(title, node != null ? node.getIcon() : null, SwingConstants.LEFT));
        JButton close = new JButton(new AbstractAction("x")
        {
            public void actionPerformed(ActionEvent e)
            {
                EditorManager.getEditorManager().closeEditor(editor);
            }
        });
        close.setToolTipText("Close");
        close.setBorder(BorderFactory.createEmptyBorder(0, 4, 0, 2));
        close.setContentAreaFilled(false);
        tab.add(close);
        _editorTabs.setTabComponentAt(_editorTabs.getTabCount() - 1, tab);
        _editorTabs.setSelectedComponent(page);
    }

    public void removeEditor(Editor editor)
    {
        Component page = pageOf(editor);
        if (page != null)
        {
            _editors.remove(page);
            _editorTabs.remove(page);
        }
    }

    public void selectEditor(Editor editor)
    {
        Component page = pageOf(editor);
        if (page != null)
        {
            _editorTabs.setSelectedComponent(page);
        }
    }

    private Component pageOf(Editor editor)
    {
        for (Map.Entry<Component, Editor> e : _editors.entrySet())
        {
            if (e.getValue() == editor)
            {
                return e.getKey();
            }
        }
        return null;
    }

    /** The editor of the selected tab, or null. */
    public Editor getActiveEditor()
    {
        Component page = _editorTabs.getSelectedComponent();
        return page != null ? _editors.get(page) : null;
    }

    public JTabbedPane getEditorArea()
    {
        return _editorTabs;
    }

    public JTabbedPane getLogWindow()
    {
        return _logTabs;
    }

    /** Puts the page in the Log window (once) and selects it. */
    public void showLogPage(LogPage page)
    {
        Component gui = page.getGUI();
        if (_logTabs.indexOfComponent(gui) < 0)
        {
            _logTabs.addTab(page.getTitle(), gui);
        }
        _logTabs.setSelectedComponent(gui);
    }
}
