/*
 * Shows query results as an accordion of drawers, one per ADF request tree, above a detail pane
 * for the selected log message. resultsProcessed rebuilds the view from each ResultModelEvent. It
 * sets the summary header, clears the accordion, and then adds either a new DrawerWindow or a grey
 * read-only notice. Each drawer builds its tree table the first time it is shown. Selecting a row
 * fills the shared detail panel and clears the selections in sibling drawers, and the detail pane
 * hides again only when no drawer still has a selection. Requests that are not complete get a
 * toolbar refresh button that re-reads the log files.
 */
package oracle.adf.logging.dt.analyzer.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.text.SimpleDateFormat;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.LayoutStyle;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.text.JTextComponent;
import javax.swing.tree.TreePath;

import oracle.adf.logging.dt.analyzer.model.LogMessageNode;
import oracle.adf.logging.dt.analyzer.model.LogQuery;
import oracle.adf.logging.dt.analyzer.model.LogTreeBuilder;
import oracle.adf.logging.dt.analyzer.model.LogUtil;
import oracle.adf.logging.dt.analyzer.res.LogAnalyzerArb;
import oracle.ide.controls.ToolButton;
import oracle.ide.controls.Toolbar;
import oracle.ide.docking.DrawerConfig;
import oracle.ide.docking.DrawerWindow;
import oracle.ide.docking.DrawerWindowConfig;
import oracle.ide.view.View;
import oracle.javatools.icons.OracleIcons;

/**
 * Displays results in grouped by ADF Request (request resource path).
 */
public class ByADFRequestResultPanel extends JPanel implements ResultModelListener {

    /**
     * Formats the request timestamp in each drawer title, using the pattern from LogQueryConstant.
     * The field is static, so one formatter instance serves every panel.
     */
    public static final SimpleDateFormat NUMBER_DATE_FORMAT = new SimpleDateFormat(LogQueryConstant.NUMBER_DATE_FORMAT);

    /**
     * One detail panel is shared by all drawers, so the most recent row selection in any drawer
     * decides what it shows.
     */
    private ADFMessageDetailPanel detailPanel;
    /**
     * Stays hidden until the first row selection, and is hidden again once every drawer's
     * selection is empty.
     */
    private JScrollPane detailScroll;
    private JPanel headerPanel;
    private JSplitPane jSplitPane1;
    private JLabel resultsLabel;
    private JLabel summaryLabel;
    /**
     * Always holds a single child at BorderLayout.CENTER: the prompt text, the no-results text, or
     * the current DrawerWindow GUI. Its width also sets the width of each new tree table.
     */
    private JPanel accordionPanel;

    public ByADFRequestResultPanel() {
        initComponents();
        // The detail pane starts hidden, so the accordion fills the split pane until something is
        // selected.
        detailScroll.setVisible(false);
    }

    /**
     * Builds a header (the results label followed by the summary) and a vertical split with the
     * accordion above the details, and stacks the two with GroupLayout.
     */
    private void initComponents() {
        setBorder(BorderFactory.createLineBorder(Color.darkGray));
        
        headerPanel = new JPanel();
        resultsLabel = new JLabel();
        summaryLabel = new JLabel();
         
        accordionPanel = new JPanel();
        accordionPanel.setLayout(new BorderLayout());
        // JSplitPane respects minimum sizes when the divider is dragged, so the accordion cannot
        // be squeezed below 300 by 200.
        accordionPanel.setMinimumSize(new Dimension(300, 200));
        
        detailPanel = new ADFMessageDetailPanel();
        detailScroll = new JScrollPane(detailPanel);
        jSplitPane1 = new JSplitPane(JSplitPane.VERTICAL_SPLIT, accordionPanel, detailScroll);
        jSplitPane1.setDividerSize(3);

        resultsLabel.setText(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_LABEL_RESULTS));

        String prompt = LogAnalyzerArb.getString(LogAnalyzerArb.ADF_REQUEST_TO_BEGIN);
        // Until the first result arrives, the accordion shows a centred prompt instead of drawers.
        accordionPanel.add(createReadOnlyText(prompt), BorderLayout.CENTER);

        GroupLayout headerPanelLayout = new GroupLayout(headerPanel);
        headerPanel.setLayout(headerPanelLayout);
        // The results label is fixed at 54 pixels wide, and the summary label takes all the
        // remaining width.
        headerPanelLayout.setHorizontalGroup(
            headerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(headerPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(resultsLabel, GroupLayout.PREFERRED_SIZE, 54, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(summaryLabel, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE))
        );

        // Both labels share a baseline, and the summary's height is fixed at 17 pixels.
        headerPanelLayout.setVerticalGroup(
            headerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(headerPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addGap(10)
                .addComponent(resultsLabel)
                .addComponent(summaryLabel, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE))
        );

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // The header and the split pane both stretch to full width. Vertically, the header keeps
        // its preferred height and the split pane, preferring 300, takes the rest.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(headerPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jSplitPane1, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
        );

        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(headerPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSplitPane1, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE))
        );
    }
    
    /**
     * Every DrawerWindow this panel creates gets this configuration: a fixed icon plus fixed tab
     * and title strings.
     */
    private DrawerWindowConfig drawerWindowConfig(){
        DrawerWindowConfig config = new DrawerWindowConfig();
        config.icon(OracleIcons.getIcon("resourcepalette.png"));
        config.tabName("TAB_NAME");
        config.titleName("TITLE");
        return config;
    }
    
      /**
     * Create a tool button without caption, but with icon and a tool tip that
     * is displayed if the user hovers the mouse pointer over this button for a
     * slightly larger period of time
     *
     * @param icon
     *            the icon (may not be null).
     * @param tooltip
     *            the tool tip if the user hovers over the button for a long time
     * @param al
     *            the listener that is called, when somebody clicks the button
     *            (may not be null)
     * @return the button that was created.
     */
    private JButton createButtonForIcon(Icon icon, String tooltip, final ActionListener al) {
        // The wrapping action has an empty name, so the button shows only its icon, and each click
        // is forwarded to the given listener.
        JButton button = new ToolButton(new AbstractAction("", icon) {

            public void actionPerformed(ActionEvent e) {
                al.actionPerformed(e);
            }
        });
        // The preferred size equals the icon's size, and with no border the button ends up exactly
        // icon-sized.
        button.setPreferredSize(new Dimension(icon.getIconWidth(), icon.getIconHeight()));
        button.setBorder(null);
        button.setOpaque(false);
        button.setToolTipText(tooltip);
        button.setFocusable(true);
        return button;
    }
    
    /**
     * Builds one drawer per request tree, in array order, and expands the first one. The views
     * array is filled before any drawer GUI exists, so each drawer's callbacks can reach all of
     * its siblings. A null trees array gives a window with no drawers, and logFiles is only passed
     * on to each view for refresh.
     */
    public DrawerWindow createDrawerWindow(final LogMessageNode[] trees, final String[] logFiles) {
        final View v = new View() {

            @Override
            public Component getGUI() {
                // The window's own view supplies an empty panel; the content lives in the drawers
                // added below.
                return new JPanel();
            }
        };

        final DrawerWindow dw = new DrawerWindow("TESTING", v, drawerWindowConfig());

        if (trees != null) {

            final ADFRequestView[] views = new ADFRequestView[trees.length];

            for (int i = 0; i < trees.length; i++) {
                final LogMessageNode request = trees[i];

                // This anonymous subclass supplies the two callbacks that need the sibling array
                // and the shared detail pane.
                views[i] = new ADFRequestView(i, request, logFiles) {

                    // Runs after a row is selected in this drawer. It leaves only one drawer with
                    // a selection, so the detail panel matches that selection.
                    protected void clearOtherSelection() {
                        for (ADFRequestView other : views) {
                            if (other != this) {
                                other.clearSelection();
                            }
                        }
                    }

                    // Runs when this drawer's selection becomes empty. If any drawer still reports
                    // a selection, the pane stays visible. For example, with a row selected in
                    // drawer 2, clearing drawer 1 keeps the details shown.
                    protected void hideDetails() {
                        if (detailScroll.isVisible()) {
                            for (ADFRequestView view : views) {
                                if (view.hasSelection()) {
                                    return;
                                }
                            }

                            detailScroll.setVisible(false);
                        }
                    }
                };

                final DrawerConfig config = createDrawerPanelConfig(request);
                dw.addDrawer(views[i], config);
            }

            // Expands a drawer only when the array had at least one tree.
            if (views.length > 0) {
                dw.expand(views[0]);
            }
        }

        return dw;
    }
    
     /**
      * Drawer content for one request. It builds its table and toolbar on first use and leaves
      * behaviour that spans drawers to the two abstract callbacks.
      */
     private abstract class ADFRequestView extends View {

        private JScrollPane gui;
        private Toolbar toolbar;
        private final String[] logFiles;
        private final LogMessageNode request;
        private ADFRequestLogTreeTable table;

        public ADFRequestView(int id, LogMessageNode request, String[] logFiles) {
            // The drawer index becomes the view id, so ids are unique within one window.
            super(String.valueOf(id));
            this.request = request;
            this.logFiles = logFiles;
        }

        public Toolbar getToolbar() {
            // Created once. Only requests that are not complete get a refresh button; complete
            // requests get an empty toolbar.
            if (toolbar == null) {
                toolbar = new Toolbar();
                if (!request.isComplete()) {
                    toolbar.add(createButtonForIcon(OracleIcons.getIcon("refresh.png"), "Refresh", new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            // The redraw happens only when refresh returns true; table and gui are
                            // the ones assigned in getGUI.
                            if (LogUtil.refreshADFMessageNode(request, logFiles)) {
                                // The request's children were replaced: tree and table re-read them.
                                table.updateUI();
                                // Validate and repaint let the scroll pane pick up the table's new
                                // size and contents.
                                gui.validate();
                                gui.repaint();
                            }
                        }
                    }));
                }
            }

            return toolbar;
        }

        public JComponent getGUI() {
            if (gui == null) {
                // Built on the first call. The table takes the accordion's width at the moment
                // this drawer is first shown.
                table = new ADFRequestLogTreeTable(request, accordionPanel.getSize().width);
                table.getTree().addTreeSelectionListener(new TreeSelectionListener() {

                    public void valueChanged(TreeSelectionEvent e) {
                        // The lead path is null when the selection was cleared, and that case goes
                        // to hideDetails.
                        TreePath tp = e.getNewLeadSelectionPath();
                        if (tp != null) {
                            LogMessageNode msgData = (LogMessageNode) tp.getLastPathComponent();
                            detailPanel.scrollRectToVisible(detailPanel.getBounds());
                            detailPanel.updateLogMessage(msgData);
                            // The divider is positioned only when the pane first appears, giving
                            // the accordion 80% of the height; later selections keep wherever the
                            // user has dragged it.
                            if (!detailScroll.isVisible()) {
                                detailScroll.setVisible(true);
                                jSplitPane1.setDividerLocation(.8);
                            }
                            // This runs after the detail update, so when the other drawers are
                            // deselected and call hideDetails, this drawer still has its selection
                            // and the pane stays.
                            clearOtherSelection();
                        } else {
                            hideDetails();
                        }
                    }
                });

                gui = new JScrollPane(table);

                // Re-lays out the table when its drawer resizes with the accordion, so its columns
                // follow the new width. Added once, to this drawer's own pane, so drawers of earlier
                // results are not kept by the accordion.
                gui.addComponentListener(new ComponentListener() {

                    public void componentResized(ComponentEvent e) {
                        table.doLayout();
                    }

                    public void componentMoved(ComponentEvent e) {
                    }

                    public void componentShown(ComponentEvent e) {
                    }

                    public void componentHidden(ComponentEvent e) {
                    }
                });
            }

            // Applied on every call once the pane exists: the table fits the drawer's width
            // instead of scrolling sideways.
            gui.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

            return gui;
        }

        public void clearSelection() {
            // Does nothing before getGUI has run, because there is no table yet.
            if (table != null) {
                table.getSelectionModel().clearSelection();
            }
        }

        public boolean hasSelection() {
            if (table != null) {
                return !table.getSelectionModel().isSelectionEmpty();
            }

            // A drawer that has never been opened counts as having no selection.
            return false;
        }

        protected abstract void clearOtherSelection();

        protected abstract void hideDetails();
    }

     /**
      * The title is the label, then the timestamp, then the request path starting from its first
      * '/'. For example, "srv/app/page" gives "/app/page". A path without '/' is shown whole.
      */
     private DrawerConfig createDrawerPanelConfig(final LogMessageNode request) {
        String title = LogAnalyzerArb.getString(LogAnalyzerArb.ADF_WEB_REQUEST);
        if (request.getLogMessage() != null) {
            // With no log message, the title is the label alone. Otherwise the formatted timestamp
            // follows, ended by a period.
            title += ("  " + NUMBER_DATE_FORMAT.format(request.getLogMessage().getTimestamp()) + ".");

            String path = request.getLogMessage().getADFRequestPath();
            if (path != null) {
                path = path.substring(Math.max(path.indexOf('/'), 0));
                title += ("  " + path);
            }
        }

        return new DrawerConfig(title);
    }
     
    /**
     * Fills the summary message with three values in this order: total requests seen, the number
     * of request trees, and the current time.
     */
    private void updateResultSummaryHeader(final LogTreeBuilder result) {
        final String timestamp = LogUtil.getCurrentTimeString();
        final LogMessageNode[] trees = result.getLogTrees();

        final Object[] args = new Object[] { result.getTotalRequestSeen(), trees.length, timestamp };
        final String summary = LogAnalyzerArb.format(LogAnalyzerArb.ADF_REQUEST_RESULT_SUMMARY, args);

        summaryLabel.setText(summary);
    }
    
    /**
     * Each event replaces the whole accordion, discarding the previous result's drawers and their
     * selections.
     */
    public void resultsProcessed(ResultModelEvent event) {
        LogTreeBuilder result = event.getResultsAsADFRequest();

        updateResultSummaryHeader(result);

        //Update result records list box.
        accordionPanel.removeAll();
        
        // An empty tree array shows the no-results notice instead of a DrawerWindow with no
        // drawers.
        if (result.getLogTrees().length > 0) {
            DrawerWindow dw = createDrawerWindow(result.getLogTrees(), event.getLogFiles());
            Component gui = dw.getGUI();
            accordionPanel.add(gui, BorderLayout.CENTER);
        } else {
            String noResults = LogAnalyzerArb.getString(LogAnalyzerArb.ADF_REQUEST_NO_RESULTS);
            accordionPanel.add(createReadOnlyText(noResults), BorderLayout.CENTER);
        }

        // Revalidate lays out the new contents; repaint is needed after removeAll so the old
        // drawers disappear from screen.
        accordionPanel.revalidate();
        accordionPanel.repaint();
    }

    public void allResultsProcessed() {
        // Called after all results are processed; it passes COMPLETED to setQueryStatus.
        setQueryStatus(LogQuery.Status.COMPLETED);
    }
    
    private void setQueryStatus(LogQuery.Status currentStatus) {
    }
    
    /**
     * A non-editable HTML pane that centres the message in silver below a blank paragraph. The
     * prompt is inserted into the HTML as it is, so any markup in it is rendered.
     */
    private JTextComponent createReadOnlyText(final String prompt) {
        final JEditorPane text = new JEditorPane();
        text.setEditable(false);
        text.setContentType("text/html");
        text.setText("<html>" + "<body text='silver'>" + "<div align='center'>" + "<p><br/></p>" + "<p>" + prompt + "</p>"
                + "</div>" + "</body>" + "</html>");
        return text;
    }
}
