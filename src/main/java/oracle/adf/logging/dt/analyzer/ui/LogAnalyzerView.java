/*
 * Hosts the log analyzer panel as an IDE editor. getGUI creates an ODLAnalyzerPanel from the
 * context's LogAnalyzerNode and attaches a popup mouse handler. When the accelerator context is
 * registered, it also installs that context's key map and listens for key map changes. close
 * undoes those registrations and drops the panel, so the next getGUI builds a new one. The toolbar
 * comes from the panel, and a context menu is offered only while a LogAnalyzerTable has keyboard
 * focus.
 */
package oracle.adf.logging.dt.analyzer.ui;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ActionMap;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import oracle.adf.logging.dt.analyzer.nodes.LogAnalyzerNode;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controls.Toolbar;
import oracle.ide.editor.Editor;
import oracle.ide.help.HelpInfo;
import oracle.ide.keyboard.KeyStrokeContext;
import oracle.ide.keyboard.KeyStrokeContextRegistry;
import oracle.ide.keyboard.KeyStrokeOptions;
import oracle.ide.keyboard.MultiInputMap;
import oracle.ide.keyboard.MultiMapAdapter;
import oracle.ide.model.Element;
import oracle.ide.model.UpdateMessage;

/**
 * View for log analyzer query results.
 */
public class LogAnalyzerView extends Editor {

    /** The file name of the file that contains key stroke mapping information. */
    public static final String ACCELERATOR_FILE_KEY =
        "oracle/adf/logging/dt/analyzer/ui/accelerators.xml";

    /** Anchor for the help topic when this view is shown */
    private static final HelpInfo LOG_ANALYZER_HELP_INFO =
        new HelpInfo("f1_loganalyzer_html");

    /**
     * Created on the first getGUI call and set back to null by close.
     */
    private ODLAnalyzerPanel _gui;

    /**
     * Created once on first use, so the same object is both added and removed as a listener.
     */
    private MouseAdapter _mouseClickHandler;

    /**
     * Created once on first use, so the same object is registered with the key stroke options and
     * later removed from them.
     */
    private ChangeListener _keyMapListener;

    public Component getGUI() {
        if (_gui == null) {
            Context context = getContext();
            // The context node must be a LogAnalyzerNode, or the cast throws ClassCastException.
            final LogAnalyzerNode logAnalyzerNode =(LogAnalyzerNode)context.getNode();
            // The current-console flag sets the panel's mode and, further down, decides whether
            // the ADF request result is shown at once.
            final boolean isCurrentConsole = logAnalyzerNode.getCurrentConsole();
            _gui = new ODLAnalyzerPanel(isCurrentConsole);
            // close removes this handler again.
            _gui.addMouseListener(getMouseClickHandler());

            final KeyStrokeContextRegistry ksReg =
                Ide.getKeyStrokeContextRegistry();
            final KeyStrokeContext ksContext =
                ksReg.getContext(ACCELERATOR_FILE_KEY);
            if (ksContext != null) {
                // Install the log analyzer key strokes and keep them
                // up to date when the key map changes.
                final KeyStrokeOptions ksOptions =
                    Ide.getSettings().getKeyStrokeOptions();
                ksOptions.addChangeListener(getKeyMapListener());
                
                final MultiInputMap inputMap =
                    MultiMapAdapter.getLocalMap(ksOptions, ksContext);
                // This input map applies while any descendant has focus, so the shortcuts work
                // wherever focus sits inside the panel.
                _gui.setInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, inputMap);
                // The IDE-wide action map resolves the installed key bindings to IDE actions.
                final ActionMap actionMap = Ide.getIdeActionMap();
                _gui.setActionMap(actionMap);
                _gui.keyStrokesChanged();
            }
            
            if(isCurrentConsole){
                _gui.getADFRequestPanel().showResult();
            }
        }
        return _gui;
    }

    /**
     * Removes the key map listener before the panel is dropped. Otherwise a later key map change
     * would call getGUI and build a panel for a closed view.
     */
    public void close() {
        KeyStrokeOptions kso = Ide.getSettings().getKeyStrokeOptions();
        if(kso != null) {
          kso.removeChangeListener(getKeyMapListener());
        }
        if (_gui != null) {
            _gui.removeMouseListener(getMouseClickHandler());
            _gui.close();
            // Clearing the field lets a later getGUI build a fresh panel.
            _gui = null;
        }
        super.close();
    }

     public void open() { 
     } 
     
     public void update(final Object observed, final UpdateMessage change) {
     }
    
    public Object getEditorAttribute(final String attribute) {
        // Keys are matched with ==, that is by identity, which matches interned string constants.
        // The host is told not to scroll the panel, with both scroll bars off.
        if ("scrollable" == attribute) {
            return Boolean.FALSE;
        }
        if ("horizontal_scrollbar_policy" == attribute) {
            return new Integer(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        }
        if ("vertical_scrollbar_policy" == attribute) {
            return new Integer(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
        }
        return super.getEditorAttribute(attribute);
    }
    
      private MouseAdapter getMouseClickHandler() {
        if (_mouseClickHandler == null) {
            _mouseClickHandler = new MouseClickHandler();
        }

        return _mouseClickHandler;
    }

    private ODLAnalyzerPanel getLogAnalyzerPanel() {
        // Goes through getGUI, so calling it creates the panel if none exists yet.
        return (ODLAnalyzerPanel)getGUI();
    }

    private ChangeListener getKeyMapListener() {
        if (_keyMapListener == null) {
            _keyMapListener = new KeyMapListener();
        }

        return _keyMapListener;
    }

    /**
     * Returns the editor toolbar.
     *
     * @return the toolbar
     */
    public Toolbar getToolbar() {
        // Asking for the toolbar builds the panel if it is not built yet.
        return getLogAnalyzerPanel().getViewToolbar();
    }
        
     public HelpInfo getHelpInfo() {
        return LOG_ANALYZER_HELP_INFO;
    }
    
    /**
     * Returns the context menu if the table has focus.
     * @return the context menu if the table in  view has focus
     */
    public ContextMenu getContextMenu() {
        // Returns the menu only while a LogAnalyzerTable owns keyboard focus and null elsewhere,
        // and maybePopup treats null as meaning no menu.
        Component owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
        if (owner instanceof LogAnalyzerTable) {
            return super.getContextMenu();
        }
        else
            return null;
    }
    
    
    private class MouseClickHandler extends MouseAdapter {
        public void mouseReleased(final MouseEvent mouseEvent) {
            maybePopup(mouseEvent);
        }

        public void mousePressed(final MouseEvent mouseEvent) {
            maybePopup(mouseEvent);
        }

        /**
         * Both press and release are checked because platforms differ in which of the two is the
         * popup trigger.
         */
        private void maybePopup(final MouseEvent mouseEvent) {
            if (mouseEvent.isPopupTrigger()) {
                final ContextMenu contextMenu = getContextMenu();
                if (contextMenu != null) {
                    // Copies the editor context and points its selection and element at the
                    // context node, with the mouse event attached, before showing the menu.
                    final Context context = new Context(getContext());
                    final Element element = context.getNode();
                    context.setSelection(new Element[] { element });
                    context.setElement(element);
                    context.setEvent(mouseEvent);
                    contextMenu.show(context);
                }
            }
        }
    }

    private class KeyMapListener implements ChangeListener {

        /**
         * Re-reads the accelerator context and the key stroke options on each change, refills the
         * local map from them, applies it to the panel, and then notifies the panel.
         */
        public void stateChanged(final ChangeEvent e) {
            final KeyStrokeContextRegistry kscr =
                Ide.getKeyStrokeContextRegistry();
            final KeyStrokeContext ksc = kscr.getContext(ACCELERATOR_FILE_KEY);
            final KeyStrokeOptions kso = Ide.getSettings().getKeyStrokeOptions();
            final MultiInputMap imap = MultiMapAdapter.getLocalMap(kso, ksc);
            MultiMapAdapter.fillLocalMap(imap, kso, ksc);
            final JComponent component = (JComponent)getGUI();
            component.setInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, imap);
            getLogAnalyzerPanel().keyStrokesChanged();
        }
    }
}
