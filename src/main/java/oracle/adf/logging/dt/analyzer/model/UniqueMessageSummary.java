package oracle.adf.logging.dt.analyzer.model;

/**
 * This class wraps the log messages that are logged by the
 * log session and provides a summary of those messages, without
 * including the timestamp associated with them.
 */
public class UniqueMessageSummary {
    /**
     * Equality and hashing are built on toString, so every field it prints takes part, including
     * the message count.
     */
    private String m_componentId;
    private long m_messageCount;
    private String m_messageGroup;
    private String m_messageId;
    private int m_messageLevel;
    private MessageType m_messageType;
    private String m_moduleId;
    private String m_organizationId;

    /**
     * organizationId comes first here although it is printed last. Each argument goes to its own
     * setter.
     */
    public UniqueMessageSummary(String organizationId,
             String componentId,
             String moduleId,
             String messageGroup,
             String messageId,
             int messageLevel,
             MessageType messageType,
             long messageCount) {
        super();

        setComponentId(componentId);
        setMessageCount(messageCount);
        setMessageGroup(messageGroup);
        setMessageId(messageId);
        setMessageLevel(messageLevel);
        setMessageType(messageType);
        setModuleId(moduleId);
        setOrganizationId(organizationId);
    }

    /**
     * Return the message count.
     * @return the message count.
     */
    public long getMessageCount() {
        return m_messageCount;
    }
    
    /**
     * Return the Organization ID (may be null).
     * @return the Organization ID. 
     */
    public String getOrganizationId() {
        return m_organizationId;
    }
    
    /**
     * Return the Component ID (may be null).
     * @return the component ID.
     */
    public String getComponentId() {
        return m_componentId;
    }
    
    /**
     * Return the message ID (may be null).
     * @return the message ID.
     */
    public String getMessageId() {
        return m_messageId;
    }
    
    /**
     * Return the message type.
     * @return the message type
     */
    public MessageType getMessageType() {
        return m_messageType;
    }
    
    /**
     * Return the message group (may be null).
     * @return the message group
     */
    public String getMessageGroup() {
        return m_messageGroup;
    }
    
    /**
     * Return the message level.
     * @return the message level.
     */
    public int getMessageLevel() {
        return m_messageLevel;
    }
    
    /**
     * Return the module ID (may be null).
     * @return the module ID.
     */
    public String getModuleId() {
        return m_moduleId;
    }

    /**
     * Set the ID of the component that generated the log message (may be null).
     * @param componentId the ID of the component that generated
     *                    the log message.
     */
    public void setComponentId(String componentId) {
        m_componentId = componentId;
    }

    /**
     * Set the number of matching log messages in the selected log file for this instance of the class.
     * @param messageCount the number of matching log messages in the
     *                     selected log file for this instance of
     *                     the class.
     */
    public void setMessageCount(long messageCount) {
        m_messageCount = messageCount;
    }

    /**
     * Set the group to which the log message belongs (may be null).
     * @param messageGroup the group to which the log message belongs.
     */
    public void setMessageGroup(String messageGroup) {
        m_messageGroup = messageGroup;
    }

    /**
     * Set the unique ID of the log message (may be null).
     * @param messageId the unique ID of the log message.
     */
    public void setMessageId(String messageId) {
        m_messageId = messageId;
    }

    /**
     * Set the log message level.
     * @param messageLevel the log message level.
     */
    public void setMessageLevel(int messageLevel) {
        m_messageLevel = messageLevel;
    }

    /**
     * Set the type of the log message.
     * @param messageType the type of the log message.
     */
    public void setMessageType(MessageType messageType) {
        m_messageType = messageType;
    }

    /**
     * Set the ID of the module from which the log message originated (may be null).
     * @param moduleId the ID of the module from which the log message originated.
     */
    public void setModuleId(String moduleId) {
        m_moduleId = moduleId;
    }

    /**
     * Set the organization id that the message was originated.
     * @param organizationId the organization id that the message was originated.
     */
    public void setOrganizationId(String organizationId) {
        m_organizationId = organizationId;
    }


    /**
     * Return a string summarizing the log message.
     * @return a string summarizing the log message.
     */
    public String toString() {
        
        StringBuffer result = new StringBuffer();
        
        // messageType must not be null. Otherwise toString throws NullPointerException, and so do
        // equals and hashCode, which call it.
        result.append("Message Type: " + m_messageType.toString());
        result.append(", Message Level: " + m_messageLevel);
        result.append(", Message Count: " + m_messageCount);
        // Null string fields are left out of the text, so any two summaries with the same field
        // left null render the same there.
        if (m_messageId != null) {
            result.append(", Message ID: " + m_messageId);
        }
        if (m_messageGroup != null) {
            result.append(", Message Group: " + m_messageGroup);
        }
        if (m_componentId != null) {
            result.append(", Component ID: " + m_componentId);
        }
        
        if (m_moduleId != null) {
            result.append(", Module ID: " + m_moduleId);
        }
        if (m_organizationId != null) {
            result.append(", Organization ID: " + m_organizationId);
        }
        
        return result.toString();
    }
    
    /**
     * Perform a comparison of the class instance for equality with another
     * object.  This method is based on the string representation produced
     * by <code>UniqueMessageSummary.toString()</code>.
     * @return true if the two objects are equal, and false otherwise.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        
        if (!(object instanceof UniqueMessageSummary)) {
            return false;
        }
        
        UniqueMessageSummary summary = (UniqueMessageSummary)object;
        // Compares rendered text. Two summaries that differ only in message count, e.g. 3 and 4,
        // are not equal. Each call builds both strings anew.
        return this.toString().equals(summary.toString());
    }
    
    /**
     * Return the hash code of the class based on the string representation
     * produced by <code>UniqueMessageSummary.toString()</code>.
     * @return the hash code of the class.
     */
    public int hashCode() {
        // Equal text gives an equal string hash, so this stays consistent with equals. The
        // multiply by 17 may wrap on overflow without affecting that.
        int result = toString().hashCode();
        result = 17*result;
        return result;
    }
}
