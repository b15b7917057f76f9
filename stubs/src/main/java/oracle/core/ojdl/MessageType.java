// Stand-in for the diagnostic logging library's message types (the TYPE part of "TYPE:level").
package oracle.core.ojdl;

public enum MessageType
{
    INCIDENT_ERROR,
    ERROR,
    WARNING,
    NOTIFICATION,
    TRACE,
    UNKNOWN;

    /**
     * The type of the given name, ignoring case; null for a name that is no type.
     */
    public static MessageType getMessageType(String name)
    {
        if (name == null) {
            return null;
        }
        for (MessageType t : values()) {
            if (t.name().equalsIgnoreCase(name.trim())) {
                return t;
            }
        }
        return null;
    }
}
