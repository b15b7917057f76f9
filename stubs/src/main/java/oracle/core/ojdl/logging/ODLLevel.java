// Stand-in for the diagnostic logging library's ODLLevel: maps ODL "TYPE:level" to java.util.logging levels.
package oracle.core.ojdl.logging;

import java.util.logging.Level;

import oracle.core.ojdl.MessageType;

public final class ODLLevel
{
    /**
     * Per type, pairs of (ODL level, Java level value), ODL levels rising; values in between are
     * interpolated. INCIDENT_ERROR:1 = 1100, ERROR:1 = SEVERE, WARNING:1 = WARNING,
     * NOTIFICATION:1 = INFO, NOTIFICATION:16 = CONFIG, TRACE:1 = FINE, TRACE:16 = FINER,
     * TRACE:32 = FINEST.
     */
    private static final MessageType[] TYPES =
        { MessageType.INCIDENT_ERROR, MessageType.ERROR, MessageType.WARNING,
          MessageType.NOTIFICATION, MessageType.TRACE };
    private static final int[][] ANCHORS =
        { { 1, 1100, 32, 1001 }, { 1, 1000, 32, 901 }, { 1, 900, 32, 801 },
          { 1, 800, 16, 700, 32, 600 }, { 1, 500, 16, 400, 32, 300 } };

    private ODLLevel()
    {
    }

    /**
     * Parses "TYPE:level", "TYPE" (level 1), a Java level name or a number.
     */
    public static Level parse(String name)
    {
        int colon = name.indexOf(':');
        String typeName = colon < 0 ? name : name.substring(0, colon);
        MessageType type = MessageType.getMessageType(typeName);
        if (type != null && type != MessageType.UNKNOWN) {
            int odlLevel = colon < 0 ? 1 : Integer.parseInt(name.substring(colon + 1).trim());
            return getLevel(type, odlLevel);
        }
        return Level.parse(name);
    }

    /**
     * The Java level of an ODL type and level (1 to 32); null for a null or UNKNOWN type.
     */
    public static Level getLevel(MessageType type, int odlLevel)
    {
        int t = indexOf(type);
        if (t < 0) {
            return null;
        }
        int[] a = ANCHORS[t];
        int n = Math.max(1, Math.min(32, odlLevel));
        int value = a[1];
        for (int i = 2; i < a.length; i += 2) {
            if (n <= a[i]) {
                value = a[i - 1] + Math.round((float)(n - a[i - 2]) * (a[i + 1] - a[i - 1]) / (a[i] - a[i - 2]));
                break;
            }
        }
        return Level.parse(String.valueOf(value));
    }

    /**
     * The ODL type of a Java level; its ODL level (1 to 32) goes into odlLevel[0].
     */
    public static MessageType getMsgTypeAndLevel(Level level, int[] odlLevel)
    {
        int v = level.intValue();
        int t = 0;
        while (t < TYPES.length - 1 && v < ANCHORS[t][ANCHORS[t].length - 1]) {
            t++;
        }
        int[] a = ANCHORS[t];
        int n = v >= a[1] ? 1 : 32;
        for (int i = 2; i < a.length; i += 2) {
            if (v <= a[i - 1] && v >= a[i + 1]) {
                n = a[i - 2] + Math.round((float)(a[i - 1] - v) * (a[i] - a[i - 2]) / (a[i - 1] - a[i + 1]));
                break;
            }
        }
        if (odlLevel != null && odlLevel.length > 0) {
            odlLevel[0] = n;
        }
        return TYPES[t];
    }

    private static int indexOf(MessageType type)
    {
        for (int i = 0; i < TYPES.length; i++) {
            if (TYPES[i] == type) {
                return i;
            }
        }
        return -1;
    }
}
