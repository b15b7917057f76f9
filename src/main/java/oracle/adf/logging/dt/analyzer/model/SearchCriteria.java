/*
 * Holds the parameters of a log search: a time window in milliseconds, the message types and
 * search elements to match, plus an optional ECID and a request limit that are set after
 * construction. The constructor keeps the caller's lists by reference, so later changes to those
 * lists show through the getters. toString renders everything as a single line of text.
 */
package oracle.adf.logging.dt.analyzer.model;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SearchCriteria implements Cloneable 
{
  public enum Type 
  {
    PLAIN_LOG_MESSAGE,
    ADF_REQUEST
  };

  private long m_fromTime;
  private long m_toTime;
  private final List<MessageType> m_messageTypes;
  private final List<SearchElement> m_searchElements;
  /**
   * Stays 0 until setMaxRequests is called, since the constructor does not set it.
   */
  private int maxRequests;
  /**
   * Null until setECID is called.
   */
  private String ecid;
  public SearchCriteria(long fromTime, long toTime, List<MessageType> msgTypes, List<SearchElement> searchElems) {
    m_fromTime = fromTime;
    m_toTime = toTime;
    m_messageTypes = msgTypes;
    m_searchElements = searchElems;
  }

  public void setECID(String ecid) {
      this.ecid = ecid;
  }
  public String getEcid() {
      return ecid;
  }

  public int getMaxRequests() {
      return maxRequests;
  }

  public void setMaxRequests(int count) {
      this.maxRequests = count;
  }

  public void setFromTime(long fromTime) {
    m_fromTime = fromTime;
  }

  public long getFromTime() {
    return m_fromTime;
  }

  public void setToTime(long toTime) {
    m_toTime = toTime;
  }
  
  public long getToTime() {
    return m_toTime;
  }
  
  public List<MessageType> getMessageTypes() {
    return m_messageTypes;
  }
  
  public List<SearchElement> getSearchElements() {
    return m_searchElements;
  }

  public String toString() {
    Date date = new Date(0);
    // No time zone is set on the format, so both times are rendered in the JVM's default zone with
    // its numeric offset.
    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z");
    StringBuffer result = new StringBuffer();  
    date.setTime(m_fromTime);
    result.append("From Time: " + dateFormat.format(date) + ", ");
    date.setTime(m_toTime);
    result.append("To Time: " + dateFormat.format(date));
    if (m_messageTypes != null && m_messageTypes.size() > 0) {
      result.append(", Selected Message Types [");
      for (MessageType messageType : m_messageTypes) {
        // Every type is followed by ':', the last included, so types printing as E and W give
        // "[E:W:]".
        result.append(messageType.toString() + ":");
      }
      result.append("]");
    }
    if (m_searchElements != null && m_searchElements.size() > 0) {
      result.append(", Selected Search Elements ");
      for (SearchElement searchElement : m_searchElements) {
        result.append("[" + searchElement.toString() + "]");
      }
    }
    return result.toString();
  }
}
