/*
 * Shows the details of one log message as a two-column grid of captions and read-only text areas,
 * rebuilt from scratch on every call to updateLogMessage. The constructor only installs a white
 * background and a GridBagLayout, so the panel stays empty until the first update. Each update
 * adds fixed rows for user, thread, source class, source method, module, message and detail. It
 * then adds one row per supplemental attribute and one per context-data entry, and ends with a
 * filler that absorbs the spare height.
 */
package oracle.adf.logging.dt.analyzer.ui;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import oracle.adf.logging.dt.analyzer.model.ODLogMessage;
import oracle.adf.logging.dt.analyzer.res.LogAnalyzerArb;
import oracle.javatools.ui.Header;

public class LogMessageDetailPanel extends JPanel
{
    public LogMessageDetailPanel() 
    {
        jbinit();
    }
    
    /**
     * A non-editable JTextArea still lets the user select and copy its text, and with no border it
     * sits flush with the captions like a label.
     */
    private JTextArea createNonEditNoBorderTextArea(String text)
    {
        JTextArea t = new JTextArea(text);
        t.setBorder(null);
        t.setEditable(false);
        return t;
    }
    
    public void updateLogMessage(ODLogMessage logMsg)
    {
        // Every call starts from an empty panel, so rows from the previous message never mix with
        // the new ones.
        this.removeAll();
        if (logMsg == null) {
            // The removed rows must not stay painted.
            this.revalidate();
            this.repaint();
            return;
        }
        JTextArea userText    = createNonEditNoBorderTextArea(logMsg.getUserId());
        JTextArea moduleText  = createNonEditNoBorderTextArea(logMsg.getModuleId());
        JTextArea threadText  = createNonEditNoBorderTextArea(logMsg.getThreadId());
        JTextArea classText   = createNonEditNoBorderTextArea(logMsg.getSourceClass());
        JTextArea methodText  = createNonEditNoBorderTextArea(logMsg.getSourceMethod());
        JTextArea messageText = createNonEditNoBorderTextArea(logMsg.getMessageText());
        JTextArea detailsText = createNonEditNoBorderTextArea(logMsg.getSupplDetail());

        JLabel userLabel = new JLabel(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_LABEL_USER));
        JLabel moduleLabel = new JLabel(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_MESSAGE_DETAILS_MODULE));
        JLabel messageLabel = new JLabel(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_MESSAGE_DETAILS_MESSAGE));
        JLabel detailLabel = new JLabel(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_MESSAGE_DETAILS_DETAIL));
        JLabel threadLabel = new JLabel(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_MESSAGE_DETAILS_THREAD_ID));
        JLabel classLabel = new JLabel(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_MESSAGE_DETAILS_SRC_CLASS));
        JLabel methodLabel = new JLabel(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_MESSAGE_DETAILS_SRC_METHOD));

        Header suppAttrLabel = new Header();
        suppAttrLabel.setText(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_MESSAGE_SUPPLEMENTAL_ATTRIBUTES));

        Header contextDataLabel = new Header();
        contextDataLabel.setText(LogAnalyzerArb.getString(LogAnalyzerArb.ADF_MESSAGE_CONTEXT_DATA));

        
        GridBagConstraints leftHandSide;
        GridBagConstraints rightHandSide;
        // Both constraint objects are reused for every row, which works because GridBagLayout
        // keeps its own copy on each add. With gridy RELATIVE, each component goes just below the
        // previous one in its column, so captions and values stay paired only while they are added
        // strictly alternately, caption first. The caption column has zero weight and keeps its
        // natural width, while the value column (weightx 1.0, HORIZONTAL fill) takes all remaining
        // width.
        leftHandSide = 
                new GridBagConstraints(0, GridBagConstraints.RELATIVE, 1, 1, 0.0, 0.0,
                                   GridBagConstraints.WEST, GridBagConstraints.NONE,
                                   new Insets(0, 5, 5, 6), 3, 0);
        rightHandSide =
                new GridBagConstraints(1, GridBagConstraints.RELATIVE, 1, 1, 1.0, 0.0,
                                   GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                                   new Insets(0, 5, 5, 6), 3, 0);

        add(userLabel, leftHandSide);
        add(userText, rightHandSide);
        
        add(threadLabel, leftHandSide);
        add(threadText, rightHandSide);
        
        add(classLabel, leftHandSide);
        add(classText, rightHandSide);
        
        add(methodLabel, leftHandSide);
        add(methodText, rightHandSide);
        
        add(moduleLabel, leftHandSide);
        add(moduleText, rightHandSide);

        add(messageLabel, leftHandSide);
        add(messageText, rightHandSide);

        add(detailLabel, leftHandSide);
        add(detailsText, rightHandSide);

        // The header spans both columns (gridwidth 2) and is added even when the message has no
        // supplemental attributes.
        add(suppAttrLabel, new GridBagConstraints(0, GridBagConstraints.RELATIVE, 
                       2, 1, 1.0, 0.0, GridBagConstraints.WEST, 
                       GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));

        Iterator<Map.Entry<String, String>> it = logMsg.getSupplementalAttrList().iterator();
        while(it.hasNext())
        {
            Map.Entry<String, String> e = it.next(); 
            String key = e.getKey();
            String value = e.getValue();
            
            JTextArea label = createNonEditNoBorderTextArea(key);
            JTextArea valueLabel = createNonEditNoBorderTextArea(value);
            
            add(label, leftHandSide);
            add(valueLabel, rightHandSide);
        }
        
        Map<String, String> adfContextData = logMsg.getADFContextData();
        // The context-data header appears only when there is at least one entry; for an empty map
        // the loop below adds nothing either.
        if (!adfContextData.isEmpty())
          add(contextDataLabel, new GridBagConstraints(0, GridBagConstraints.RELATIVE, 
                         2, 1, 1.0, 0.0, GridBagConstraints.WEST, 
                         GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
                         
        it = adfContextData.entrySet().iterator();
        while(it.hasNext())
        {
            Map.Entry<String, String> e = it.next(); 
            String key = e.getKey();
            // Values are trimmed, and every backslash followed by the letter n becomes a space, so
            // the text a, backslash, n, b is shown as "a b"; real newline characters are left
            // alone.
            String value = e.getValue().trim();
            value = value.replaceAll("\\\\n", " ");
            
            JTextArea keyText = createNonEditNoBorderTextArea(key);
            JTextArea valueText = createNonEditNoBorderTextArea(value);
            
            add(keyText, leftHandSide);
            add(valueText, rightHandSide);
        }
        
        // Filler that takes up the remaining space below the rows
        JPanel dummyPanel = new JPanel();
        dummyPanel.setBackground(Color.WHITE);
        // With weighty 1.0 and BOTH fill, this filler is the only row that grows vertically, which
        // keeps all rows packed at the top of the panel.
        add(dummyPanel, new GridBagConstraints(0, GridBagConstraints.RELATIVE, 2, 1, 1.0, 1.0, GridBagConstraints.CENTER,
                                              GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
      // Revalidating the new text areas invalidates them and their ancestors, so the newly added
      // rows are laid out before the repaint.
      threadText.revalidate();
      classText.revalidate();
      methodText.revalidate();
      moduleText.revalidate();
      messageText.revalidate();
      detailsText.revalidate();
      this.repaint();
    }

    private void jbinit() 
    {
        setBackground(Color.white);
        this.setLayout(new GridBagLayout());
    }
}
