package oracle.adf.logging.dt.analyzer.model;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * This class defines attribute values of the Diagnostic Logging normalized log
 * message.
 */
public class ODLogMessage implements Cloneable
{
  /**
   * Constants representing DMS attribute keys (tags) to be used to read or
   * write attribute values from the <code>m_supplAttrs</code> internal
   * structure
   */

  /**
   * This constant defines a key to be used to read or write the source class
   * name DMS attribute from the <code>m_supplAttrs</code> internal structure.
   */
  public static String MESSAGE_SUPPLATTRS_SRC_CLASS = "SRC_CLASS";

  /**
   * This constant defines a key to be used to read or write the source method
   * name DMS attribute from the <code>m_supplAttrs</code> internal structure.
   */
  public static String MESSAGE_SUPPLATTRS_SRC_METHOD = "SRC_METHOD";

  /**
   * This constant defines a key to be used to read or write the user ID
   * attribute from the <code>m_supplAttrs</code> internal structure.
   */
  public static final String USER_ID = "USER_ID";

  /**
   * This constant defines a key to be used to read or write the application
   * token attribute from the <code>m_supplAttrs</code> internal structure.
   */
  public static String MESSAGE_SUPPLATTRS_APPLICATION = "APP";

  /**
   * This constant defines a key to be used to read or write the attribute that
   * hosts the HTTP request context data for a given request from the
   * <code>m_supplAttrs</code> internal structure.
   */
  public static String MESSAGE_SUPPLATTRS_ADF_CONTEXT_DATA = "ADF_MESSAGE_CONTEXT_DATA";

  /**
   * This constant defines a key to be used to read or write the ADF Faces rich
   * client iterator binding name from the <code>m_supplAttrs</code> internal
   * structure.
   */
  public static String MESSAGE_SUPPLATTRS_ADF_ITERATOR_BINDING_NAME = "ADF_ITERATOR_BINDING_NAME";

  /**
   * Hardcoded names of Supplemental Detail attributes, used for
   * inclusion/exclusion in the UI - when new ones are added this list should
   * be updated
   */
  static Set<String> supplAttrs
    =
      new HashSet<String>(
        Arrays.asList(new String[]{MESSAGE_SUPPLATTRS_APPLICATION,
                                   MESSAGE_SUPPLATTRS_ADF_CONTEXT_DATA,
                                   MESSAGE_SUPPLATTRS_SRC_CLASS,
                                   MESSAGE_SUPPLATTRS_SRC_METHOD}));

  /**
   * Only the four keys in supplAttrs report true. USER_ID and
   * MESSAGE_SUPPLATTRS_ADF_ITERATOR_BINDING_NAME are not in the set, so they report false. The set
   * is filled once, when the class is initialised, from the constant values at that moment.
   * Reassigning a non-final constant later leaves the set unchanged.
   */
  public static boolean isSupplAttr(String tag)
  {
    return supplAttrs.contains(tag);
  }

  /**
   * This attribute is internal value of the timestamp of the log message in the
   * server timezone. Its value represents a number of milliseconds since Jan 1,
   * 1970 GMT.
   */
  private long m_timestamp;

  /**
   * This attribute hosts internal value of the timestamp of the log message
   * normalized to the GMT timezone. Its value represents a number of
   * milliseconds since Jan 1, 1970 GMT.
   */
  private long m_timestampNormalized;

  /**
   * This attribute hosts a value of the organization ID that this message
   * belongs to.
   */
  private String m_organizationId;

  /**
   * This attribute hosts a value of the component ID of the component that logs
   * this message.
   */
  private String m_componentId;

  /**
   * This attribute hosts a value of the component instance ID of the component
   * that this message belongs to.
   */
  private String m_instanceId;

  /**
   * This attribute hosts a value of the error code for the logged message.
   */
  private String m_messageId;

  /**
   * This attribute hosts a value of the ECID-like ID of the client component
   * that has triggered this log message producing event.
   */
  private String m_hostingClientId;

  /**
   * This attribute hosts a value of the type for the log message.
   */
  private MessageType m_messageType;

  /**
   * This attribute hosts a value of the message first token, which usually
   * represents message sub-system ID, such as JMS, JDBC, etc.
   */
  private String m_messageGroup;

  /**
   * This attribute hosts the text of the message excluding additional details
   * if any.
   */
  private String m_messageText;

  /**
   * This attribute hosts a value of the host ID where the actual log producing
   * component that has logged this message is running.
   */
  private String m_hostId;

  /**
   * This attribute hosts a value of the network address found on the host where
   * the log producing component that has logged this message is running.
   */
  private String m_hostNwAddr;

  /**
   * This attribute hosts a value of the module ID where the actual log
   * producing component that has logged this message is running.
   */
  private String m_moduleId;

  /**
   * This attribute hosts a value of the process ID where the log producing
   * component that has logged this message is running.
   */
  private String m_processId;

  /**
   * This attribute hosts a value of the user ID where the log producing
   * component that has logged this message is executing.
   */
  private String m_userId;

  /**
   * This attribute hosts a mapping of DMS attributes to their values. This
   * mapping is used to host DMS attributes that are irrelevant to
   * Diagnostic Logging after they were processed one by one in the Normalizer
   * framework.
   */
  private Map<String, String> m_supplAttrs;

  /**
   * This attribute hosts a value of the upstream component ID, i.e. an ECID-
   * like ID of the component initiated this request.
   */
  private String m_upstreamCompId;

  /**
   * This attribute hosts a value of the downstream component ID, i.e. an ECID-
   * like ID of the component initiated and caused this event or request was
   * sent to.
   */
  private String m_downstreamCompId;

  /**
   * This field holds value of the ECID-like execution context GUID. It is "GUID"
   * part of "<code>ECID-GUID:RID</code>".
   */
  private String m_execContextUniqueId;

  /**
   * This field holds value of the ECID-like execution context RID or request ID.
   * It is "RID" part of "<code>ECID-GUID:RID</code>".
   */
  private String m_execContextRID;

  /**
   * This attribute hosts a value of the error instance sequence number, i.e. a
   * number representing order in which this error was thrown and logged within
   * this host. This attribute is applicable only to the log message type 'E'
   * (Error) and 'A' (Authentication Error).
   */
  private String m_incidentId;

  /**
   * This attribute hosts list of name/value pairs parsed from the logged
   * message.
   */
  private List<MessageArgument> m_messageArgs;

  /**
   * This attribute hosts a value of a portion of a detail location. This
   * location may represent line and column number of SQL statement logged as
   * message details, for example.
   */
  private String m_detailLocation;

  /**
   * This attribute hosts a value of SQL statement or any other detail associated
   * with the logged message.
   */
  private String m_supplDetail;

  /**
   * This attribute hosts a value of the Thread ID attribute. It is extracted
   * from the other supplemental data logged with the message.
   */
  private String m_threadId;

  /**
   * This attribute hosts a value of the log file path having this message.
   */
  private String m_filePath;

  /**
   * A message built this way has every field null and both timestamps zero. Used as an isEqual
   * template, it matches every ODLogMessage.
   */
  public ODLogMessage()
  {
  }

  /**
      * Constructor that creates the message container instance and allows to initialize message attribute values by passing
   * values as the constructor parameters.
      * @param ts - message internal timestamp
      * @param tsNormalized - message normalized internal timestamp
   * @param orgId - organization ID
   * @param compId - component ID
   * @param instanceId - component instance ID
   * @param msgId - message ID
   * @param hostingClientId - hosting client ID
   * @param msgGrp - message group
   * @param msgText - message text
   * @param hostId - host ID
   * @param hostNwAddr - host network address
   * @param moduleId - module ID
   * @param messageType - message type
   * @param processId - process ID
   * @param userId - user ID
   * @param supplAttrs - hash with supplemental attributes
   * @param upstreadmCompId - upstream component ID
   * @param downstreamCompId - downstream component ID
   * @param execContextUniqueId - execution context unique ID
   * @param execContextRID - execution context RID
   * @param errInstanceUniqueId - error instance unique ID
      * @param msgArgs - list of message arguments
      * @param detailLoc - detail location
      * @param supplDetail - supplemental detail
   */
  public ODLogMessage(long ts, long tsNormalized, String orgId, String compId,
                        String instanceId, String msgId, String hostingClientId,
                        String msgGrp, String msgText, String hostId,
                        String hostNwAddr, String moduleId,
                        MessageType messageType, String processId,
                        String userId, Map<String, String> supplAttrs,
                        String upstreadmCompId, String downstreamCompId,
                        String execContextUniqueId, String execContextRID,
                        String errInstanceUniqueId, String errInstanceSeqNum,
                        List<MessageArgument> msgArgs, String detailLoc,
                        String supplDetail, String threadId)
  {
    // The argument list and the supplemental map are stored by reference, not copied, so later
    // changes by the caller show through this message. m_filePath stays null until setFilePath is
    // called.
    super();
    m_timestamp = ts;
    m_timestampNormalized = tsNormalized;
    m_organizationId = orgId;
    m_componentId = compId;
    m_instanceId = instanceId;
    m_messageId = msgId;
    m_hostingClientId = hostingClientId;
    m_messageType = messageType;
    m_messageGroup = msgGrp;
    m_messageText = msgText;
    m_hostId = hostId;
    m_hostNwAddr = hostNwAddr;
    m_moduleId = moduleId;
    m_processId = processId;
    m_userId = userId;
    m_supplAttrs = supplAttrs;
    m_upstreamCompId = upstreadmCompId;
    m_downstreamCompId = downstreamCompId;
    m_execContextUniqueId = execContextUniqueId;
    m_execContextRID = execContextRID;
    m_incidentId = errInstanceUniqueId;
    m_messageArgs = msgArgs;
    m_detailLocation = detailLoc;
    m_supplDetail = supplDetail;
    m_threadId = threadId;
  }

  public Object clone()
  {

    // This class implements Cloneable, so super.clone() cannot throw here, and logMessage is never
    // null after the try.
    ODLogMessage logMessage = null;
    try
    {
      logMessage = (ODLogMessage)super.clone();
    }
    catch(CloneNotSupportedException e)
    {
    }
    // Only the argument list is deep-copied, one new MessageArgument per entry. m_supplAttrs and
    // every other field stay shared with the original, so a change to the clone's supplemental map
    // also shows in the original. When m_messageArgs is null the clone keeps null.
    if (m_messageArgs != null)
    {
      List<MessageArgument> msgArgs = new ArrayList<MessageArgument>();
      for(MessageArgument ma : m_messageArgs)
      {
        msgArgs.add(new MessageArgument(ma.getName(), ma.getValue()));
      }
      logMessage.m_messageArgs = new ArrayList<MessageArgument>(msgArgs);
    }
    return logMessage;
  }

  /**
   * Returns value of the internal timestamp.
   * @return internal timestamp.
   */
  public long getTimestamp()
  {
    return m_timestamp;
  }

  /**
   * This method returns a value of the normalized message timestamp.
   * @return internal representation of the normalized timezone timestamp.
   */
  public long getTimestampNormalized()
  {
    return m_timestampNormalized;
  }

  /**
   * This method returns a value of the organization ID that this message
   * belongs to.
   * @return an organization ID
   */
  public String getOrganizationId()
  {
    return m_organizationId;
  }

  /**
   * This method returns a value of the component ID of the component that logs
   * this message.
   * @return a component ID
   */
  public String getComponentId()
  {
    return m_componentId;
  }

  /**
   * This method returns a value of the component instance ID of the component
   * that this message belongs to.
   * @return a component instance ID
   */
  public String getInstanceId()
  {
    return m_instanceId;
  }

  /**
   * This method returns a value of the error code for the logged message.
   * @return message ID
   */
  public String getMessageId()
  {
    return m_messageId;
  }

  /**
   * This method returns a value of the ECID-like ID of the client component
   * that has triggered this log message producing event.
   * @return hosting client ID
   */
  public String getHostingClientId()
  {
    return m_hostingClientId;
  }

  /**
   * This method returns a value of the type for the log message.
   * @return message type
   */
  public MessageType getMessageType()
  {
    return m_messageType;
  }

  /**
   * This method returns a value of the message first token, which usually
   * represents message sub-system ID, such as JMS, JDBC, etc.
   * @return message group
   */
  public String getMessageGroup()
  {
    return m_messageGroup;
  }

  /**
   * This method returns the text of the message excluding additional details if
   * any.
   * @return text of the message
   */
  public String getMessageText()
  {
    return m_messageText;
  }

  /**
   * This method returns a value of the host ID where the actual log producing
   * component that has logged this message is running.
   * @return a host ID
   */
  public String getHostId()
  {
    return m_hostId;
  }

  /**
   * This method returns a value of the network address found on the host where
   * the log producing component that has logged this message is running.
   * @return a network address
   */
  public String getHostNwAddr()
  {
    return m_hostNwAddr;
  }

  /**
   * This method returns a value of the module ID where the actual log producing
   * component that has logged this message is running.
   * @return module ID value.
   */
  public String getModuleId()
  {
    return m_moduleId;
  }

  /**
   * This method returns a value of the process ID where the log producing
   * component that has logged this message is running.
   * @return process ID
   */
  public String getProcessId()
  {
    return m_processId;
  }

  /**
   * This method returns a value of the user ID where the log producing
   * component that has logged this message is executing
   * @return a user ID
   */
  public String getUserId()
  {
    return m_userId;
  }

  /**
   * This method returns a mapping of DMS attributes to their values. This
   * mapping is used to host DMS attributes that are irrelevant to Diagnostic
   * Logging after they were processed one by one in the Normalizer framework.
   * @return supplemental attribute hash map object
   */
  public Map<String, String> getSupplementalAttrs()
  {
    return m_supplAttrs;
  }

  /**
   * This method returns a value of the upstream component ID, i.e. an ECID-like
   * ID of the component initiated this request.
   * @return a composed execution context unique ID and request ID
   */
  public String getUpstreamCompId()
  {
    return m_upstreamCompId;
  }

  /**
   * This method returns a value of the downstream component ID, i.e. an ECID-
   * like ID of the component initiated and caused this event or request was
   * sent to.
   * @return an ECID-like ID of the component initiated and caused this event
   *         or request was sent to
   */
  public String getDownstreamCompId()
  {
    return m_downstreamCompId;
  }

  /**
   * This method returns value of the ECID-like execution context GUID. It is
   * "GUID" part of "<code>ECID-GUID:RID</code>" value.
   * @return value of the ECID-like execution context GUID.
   */
  public String getExecContextUniqueId()
  {
    return m_execContextUniqueId;
  }

  /**
   * This method returns a value of the ECID-like execution context RID or
   * request ID. It is "RID" part of "<code>ECID-GUID:RID</code>" value.
   * @return an ECID-like execution context RID or request ID value.
   */
  public String getExecContextRID()
  {
    return m_execContextRID;
  }

  /**
   * This method returns a message argument list.
   * @return the message argument list.
   */
  public List<MessageArgument> getMessageArgs()
  {
    return m_messageArgs;
  }

  /**
   * This method returns a value of a portion of a detail location. This
   * location may represent line and column number of SQL statement logged as
   * message details, for example.
   * @return a value of the detail location
   */
  public String getDetailLocation()
  {
    return m_detailLocation;
  }

  /**
   * This method returns a value of SQL statement or any other detail associated
   * with the logged message.
   * @return SQL statement value.
   */
  public String getSupplDetail()
  {
    return m_supplDetail;
  }

  /**
   * This method returns a value of the thread ID field. Thread ID is a local
   * thread on JVM ID, so even the same thread operating on one request and
   * then another may have this field set to different values. It is a trace ID
   * unique within the JVM.
   * @return thread ID
   */
  public String getThreadId()
  {
    return m_threadId;
  }

  /**
   * This method sets internal timestamp.
   * @param timestamp internal equivalent of the message timestamp in GMT.
   */
  public void setTimestamp(long timestamp)
  {
    m_timestamp = timestamp;
  }

  /**
   * This method sets attribute value of the normalized timezone timestamp.
   * @param timestampNormalized internal representation of the message timestamp
   *         in normalized timezone.
   */
  public void setTimestampNormalized(long timestampNormalized)
  {
    m_timestampNormalized = timestampNormalized;
  }

  /**
   * This method sets a value of the organization ID that this message belongs
   * to.
   * @param organizationId an organization ID
   */
  public void setOrganizationId(String organizationId)
  {
    m_organizationId = organizationId;
  }

  /**
   * This method sets a value of the component ID of the component that logs
   * this message.
   * @param componentId a component ID
   */
  public void setComponentId(String componentId)
  {
    m_componentId = componentId;
  }

  /**
   * This method sets a value of the component instance ID of the component that
   *  this message belongs to.
   * @param instanceId a component instance ID
   */
  public void setInstanceId(String instanceId)
  {
    m_instanceId = instanceId;
  }

  /**
   * This method sets a value of the error code for the logged message.
   * @param messageId a message ID
   */
  public void setMessageId(String messageId)
  {
    m_messageId = messageId;
  }

  /**
   * This method sets a value of the ECID-like ID of the client component that
   * has triggered this log message producing event.
   * @param hostingClientId hosting client ID
   */
  public void setHostingClientId(String hostingClientId)
  {
    m_hostingClientId = hostingClientId;
  }

  /**
   * This method sets a value of the type for the log message.
   * @param messageType a message type
   */
  public void setMessageType(MessageType messageType)
  {
    m_messageType = messageType;
  }

  /**
   * This method sets a value of the message first token, which usually
   * represents message sub-system ID, such as JMS, JDBC, etc.
   * @param messageGroup a message group
   */
  public void setMessageGroup(String messageGroup)
  {
    m_messageGroup = messageGroup;
  }

  /**
   * This method sets the text of the message excluding additional details if
   * any.
   * @param messageText text of the message
   */
  public void setMessageText(String messageText)
  {
    m_messageText = messageText;
  }

  /**
   * This method sets a value of the host ID where the actual log producing
   * component that has logged this message is running.
   * @param hostId a host ID
   */
  public void setHostId(String hostId)
  {
    m_hostId = hostId;
  }

  /**
   * This method sets a value of the network address found on the host where the
   * log producing component that has logged this message is running.
   * @param hostNwAddr a network address
   */
  public void setHostNwAddr(String hostNwAddr)
  {
    m_hostNwAddr = hostNwAddr;
  }

  /**
   * This method sets a value of the module ID where the actual log producing
   * component that has logged this message is running.
   * @param moduleId a module ID
   */
  public void setModuleId(String moduleId)
  {
    m_moduleId = moduleId;
  }

  /**
   * This method sets a value of the process ID where the log producing
   * component that has logged this message is running.
   * @param processId a process ID
   */
  public void setProcessId(String processId)
  {
    m_processId = processId;
  }

  /**
   * This method sets a value of the user ID where the log producing component
   * that has logged this message is executing
   * @param userId
   */
  public void setUserId(String userId)
  {
    m_userId = userId;
  }

  /**
   * This method sets a mapping of DMS attributes to their values. This mapping
   * is used to host DMS attributes that are irrelevant to Diagnostic Logging
   * after they were processed one by one in the Normalizer framework.
   * @param supplAttrs
   */
  public void setSupplementalAttrs(Map<String, String> supplAttrs)
  {
    m_supplAttrs = supplAttrs;
  }

  /**
   * This method sets a value of the upstream component ID, i.e. an ECID-like
   * ID of the component initiated this request.
   * @param upstreamCompId a composed execution context unique ID and request
   *         ID
   */
  public void setUpstreamCompId(String upstreamCompId)
  {
    m_upstreamCompId = upstreamCompId;
  }

  /**
   * This method sets a value of the downstream component ID, i.e. an ECID-
   * like ID of the component initiated and caused this event or request was
   * sent to.
   * @param downstreamCompId an ECID-like ID of the component initiated and
   *         caused this event or request was sent to
   */
  public void setDownstreamCompId(String downstreamCompId)
  {
    m_downstreamCompId = downstreamCompId;
  }

  /**
   * This method sets a value of the ECID-like execution context GUID. It is
   * "GUID" part of "<code>ECID-GUID:RID</code>" value.
   * @param execContextUniqueId an ECID-like execution context GUID
   */
  public void setExecContextUniqueId(String execContextUniqueId)
  {
    m_execContextUniqueId = execContextUniqueId;
  }

  /**
   * This method sets a value of the ECID-like execution context RID or request
   * ID. It is "RID" part of "<code>ECID-GUID:RID</code>" value.
   * @param execContextRID an ECID-like execution context RID or request ID
   */
  public void setExecContextRID(String execContextRID)
  {
    m_execContextRID = execContextRID;
  }

  /**
   * This method sets the message argument list.
   * @param messageArgs the message argument list.
   */
  public void setMessageArgs(List<MessageArgument> messageArgs)
  {
    m_messageArgs = messageArgs;
  }

  /**
   * This method sets a value of a portion of a detail location. This location
   * may represent line and column number of SQL statement logged as message
   * details, for example.
   * @param detailLocation a detail location value
   */
  public void setDetailLocation(String detailLocation)
  {
    m_detailLocation = detailLocation;
  }

  /**
   * This method sets a value of SQL statement or any other detail associated
   * with the logged message.
   * @param supplDetail a SQL statement value.
   */
  public void setSupplDetail(String supplDetail)
  {
    m_supplDetail = supplDetail;
  }

  /**
   * This method sets a value of the thread ID field. Thread ID is a local
   * thread on JVM ID, so even same thread operating on one request and later
   * working on another request can have this field set to different values.
   * It is a trace ID unique within the JVM.
   * @param threadId thread ID value
   */
  public void setThreadId(String threadId)
  {
    m_threadId = threadId;
  }

  /**
   * This method returns the string representing all message attribute values
   * for this message.
   * @return message string representation.
   */
  public String toString()
  {

    // A new SimpleDateFormat is built on each call because the class is not thread-safe. Times are
    // rendered in the JVM default zone with the offset appended, so the same instant gives the
    // same text within one JVM.
    Date date = new Date(0);
    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z");

    StringBuffer result = new StringBuffer();

    date.setTime(this.m_timestamp);
    result.append("Timestamp: " + dateFormat.format(date));

    date.setTime(this.m_timestampNormalized);
    result.append(", Timestamp Normalized: " + dateFormat.format(date));

    // The message type is always appended, and a null type prints as "null".
    result.append(", Message Type: " + m_messageType);

    if (m_messageId != null)
      result.append(", Message ID: " + m_messageId);
    if (m_messageGroup != null)
      result.append(", Message Group: " + m_messageGroup);
    if (m_messageText != null)
      result.append(", Message Text: " + m_messageText);
    if (m_organizationId != null)
      result.append(", Organization ID: " + m_organizationId);
    if (m_componentId != null)
      result.append(", Component ID: " + m_componentId);
    if (m_moduleId != null)
      result.append(", Module ID: " + m_moduleId);
    if (m_instanceId != null)
      result.append(", Instance ID: " + m_instanceId);
    if (m_processId != null)
      result.append(", Process ID: " + m_processId);
    if (m_threadId != null)
      result.append(", Thread ID: " + m_threadId);
    if (m_upstreamCompId != null)
      result.append(", Upstream Component ID: " + m_upstreamCompId);
    if (m_downstreamCompId != null)
      result.append(", Downstream Component ID: " + m_downstreamCompId);
    if (m_execContextUniqueId != null)
      result.append(", Execution Context Unique ID: " + m_execContextUniqueId);
    if (m_execContextRID != null)
      result.append(", Execution Context RID: " + m_execContextRID);

    if (m_incidentId != null)
      result.append(", Incident ID: " + m_incidentId);
    // Arguments print in list order. Two messages with the same arguments in a different order
    // therefore give different strings, and so compare unequal in equals.
    if (m_messageArgs != null && m_messageArgs.size() > 0)
    {
      String name = m_messageArgs.get(0).getName();
      String value = m_messageArgs.get(0).getValue();
      result.append(", Message Arguments: {" + name + " = " + value + "}");
      for(int i = 1; i < m_messageArgs.size(); i++)
      {
        result.append(", {" + m_messageArgs.get(i).getName() + " = " +
                      m_messageArgs.get(i).getValue() + "}");
      }
    }
    if (m_supplAttrs != null && m_supplAttrs.size() > 0)
    {
      // The TreeMap copy sorts keys, so the order of the source map never changes the string,
      // equals or hashCode. The keys must be non-null, because TreeMap's natural ordering rejects
      // null.
      TreeMap<String, String> treemap = new TreeMap<String, String>(m_supplAttrs);
      Iterator it = treemap.keySet().iterator();

      ArrayList<String> keys = new ArrayList<String>();
      while (it.hasNext())
      {
        String key = (String)it.next();
        // TN_ID and TN_PATH are dropped ignoring case, and instanceId further down only on an
        // exact match. None of the three affects the string, so none affects equality either.
        if (!key.equalsIgnoreCase("TN_ID") && !key.equalsIgnoreCase("TN_PATH"))
          keys.add(key);
      }
      if (keys.size() > 0)
      {
        boolean headerPrinted = false;

        for (String key: keys)
        {
          if (key.equals("instanceId"))
            continue;
          if (!headerPrinted)
          {
            result.append("Supplemental Attributes: ");
            headerPrinted = true;
          }
          String value = treemap.get(key);
          result.append("{" + key + " = " + value + "}");
        }
      }
    }
    if (m_detailLocation != null)
      result.append(", Detail Location: " + m_detailLocation);
    if (m_hostingClientId != null)
      result.append(", Hosting Client ID: " + m_hostingClientId);
    if (m_hostId != null)
      result.append(", Host ID: " + m_hostId);
    if (m_hostNwAddr != null)
      result.append(", Host Network Address: " + m_hostNwAddr);

    // m_supplDetail, m_userId and m_filePath are never rendered, so equals and hashCode ignore
    // them.
    return result.toString();
  }

  /**
   * Equality is defined by the rendered string, so it covers exactly what toString prints. For
   * example, two messages that differ only in file path or user ID are equal.
   */
  public boolean equals(Object obj)
  {
    if (this == obj)
      return true;
    if (!(obj instanceof ODLogMessage))
      return false;
    ODLogMessage msg = (ODLogMessage)obj;
    return toString().equals(msg.toString());
  }

  /**
   * This agrees with equals because both derive from toString. The object is mutable, so changing
   * any rendered field after it is put in a hash-based collection breaks later lookups. Every call
   * builds the full string.
   */
  public int hashCode()
  {
    return toString().hashCode();
  }

  /**
   * A one-way template match: msg is a filter applied to this message, not a peer. Any field that
   * is null in msg, or a timestamp of zero, matches anything. So a.isEqual(b) and b.isEqual(a) can
   * differ. m_userId, m_supplDetail and m_filePath are never compared.
   */
  public boolean isEqual(Object obj)
  {

    if (this == obj)
      return true;
    if (!(obj instanceof ODLogMessage))
      return false;

    ODLogMessage msg = (ODLogMessage)obj;

    // Each clause fails only when the template field is set and differs from this message's value.
    // The value 0 is the wildcard for timestamps, null for the rest.
    if ((msg.getTimestamp() != 0 && msg.getTimestamp() != this.m_timestamp) ||
        (msg.getTimestampNormalized() != 0 &&
         msg.getTimestampNormalized() != this.m_timestampNormalized) ||
        (msg.getMessageType() != null &&
         !msg.getMessageType().equals(this.m_messageType)) ||
        (msg.getMessageId() != null &&
         !msg.getMessageId().equals(this.m_messageId)) ||
        (msg.getMessageGroup() != null &&
         !msg.getMessageGroup().equals(this.m_messageGroup)) ||
        (msg.getOrganizationId() != null &&
         !msg.getOrganizationId().equals(this.m_organizationId)) ||
        (msg.getComponentId() != null &&
         !msg.getComponentId().equals(this.m_componentId)) ||
        (msg.getModuleId() != null &&
         !msg.getModuleId().equals(this.m_moduleId)) ||
        (msg.getInstanceId() != null &&
         !msg.getInstanceId().equals(this.m_instanceId)) ||
        (msg.getProcessId() != null &&
         !msg.getProcessId().equals(this.m_processId)) ||
        (msg.getThreadId() != null &&
         !msg.getThreadId().equals(this.m_threadId)) ||
        (msg.getUpstreamCompId() != null &&
         !msg.getUpstreamCompId().equals(this.m_upstreamCompId)) ||
        (msg.getDownstreamCompId() != null &&
         !msg.getDownstreamCompId().equals(this.m_downstreamCompId)) ||
        (msg.getExecContextUniqueId() != null &&
         !msg.getExecContextUniqueId().equals(this.m_execContextUniqueId)) ||
        (msg.getExecContextRID() != null &&
         !msg.getExecContextRID().equals(this.m_execContextRID)) ||
        (msg.getIncidentId() != null &&
         !msg.getIncidentId().equals(this.m_incidentId)) ||
        (msg.getDetailLocation() != null &&
         !msg.getDetailLocation().equals(this.m_detailLocation)) ||
        (msg.getHostingClientId() != null &&
         !msg.getHostingClientId().equals(this.m_hostingClientId)) ||
        (msg.getHostId() != null && !msg.getHostId().equals(this.m_hostId)) ||
        (msg.getHostNwAddr() != null &&
         !msg.getHostNwAddr().equals(this.m_hostNwAddr)))
      return false;

    // Message text matches by prefix. A template text of "Conn" matches "Connection refused", but
    // it matches nothing when this message has no text.
    if (((msg.getMessageText() != null) && (this.m_messageText == null)) ||
        ((msg.getMessageText() != null) && (this.m_messageText != null) && !this.m_messageText.startsWith(msg.getMessageText())))
      return false;

    boolean isEqual = true;
    List<MessageArgument> msgArgs = msg.getMessageArgs();
    if (msgArgs != null && msgArgs.size() > 0)
    {
      // A non-empty template argument list needs an equal count, and each template argument must
      // be found through MessageArgument.equals via indexOf. Multiplicity is not checked, so a
      // template [a, a] matches [a, b].
      if ((this.m_messageArgs == null) ||
          ((this.m_messageArgs != null) && (this.m_messageArgs.size() != msgArgs.size())))
        return false;
      for(MessageArgument ma: msgArgs)
      {
        if (this.m_messageArgs.indexOf(ma) == -1)
        {
          isEqual = false;
          break;
        }

      }
      if (!isEqual)
        return false;
    }

    Map<String, String> supplAttrs = msg.getSupplementalAttrs();
    if (supplAttrs != null && supplAttrs.size() > 0)
    {
      // A non-empty template map needs the same size, and every template key must be present here.
      // A null template value accepts any value stored under that key.
      if ((this.m_supplAttrs == null) ||
          (this.m_supplAttrs != null && this.m_supplAttrs.size() != supplAttrs.size()))
        return false;
      for(String key: supplAttrs.keySet())
      {
        if (!this.m_supplAttrs.containsKey(key) ||
            (supplAttrs.get(key) != null &&
             !supplAttrs.get(key).equals(this.m_supplAttrs.get(key))))
        {
          isEqual = false;
          break;
        }
      }
      if (!isEqual)
        return false;
    }

    return true;
  }

  /**
   * This method sets a value of the error instance sequence number, i.e. a
   * number representing order in which this error was thrown and logged within
   * this host. This attribute is applicable only to the log message type 'E'
   * (Error) and 'A' (Authentication Error).
   * @param incidentId a value of the error instance sequence number
   */
  public void setIncidentId(String incidentId)
  {
    m_incidentId = incidentId;
  }

  /**
   * This method returns a value of the error instance sequence number, i.e. a
   * number representing order in which this error was thrown and logged within
   * this host. This attribute is applicable only to the log message type 'E'
   * (Error) and 'A' (Authentication Error).
   * @return a value of the error instance sequence number
   */
  public String getIncidentId()
  {
    return m_incidentId;
  }

  public void setFilePath(String filePath)
  {
    this.m_filePath = filePath;
  }

  public String getFilePath()
  {
    return m_filePath;
  }

  /**
   * Never returns null. When the context-data attribute or the whole map is missing, the result is
   * an empty map.
   */
  public Map<String, String> getADFContextData()
  {
    return parseADFContextData(getADFContextDataString());
  }

  public String getADFContextDataString()
  {
    Map<String, String> attrs = getSupplementalAttrs();
    if (attrs == null)
    {
      return null;
    }
    return attrs.get(MESSAGE_SUPPLATTRS_ADF_CONTEXT_DATA);
  }

  /**
   * Returns the String value of the ADF Context Data attribute, up to the
   * first ";#;" delimiter.
   *
   * @return the first value, or null if the attribute is not present
   */
  public String getADFContextDataFirstValue()
  {
    String v = getADFContextDataString();
    if (v == null)
    {
      return null;
    }
    // split always yields at least one element, so a value without ";#;" comes back whole.
    return v.split(";#;")[0];
  }

  /**
   * Returns the request URL from the ADF Context Data string.
   *
   * @return the URL, or null if the attribute is not present
   */
  public String getADFRequestURL()
  {
    String contextData = getADFContextDataString();
    if (contextData == null)
      return null;
    // This depends on parseADFContextData keeping the entry. A URL containing '=', such as one
    // with a query string, is split at its first '=' only, so it is kept whole.
    return parseADFContextData(contextData).get("URL");
  }

  /**
   * Returns the request URL path from the ADF Context Data field.
   *
   * @return the URL path element or null if not present
   */
  public String getADFRequestPath()
  {
    String url = getADFRequestURL();
    if (url != null && url.toLowerCase().startsWith("http:/"))
    {
      url = url.substring(6); // remove http:/
      int i = 0;
      while (url.charAt(i) == '/')
      {
        i++;
      }
      i = url.indexOf('/', i);
      // A URL naming only the host has an empty path.
      return i < 0 ? "" : url.substring(i + 1);
    }
    return null;
  }

  /**
   * Given the string value of the ADF_MESSAGE_CONTEXT_DATA attribute, returns
   * parsed name=value pairs as a map - ordered
   *
   * @param contextString the string, may be null or empty
   * @return map extracted from the string
   */
  public static Map<String, String> parseADFContextData(String contextString)
  {
    Map<String, String> map = new TreeMap<String, String>();
    if (contextString != null && contextString.length() > 0)
    {
      String[] bits = contextString.split(";#;");
      for (String bit : bits)
      {
        String[] pair = bit.split("=", 2);
        if (pair.length == 2)
        {
          map.put(pair[0], pair[1]);
        }
      }
    }
    return map;
  }

  public String getADFActionName()
  {
    return getSupplementalAttr("ADF_MESSAGE_ACTION_NAME");
  }

  public String getADFStatus()
  {
    return getSupplementalAttr("ADF_MESSAGE_STATUS");
  }

  /**
   * Returns null both when the map is absent and when the key is absent or mapped to null; callers
   * cannot tell these cases apart.
   */
  public String getSupplementalAttr(String name)
  {
    Map<String, String> attrs = getSupplementalAttrs();
    if (attrs == null)
    {
      return null;
    }
    return attrs.get(name);
  }

  public String getSourceClass()
  {
    return getSupplementalAttr(MESSAGE_SUPPLATTRS_SRC_CLASS);
  }

  public String getSourceMethod()
  {
    return getSupplementalAttr(MESSAGE_SUPPLATTRS_SRC_METHOD);
  }

  /**
   * These are the keys getSupplementalAttrList exposes. Adding a key here is enough to make it
   * listed. The listing is sorted alphabetically, not in this array's order.
   */
  public final static String[] VISIBLE_SUPPLEMENTAL_ATTRS =
  {
    "ADF_MESSAGE_ACTION_NAME",
    "ADF_MESSAGE_ACTION_DESC",
    "ADF_MESSAGE_STATUS",
    "ADF_MESSAGE_CONTEXT_DATA",
    "ADF_MESSAGE_DEFAULT_CONTEXT_DATA",
    "ADF_MESSAGE_PAYLOAD"
  };

  /**
   * Returns sorted key value pairs for supplemental attributes that are
   * displayed on the details.
   *
   * @return set for iteration
   */
  public Set<Map.Entry<String, String>> getSupplementalAttrList()
  {
    // A fresh sorted map is built per call, holding only keys with non-null values. Changes to the
    // returned entries never reach m_supplAttrs.
    Map<String, String> map = new TreeMap<String, String>();
    for (String key : VISIBLE_SUPPLEMENTAL_ATTRS)
    {
      String value = getSupplementalAttr(key);
      if (value != null)
      {
        map.put(key, value);
      }
    }
    return map.entrySet();
  }
}
