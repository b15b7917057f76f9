/*
 * Shows the detailed key/value data of one log message as a white two-column grid under a header.
 * The constructor's call to jbinit installs the GridBagLayout that the constraints in
 * updateLogMessage depend on. Each update discards all children and rebuilds the grid from
 * scratch.
 */
package oracle.adf.logging.dt.analyzer.ui;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JTextArea;

import oracle.adf.logging.dt.analyzer.model.LogMessageNode;
import oracle.adf.logging.dt.analyzer.res.LogAnalyzerArb;
import oracle.javatools.ui.Header;

public class ADFMessageDetailPanel extends JPanel {
  public ADFMessageDetailPanel() {
    super();
    jbinit();
  }

  public void updateLogMessage(LogMessageNode msgData) {
    removeAll();
    
  
    final Header suppAttrLabel = new Header();
    suppAttrLabel.setText(LogAnalyzerArb.getString(LogAnalyzerArb.ADF_MESSAGE_DATA_DETAILS));
    add(suppAttrLabel,new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0,
			       GridBagConstraints.WEST, GridBagConstraints.NONE,
				     new Insets(0, 0, 0, 0), 0, 0));
    int index = 1;
    // Rows start at 1, beneath the header. Keys sit in column 0 at their natural width, and values
    // in column 1, which takes all extra horizontal space. Each entry value must be non-null for
    // the replaceAll call below.
    for (Map.Entry<String, String> entry : msgData.getDetailedData()) {

      final String key = entry.getKey();
      String value = entry.getValue();
      JTextArea label = new JTextArea(key + ':');
     label.setBorder(null);
    label.setEditable(false);
    label.setBackground(Color.white);
     // Turns each literal backslash-n pair in the text into a space.
     value = value.replaceAll("\\\\n", " ");
     JTextArea valueLabel = new JTextArea(value);
     valueLabel.setBorder(null);
     valueLabel.setEditable(false);
    valueLabel.setBackground(Color.white);

	add(label,new GridBagConstraints(0, index, 1, 1, 0.0, 0.0,
			       GridBagConstraints.WEST, GridBagConstraints.NONE,
				 new Insets(0, 5, 5, 20), 3, 0));
    add(valueLabel,new GridBagConstraints(1, index, 1, 1, 1.0, 0.0,
			       GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
				 new Insets(0, 0, 5, 20), 3, 0));
      ++index;
    }

    //Add space to bottom
    JPanel dummyPanel = new JPanel();
    dummyPanel.setBackground(Color.WHITE);
    // With weighty 1.0 the filler takes all leftover height, so the rows stay at the top instead
    // of being centered vertically.
    add(dummyPanel,new GridBagConstraints(0, index, 2, 1, 1.0, 1.0,
			       GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				  new Insets(0, 0, 0, 0), 0, 0));

    // Needed because the children change after the panel may already be showing.
    revalidate();
    repaint();
}
  public void jbinit() {
    setBackground(Color.WHITE);

    setLayout(new GridBagLayout());
    
    removeAll();
    revalidate();
    repaint();
  }



}
