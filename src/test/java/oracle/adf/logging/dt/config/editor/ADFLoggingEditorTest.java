/*
 * Tests the logging editor by writing a fixed logging.xml to a temporary file before each test,
 * opening it through the host's main window, and driving the editor's Swing controls: the logger
 * tree table, the handler panel, the add-logger and browse dialogs, and the toolbar. Each test
 * then checks what the controls show and what was written into the editor's XML model or the saved
 * file. openFile and open fill the four instance fields before every test, and closeEditor
 * releases the editor afterwards. All Swing access goes through edt, which runs the call on the
 * event thread and rethrows its failure on the test thread. Components are located by find's
 * depth-first search, and modal dialogs are started with invokeLater and then polled for by
 * waitForDialog.
 */
package oracle.adf.logging.dt.config.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import oracle.adf.logging.dt.config.editor.ui.AddLoggerPanel;
import oracle.adf.logging.dt.config.editor.ui.LoggerHandlerPanel;
import oracle.adf.logging.dt.config.editor.ui.LoggerTablePanel;
import oracle.adf.logging.dt.config.editor.ui.LoggerTreeTable;
import oracle.adf.logging.dt.config.model.LoggerData;
import oracle.adf.logging.dt.config.nodes.ADFLoggingNode;
import oracle.adf.logging.dt.config.res.LogConfigArb;
import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.model.XmlModelEvent;
import oracle.bali.xml.model.event.XmlModelAdapter;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.IdeMain;
import oracle.ide.IdeMainWindow;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.controls.MenuToolButton;
import oracle.ide.controls.ToolButton;
import oracle.ide.editor.EditorManager;
import oracle.ide.help.HelpSystem;
import oracle.javatools.ui.HeaderPanel;
import oracle.javatools.ui.RichHintLabel;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import org.w3c.dom.Document;

/**
 * Jobs E1-E9: a logging.xml opened with the host's File > Open in the logging editor, the server
 * stopped. Needs a display.
 */
public class ADFLoggingEditorTest
{
  /**
   * Fixture with three handlers and five loggers. The root logger has an empty name and two
   * handler references, oracle.adf has no level, and oracle.adf.controller turns off parent
   * handlers and has one handler of its own. The comment line is there so e8 can check that saving
   * keeps it.
   */
  private static final String XML =
    "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
    "<!-- demo configuration -->\n" +
    "<logging_configuration>\n" +
    "  <log_handlers>\n" +
    "    <log_handler name=\"console-handler\" class=\"oracle.core.ojdl.logging.ConsoleHandler\"/>\n" +
    "    <log_handler name=\"odl-handler\" class=\"oracle.core.ojdl.logging.ODLHandlerFactory\"/>\n" +
    "    <log_handler name=\"adf-handler\" class=\"oracle.core.ojdl.logging.ODLHandlerFactory\"/>\n" +
    "  </log_handlers>\n" +
    "  <loggers>\n" +
    "    <logger name=\"\" level=\"WARNING:1\">\n" +
    "      <handler name=\"odl-handler\"/>\n" +
    "      <handler name=\"console-handler\"/>\n" +
    "    </logger>\n" +
    "    <logger name=\"oracle\" level=\"NOTIFICATION:1\"/>\n" +
    "    <logger name=\"oracle.adf\" useParentHandlers=\"true\"/>\n" +
    "    <logger name=\"oracle.adf.controller\" level=\"TRACE:1\" useParentHandlers=\"false\">\n" +
    "      <handler name=\"adf-handler\"/>\n" +
    "    </logger>\n" +
    "    <logger name=\"com.example.app\" level=\"CONFIG\"/>\n" +
    "  </loggers>\n" +
    "</logging_configuration>\n";

  /**
   * JUnit creates a fresh folder for each test and deletes it afterwards, so edits made by one
   * test never reach the next.
   */
  @Rule
  public TemporaryFolder _tmp = new TemporaryFolder();

  /**
   * The editor state below is set by open() and replaced when e8 closes and reopens the file.
   */
  private File _file;
  private ADFLoggingEditor _editor;
  private LoggerTreeTable _table;
  private XmlModel _model;

  /**
   * Runs once per class, because open() needs the host's main window and editor manager already
   * running.
   */
  @BeforeClass
  public static void startHost()
  {
    IdeMain.start();
  }

  @Before
  public void openFile() throws Exception
  {
    // The file is rewritten from XML before each test, so every test starts from identical
    // content.
    _file = _tmp.newFile("logging.xml");
    Files.write(_file.toPath(), XML.getBytes(StandardCharsets.UTF_8));
    open();
  }

  @After
  public void closeEditor()
  {
    // e8 calls this itself before reopening, so at that point the @After call closes the reopened
    // editor.
    EditorManager.getEditorManager().closeEditor(_editor);
  }

  /** File > Open of the file, the logger tree expanded. */
  private void open() throws Exception
  {
    // The cast assumes the host picks the logging editor for a file with this name and content,
    // which e1 also checks through the node type.
    _editor = (ADFLoggingEditor)Ide.getMainWindow().openURL(_file.toURI().toString());
    _table = find(_editor.getGUI(), LoggerTreeTable.class, null);
    _model = _editor.getCurrentXmlGui().getGuiContext().getModel();
    // getRowCount is re-read on each pass, so rows revealed by expanding row i are reached later
    // in the same loop and every level ends up open. row() can only find loggers whose rows are
    // visible.
    edt(() -> { for (int i = 0; i < _table.getTree().getRowCount(); i++) _table.getTree().expandRow(i); return null; });
  }

  /**
   * Checks the bottom page tab, the header, the help hint, the column titles and how loggers are
   * nested by name.
   */
  @Test
  public void e1OpenShowsLoggerTree() throws Exception
  {
    assertTrue(_editor.getContext().getNode() instanceof ADFLoggingNode);
    JTabbedPane pages = find(Ide.getMainWindow().getEditorArea(), JTabbedPane.class,
                             t -> t.getTabPlacement() == JTabbedPane.BOTTOM);
    assertEquals(LogConfigArb.getString(6), pages.getTitleAt(0));
    assertEquals(LogConfigArb.getString(2),
                 find(_editor.getGUI(), HeaderPanel.class, null).getHeader().getText());
    assertTrue(find(_editor.getGUI(), RichHintLabel.class, null).getText().contains("configuringloggings"));
    for (int c = 0; c < 3; c++)
      assertEquals(LogConfigArb.getString(51 + c), _table.getColumnName(c));
    assertEquals("Root Logger (default)", data(_table.getValueAt(0, 0)).getDisplayName());
    assertEquals("oracle.adf", data(node("oracle.adf.controller").getParent()).getName());
    assertEquals("oracle", data(node("oracle.adf").getParent()).getName());
    // com.example.app has no ancestor in the file except the root, whose name is the empty string.
    assertEquals("", data(node("com.example.app").getParent()).getName());
    // The root element has no useParentHandlers attribute, yet its third column reads TRUE.
    assertEquals(Boolean.TRUE, _table.getValueAt(0, 2));
    // The handler panel shows the root logger, selected at start.
    HeaderPanel handlers = find(find(_editor.getGUI(), LoggerHandlerPanel.class, null), HeaderPanel.class, null);
    assertEquals(LogConfigArb.format(27, "Root Logger (default)"), handlers.getHeader().getText());
    // Handlers are listed in the order they appear in the file.
    assertEquals(List.of("odl-handler", "console-handler"), handlerRows());
  }

  /**
   * The listener counts attribute change events, so the asserts can tell a real write from no
   * write.
   */
  @Test
  public void e2LevelEditWritesXmlInTransaction() throws Exception
  {
    AtomicInteger changes = new AtomicInteger();
    _model.addModelListener(new XmlModelAdapter()
    {
      public void modelChanged(XmlModelEvent event)
      {
        if (event.isDomAttributeChanged())
          changes.incrementAndGet();
      }
    });
    // Picking the level already shown (INFO for NOTIFICATION:1) leaves the file alone.
    editLevel("oracle", "INFO");
    assertEquals("NOTIFICATION:1", xpath("//logger[@name='oracle']/@level"));
    // No attribute event at all means the editor compared values before starting a write.
    assertEquals(0, changes.get());
    editLevel("oracle", "FINE");
    assertEquals("FINE", xpath("//logger[@name='oracle']/@level"));
    // One edit produces exactly one attribute change.
    assertEquals(1, changes.get());
    assertEquals("FINE", _table.getValueAt(row("oracle"), 1));
  }

  @Test
  public void e2LevelEditThatIsNotWrittenKeepsTheShownLevel() throws Exception
  {
    // The model refuses a second transaction while one is open, so the write fails.
    edt(() -> { _model.startTransaction("open"); return null; });
    // The write attempted inside this edit hits the transaction that is already open.
    editLevel("oracle", "FINE");
    assertEquals("NOTIFICATION:1", xpath("//logger[@name='oracle']/@level"));
    // The table shows INFO, the displayed form of NOTIFICATION:1, and not the FINE that was
    // picked.
    assertEquals("INFO", _table.getValueAt(row("oracle"), 1));
  }

  /**
   * The two-item combo box is taken to be the ODL/Java switch; find returns the first one found,
   * so another two-item combo earlier in the tree would be picked instead. In Java mode the stored
   * NOTIFICATION:1 is shown as INFO and the choices end at FINEST. In ODL mode the raw value is
   * shown and the choices end at TRACE:32.
   */
  @Test
  public void e3OdlJavaSwitch() throws Exception
  {
    JComboBox choice = find(_editor.getGUI(), JComboBox.class, c -> c.getItemCount() == 2);
    assertEquals(LogConfigArb.getString(10), choice.getSelectedItem());
    assertLevelDisplay("INFO", LogConfigArb.getString(46), "FINEST");
    edt(() -> { choice.setSelectedItem(LogConfigArb.getString(9)); return null; });
    assertLevelDisplay("NOTIFICATION:1", LogConfigArb.getString(39), "TRACE:32");
    edt(() -> { choice.setSelectedItem(LogConfigArb.getString(10)); return null; });
    assertLevelDisplay("INFO", LogConfigArb.getString(46), "FINEST");
  }

  /**
   * OK stays disabled while the name is empty or only blanks. INFO is the preset level, and the
   * new logger lands under oracle.adf, its nearest existing ancestor by name.
   */
  @Test
  public void e4AddPersistentLogger() throws Exception
  {
    JEWTDialog dialog = openAddDialog();
    AddLoggerPanel panel = (AddLoggerPanel)dialog.getContent();
    assertFalse(dialog.isOKButtonEnabled());
    edt(() -> { panel.getLoggerField().setText("  "); return null; });
    assertFalse(dialog.isOKButtonEnabled());
    edt(() -> { panel.getLoggerField().setText("oracle.adf.faces"); return null; });
    assertTrue(dialog.isOKButtonEnabled());
    assertEquals("INFO", panel.getLogLevel());
    closeDialog(dialog, "OK");
    assertEquals("INFO", xpath("//logger[@name='oracle.adf.faces']/@level"));
    assertEquals("oracle.adf", data(node("oracle.adf.faces").getParent()).getName());
  }

  /**
   * The browse dialog is modal, so it is opened with invokeLater, and waitForDialog then picks the
   * showing dialog whose content is not the add panel. The package of LoggerData is used because
   * it is known to exist on the class path. Cancelling the add dialog after browsing must leave
   * the XML untouched.
   */
  @Test
  public void e5BrowsePackages() throws Exception
  {
    JEWTDialog dialog = openAddDialog();
    AddLoggerPanel panel = (AddLoggerPanel)dialog.getContent();
    JButton browse = find(panel, JButton.class, b -> LogConfigArb.getString(30).equals(b.getToolTipText()));
    SwingUtilities.invokeLater(browse::doClick);
    JEWTDialog browser = waitForDialog(d -> !(d.getContent() instanceof AddLoggerPanel));
    String pkg = LoggerData.class.getPackage().getName();
    edt(() -> {
      find(browser, JTextField.class, null).setText(pkg);
      find(browser, JList.class, null).setSelectedValue(pkg, false);
      return null;
    });
    closeDialog(browser, "OK");
    assertEquals(pkg, edt(() -> panel.getLoggerField().getText()));
    closeDialog(dialog, "Cancel");
    assertNull(xpath("//logger[@name='" + pkg + "']/@name"));
  }

  /**
   * The delete button is identified by its action's tooltip text. It is enabled once a logger is
   * selected, and it removes both the XML element and the tree node while leaving other loggers in
   * place.
   */
  @Test
  public void e6DeletePersistentLogger() throws Exception
  {
    select("com.example.app");
    ToolButton delete = find(find(_editor.getGUI(), LoggerTablePanel.class, null), ToolButton.class,
                             b -> LogConfigArb.getString(19).equals(b.getAction().getValue(Action.SHORT_DESCRIPTION)));
    assertTrue(delete.isEnabled());
    edt(() -> { delete.doClick(); return null; });
    assertNull(xpath("//logger[@name='com.example.app']/@name"));
    assertNull(node("com.example.app"));
    assertNotNull(node("oracle"));
  }

  @Test
  public void addAndDeleteRegroupTree() throws Exception
  {
    // A new logger takes its existing descendants under it; a deleted one hands them to its parent.
    JEWTDialog dialog = openAddDialog();
    edt(() -> { ((AddLoggerPanel)dialog.getContent()).getLoggerField().setText("com.example"); return null; });
    closeDialog(dialog, "OK");
    // com.example is placed between the root and com.example.app.
    assertEquals("com.example", data(node("com.example.app").getParent()).getName());
    assertEquals("", data(node("com.example").getParent()).getName());
    select("oracle.adf");
    ToolButton delete = find(find(_editor.getGUI(), LoggerTablePanel.class, null), ToolButton.class,
                             b -> LogConfigArb.getString(19).equals(b.getAction().getValue(Action.SHORT_DESCRIPTION)));
    edt(() -> { delete.doClick(); return null; });
    assertNull(node("oracle.adf"));
    // After oracle.adf is deleted, its child moves up to oracle and keeps its own level in the
    // XML.
    assertEquals("oracle", data(node("oracle.adf.controller").getParent()).getName());
    assertEquals("TRACE:1", xpath("//logger[@name='oracle.adf.controller']/@level"));
  }

  /**
   * oracle has no useParentHandlers attribute and shows the box ticked, while
   * oracle.adf.controller sets it to false. The add menu offers every declared handler in file
   * order, including one the logger already references. Chosen handlers are appended after the
   * existing ones, and removing the first reference moves the remaining one into first place.
   */
  @Test
  public void e7HandlerReferences() throws Exception
  {
    LoggerHandlerPanel panel = find(_editor.getGUI(), LoggerHandlerPanel.class, null);
    JCheckBox useParent = find(panel, JCheckBox.class, null);
    select("oracle");
    assertTrue(useParent.isSelected());
    select("oracle.adf.controller");
    assertEquals(List.of("adf-handler"), handlerRows());
    assertFalse(useParent.isSelected());

    MenuToolButton add = find(panel, MenuToolButton.class, null);
    List<String> offered = edt(() -> {
      // The header panel is expanded and the GUI validated before the add button is clicked.
      find(panel, HeaderPanel.class, null).getHeader().setExpanded(true);
      _editor.getGUI().validate();
      add.doClick();
      List<String> names = new ArrayList<>();
      for (Component c : add.getPopupMenu().getComponents())
        names.add(((JMenuItem)c).getText());
      ((JMenuItem)add.getPopupMenu().getComponent(1)).doClick();
      add.getPopupMenu().setVisible(false);
      return names;
    });
    assertEquals(List.of("console-handler", "odl-handler", "adf-handler"), offered);
    assertEquals(List.of("adf-handler", "odl-handler"), handlerRows());
    assertEquals("odl-handler", xpath("//logger[@name='oracle.adf.controller']/handler[2]/@name"));

    // The remove button is the first ToolButton in the panel that is not the add menu button.
    ToolButton remove = find(panel, ToolButton.class, b -> !(b instanceof MenuToolButton));
    edt(() -> {
      // Row 0 is adf-handler, so odl-handler becomes the only reference left.
      find(panel, JTable.class, null).setRowSelectionInterval(0, 0);
      remove.doClick();
      return null;
    });
    assertEquals(List.of("odl-handler"), handlerRows());
    assertEquals("odl-handler", xpath("//logger[@name='oracle.adf.controller']/handler[1]/@name"));
    assertNull(xpath("//logger[@name='oracle.adf.controller']/handler[2]/@name"));
  }

  /**
   * Saving writes the edit through to disk and keeps the XML comment and the root's two handler
   * references. Reopening then reads the file from disk rather than reusing the model still in
   * memory.
   */
  @Test
  public void e8SaveWritesFile() throws Exception
  {
    editLevel("com.example.app", "FINEST");
    edt(() -> { Ide.getMainWindow().saveActiveEditor(); return null; });
    String saved = new String(Files.readAllBytes(_file.toPath()), StandardCharsets.UTF_8);
    assertTrue(saved.contains("<!-- demo configuration -->"));
    Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(_file);
    assertEquals("FINEST", XPathFactory.newInstance().newXPath()
                 .evaluate("//logger[@name='com.example.app']/@level", doc));
    assertEquals(2.0, XPathFactory.newInstance().newXPath()
                 .evaluate("count(//logger[@name='']/handler)", doc, XPathConstants.NUMBER));
    closeEditor();
    open();
    assertEquals("FINEST", _table.getValueAt(row("com.example.app"), 1));
  }

  /**
   * Help is reached three ways: the editor toolbar button, the link in the hint label, and the
   * host's context-help command routed to the editor's controller. goTo("index") before each check
   * ensures the topic seen afterwards was set by that path.
   */
  @Test
  public void e9HelpTopic() throws Exception
  {
    String topic = ADFLoggingConstants.ADFLOGGING_EDITOR_HELP_URL;
    HelpSystem help = HelpSystem.getHelpSystem();
    help.goTo("index");
    edt(() -> { find(_editor.getToolbar(), JButton.class, null).doClick(); return null; });
    assertEquals(topic, help.getCurrentTopic());

    help.goTo("index");
    RichHintLabel descr = find(_editor.getGUI(), RichHintLabel.class, null);
    edt(() -> { descr.fireHyperlinkUpdate(new HyperlinkEvent(descr, HyperlinkEvent.EventType.ACTIVATED,
                                                              null, "http:configuringloggings")); return null; });
    assertEquals(topic, help.getCurrentTopic());

    // The host's context help asks the controller registered for the logging editor.
    help.goTo("index");
    Controller controller = null;
    // Keeps the last ADFLoggingController among the editor's controllers. It stays null if there
    // is none, and the asserts below would then fail with an exception.
    for (Controller c : EditorManager.getEditorManager().getControllers(_editor))
      controller = c instanceof ADFLoggingController ? c : controller;
    IdeAction action = IdeAction.get(IdeMainWindow.CONTEXT_HELP_CMD_ID);
    // Copied into a local that is not reassigned, so the lambdas may capture it.
    Controller answering = controller;
    assertTrue(edt(() -> answering.handleEvent(action, Ide.getContext())));
    assertEquals(topic, help.getCurrentTopic());
    assertSame(_editor.getCurrentXmlGui(), edt(() -> ((ADFLoggingController)answering).getXmlGuiIfActive(Ide.getContext())));
    // With an empty Context the controller does not handle the command.
    assertFalse(answering.handleEvent(action, new Context()));
  }

  /**
   * Checks three views of the oracle row's level: the stored value, the rendered label text and
   * the cell editor's choices. The edit is cancelled, so nothing is written.
   */
  private void assertLevelDisplay(String value, String text, String lastChoice) throws Exception
  {
    int row = row("oracle");
    assertEquals(value, _table.getValueAt(row, 1));
    assertEquals(text, edt(() -> ((JLabel)_table.prepareRenderer(_table.getCellRenderer(row, 1), row, 1)).getText()));
    JComboBox editor = edt(() -> {
      _table.editCellAt(row, 1);
      JComboBox cb = (JComboBox)_table.getEditorComponent();
      _table.getCellEditor().cancelCellEditing();
      return cb;
    });
    assertEquals(value, editor.getSelectedItem());
    assertEquals(lastChoice, editor.getItemAt(editor.getItemCount() - 1));
  }

  /**
   * Selecting an item in the combo may already end the edit. JTable returns a null cell editor
   * when no edit is in progress, so stopCellEditing is called only while still editing.
   */
  private void editLevel(String logger, String level) throws Exception
  {
    int row = row(logger);
    edt(() -> {
      _table.editCellAt(row, 1);
      ((JComboBox)_table.getEditorComponent()).setSelectedItem(level);
      if (_table.isEditing())
        _table.getCellEditor().stopCellEditing();
      return null;
    });
  }

  /**
   * The add button is found by its tooltip. It is clicked via invokeLater because the dialog it
   * opens is modal and would block edt until closed.
   */
  private JEWTDialog openAddDialog() throws Exception
  {
    ToolButton add = find(find(_editor.getGUI(), LoggerTablePanel.class, null), ToolButton.class,
                          b -> LogConfigArb.getString(15).equals(b.getAction().getValue(Action.SHORT_DESCRIPTION)));
    SwingUtilities.invokeLater(add::doClick);
    return waitForDialog(d -> d.getContent() instanceof AddLoggerPanel);
  }

  /**
   * Polls all windows up to 100 times, 100 ms apart, for about 10 seconds in all. The first
   * showing JEWTDialog that passes the test is returned, otherwise an AssertionError is thrown.
   */
  private static JEWTDialog waitForDialog(java.util.function.Predicate<JEWTDialog> test) throws Exception
  {
    for (int i = 0; i < 100; i++)
    {
      for (Window w : Window.getWindows())
        if (w instanceof JEWTDialog && w.isShowing() && test.test((JEWTDialog)w))
          return (JEWTDialog)w;
      Thread.sleep(100);
    }
    throw new AssertionError("no dialog");
  }

  /**
   * Clicks the button with the given text, then waits up to 5 seconds for the dialog to hide. The
   * final empty edt call lets events already queued on the event thread run, so the caller's
   * asserts see their effects.
   */
  private static void closeDialog(JEWTDialog dialog, String button) throws Exception
  {
    edt(() -> { find(dialog, JButton.class, b -> button.equals(b.getText())).doClick(); return null; });
    for (int i = 0; i < 50 && dialog.isShowing(); i++)
      Thread.sleep(100);
    edt(() -> null);
  }

  /**
   * Both the tree selection and the table row selection are set, so the panels that follow the
   * selection see the same logger.
   */
  private void select(String logger) throws Exception
  {
    int row = row(logger);
    edt(() -> { _table.getTree().setSelectionRow(row); _table.setRowSelectionInterval(row, row); return null; });
  }

  /**
   * Returns the handler names in column 0 of the handler panel's table, top to bottom.
   */
  private List<String> handlerRows() throws Exception
  {
    JTable handlers = find(find(_editor.getGUI(), LoggerHandlerPanel.class, null), JTable.class, null);
    return edt(() -> {
      List<String> rows = new ArrayList<>();
      for (int i = 0; i < handlers.getRowCount(); i++)
        rows.add((String)handlers.getValueAt(i, 0));
      return rows;
    });
  }

  /**
   * The document is read under the model's read lock, released even when the XPath fails. The
   * result is the first matching node's value, or null when nothing matches, which the tests use
   * to check that an element is gone.
   */
  private String xpath(String path) throws Exception
  {
    _model.acquireReadLock();
    try
    {
      Object attr = XPathFactory.newInstance().newXPath().evaluate(path, _model.getDocument(), XPathConstants.NODE);
      return attr == null ? null : ((org.w3c.dom.Node)attr).getNodeValue();
    }
    finally
    {
      _model.releaseReadLock();
    }
  }

  /**
   * Only visible rows are searched, so the logger's ancestors must be expanded. A missing logger
   * fails the test rather than returning -1.
   */
  private int row(String logger) throws Exception
  {
    return edt(() -> {
      for (int i = 0; i < _table.getRowCount(); i++)
        if (logger.equals(data(_table.getValueAt(i, 0)).getName()))
          return i;
      throw new AssertionError("no row " + logger);
    });
  }

  /**
   * Walks the whole tree breadth-first from the root node in row 0, so collapsed nodes are found
   * too. Returns null when no node has that name.
   */
  private DefaultMutableTreeNode node(String logger) throws Exception
  {
    return edt(() -> {
      Enumeration e = ((DefaultMutableTreeNode)_table.getValueAt(0, 0)).breadthFirstEnumeration();
      while (e.hasMoreElements())
      {
        DefaultMutableTreeNode n = (DefaultMutableTreeNode)e.nextElement();
        if (logger.equals(data(n).getName()))
          return n;
      }
      return null;
    });
  }

  private static LoggerData data(Object node)
  {
    return (LoggerData)((DefaultMutableTreeNode)node).getUserObject();
  }

  /**
   * Depth-first in pre-order, testing the root itself first. A null test accepts any component of
   * the type. Returns the first match, or null. Only components inside the given container are
   * searched.
   */
  private static <T> T find(Component root, Class<T> type, java.util.function.Predicate<T> test)
  {
    if (type.isInstance(root) && (test == null || test.test(type.cast(root))))
      return type.cast(root);
    if (root instanceof Container)
      for (Component c : ((Container)root).getComponents())
      {
        T found = find(c, type, test);
        if (found != null)
          return found;
      }
    return null;
  }

  /**
   * Must not be called on the event thread, where invokeAndWait throws an Error. Any Throwable
   * from the call, assertion failures included, is caught on the event thread and rethrown here
   * unchanged rather than wrapped in an InvocationTargetException.
   */
  private static <T> T edt(Callable<T> call) throws Exception
  {
    AtomicReference<T> result = new AtomicReference<>();
    AtomicReference<Throwable> error = new AtomicReference<>();
    SwingUtilities.invokeAndWait(() -> {
      try
      {
        result.set(call.call());
      }
      catch (Throwable e)
      {
        error.set(e);
      }
    });
    if (error.get() instanceof Exception)
      throw (Exception)error.get();
    if (error.get() != null)
      throw (Error)error.get();
    return result.get();
  }
}
