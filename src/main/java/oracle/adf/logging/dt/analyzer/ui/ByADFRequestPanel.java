/*
 * Stacks a query panel for ADF request searches above the result panel it drives, with the query
 * part fixed at the top and the results filling the rest. Each search is run through the query
 * panel with ungrouped ordering.
 */
package oracle.adf.logging.dt.analyzer.ui;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.JPanel;

import oracle.adf.logging.dt.analyzer.model.SearchCriteria;
import oracle.javatools.ui.ExtendedTextField;

/*
    Panel for handling ADF Requests
 */
public class ByADFRequestPanel extends JPanel {
  private ByADFRequestResultPanel resultPanel;
  private QueryPanel queryPanel;

  public ByADFRequestPanel(boolean isCurrentConsole) {
    initComponents(isCurrentConsole);
  }

  private void initComponents(boolean isCurrentConsole) {
    resultPanel = new ByADFRequestResultPanel();
    queryPanel = new QueryPanel(SearchCriteria.Type.ADF_REQUEST, resultPanel); 
    setLayout(new BorderLayout(0, 1));
    add(queryPanel, BorderLayout.NORTH);
    add(resultPanel, BorderLayout.CENTER);
  }
  
  /**
   * Expects to sit two levels below an ODLAnalyzerPanel; a missing parent's NullPointerException
   * is caught, so any other ancestry ends in IllegalStateException.
   */
  protected ODLAnalyzerPanel getEditorPanel() {
    Container tc = null;
    try {
     tc = getParent().getParent();
     if (tc instanceof ODLAnalyzerPanel)
       return ( ODLAnalyzerPanel ) tc;
    }
    catch ( NullPointerException ex )
    {}      
    throw new IllegalStateException( "ODLAnalyzerPanel has not been properly initialized. Unexpected grand-parent container type: " + ( tc == null ? "null" : tc.getClass().getName() ) );
  }
  
  void keyStrokeChanged() {
    queryPanel.keyStrokesChanged();
  }

  void close() {
  }

  void attachSearchButtonUpdater(ExtendedTextField extendedTextField) {
    queryPanel.attachSearchButtonUpdater(extendedTextField);
  }
  
  /**
   * The time range is applied to the search provider before the criteria are read, so the search
   * carries both that range and the ECID.
   */
  void showSearchResultForTimeInterval( String ecid, long startTime, long endTime )
  {
    queryPanel.getSearchProvider().setSearchTimeCriteria( startTime, endTime );
    SearchCriteria criteria = queryPanel.getSearchCriteria();
    criteria.setECID( ecid );
    queryPanel.search( criteria, LogQueryConstant.QUERY_ORDER_UNGROUPBY );
  }
  
  void showResult()
  {
    SearchCriteria criteria = queryPanel.getSearchCriteria();  
    queryPanel.search( criteria, LogQueryConstant.QUERY_ORDER_UNGROUPBY );
  }
}
