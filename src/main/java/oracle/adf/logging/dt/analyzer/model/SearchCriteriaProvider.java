package oracle.adf.logging.dt.analyzer.model;

import javax.swing.JComponent;

public interface SearchCriteriaProvider 
{     

  /**
   * Supplies the file paths a search parses.
   */
  public static interface Target
    {
      /**
       * Returns paths to files that must be parsed.
       *
       * @return array of files
       */
      String[] getTargetFiles();
    }

    SearchCriteria getSearchCriteria();
    void setSearchTimeCriteria(long fromTime, long toTime);
    JComponent getGUI();
}
