/*
 * Pairs a fixed SearchCriteria with a query status that the constructor sets to INIT.
 */
package oracle.adf.logging.dt.analyzer.model;

public class LogQuery
{
  private final SearchCriteria criteria;

  private Status status;

  public LogQuery(SearchCriteria criteria)
  {
    this.criteria = criteria;
    status = Status.INIT;
  }

  public enum Status {
    INIT,
    CANCELED,
    STARTED,
    COMPLETED
  }
}
