package oracle.adf.logging.dt.analyzer.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/*
 * ADFSearchCriteria separates the ADFSearchElements from the other search elements.
 */
public class ADFSearchCriteria extends SearchCriteria {
  /* Message types searched for ADF request log entries. */
  public static final List<MessageType> ADF_REQUEST_LOG_LEVELS =
    Arrays.asList(MessageType.UNKNOWN, MessageType.NOTIFICATION, MessageType.NOTIFICATION16);

  public ADFSearchCriteria(long start, long end, List<SearchElement> searchElements) {
    super(start, end, ADF_REQUEST_LOG_LEVELS, searchElements);
  }

  /**
   * Returns only the non-ADF elements. The result is a fresh list, empty when the superclass has
   * none.
   */
  @Override
  public List<SearchElement> getSearchElements() {
    // Copy the super's list into a new list, so the super's list is not altered.
    List<SearchElement> res = new ArrayList<SearchElement>();
    if (super.getSearchElements() != null) {
      for (SearchElement se : super.getSearchElements()) {
        if (se instanceof ADFSearchElement) {
          continue;
        }
        res.add(se);
      }
    }
    return res;
  }

  /**
   * Returns only the ADF elements as a fresh list. Changing it does not affect the criteria.
   */
  public List<ADFSearchElement> getADFSearchElements() {
    // Copy the super's list into a new list, so the super's list is not altered.
    List<ADFSearchElement> res = new ArrayList<ADFSearchElement>();
    if (super.getSearchElements() != null) {
      for (SearchElement se : super.getSearchElements()) {
        if (se instanceof ADFSearchElement) {
          res.add((ADFSearchElement)se);
        }
      }
    }
    return res;
  }
}
