package oracle.adf.logging.dt.analyzer.ui;

import java.awt.event.ItemListener;

import javax.swing.JComponent;

/** minimalist interface to allow either simple label or combo box to be used for poplist.
 */
public interface SearchFieldSelector {
    /**
     * Label-based implementations ignore item listeners, so selection changes are never reported.
     */
    String getSearchField();
    JComponent getGUI() ;
    void addItemListener(ItemListener l);
    void removeItemListener(ItemListener l) ;
}
