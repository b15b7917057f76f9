/*
 * Models one node of a log message tree: either a root with no message and parent id 0, or a node
 * wrapping one parsed log message. Children are split as they are added. Those whose ADF status
 * marks added context data go to a hidden data list that only feeds getADFContextData, and the
 * rest form the visible child list. Timing fields are set from outside and only read back here. A
 * root can be trimmed to its first N requests and can take over another root's contents through
 * refresh.
 */
package oracle.adf.logging.dt.analyzer.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.adf.logging.dt.analyzer.res.LogAnalyzerArb;

/**
 * Represents Log Message for tree display.
 */
public class LogMessageNode
{

    /**
     * Shared empty placeholder for both child lists. The add methods compare against it by
     * identity and swap in a real ArrayList on the first add, so childless nodes allocate nothing.
     */
    public static List<LogMessageNode> NO_CHILDREN = Collections.emptyList();
    public static String STATUS_ADD_CONTEXT_DATA = "add_context_data";

    public static final String ADF_WEB_REQUEST = "ADF web request";

    /**
     * Every node starts with this same array instance, so writing into the array returned by
     * getPercentOfTotalRequestTime would change the value seen by all such nodes. The setter
     * replaces the reference instead. Slot 0 is read as the instrumented percent and slot 1 as the
     * uninstrumented percent.
     */
    private static final float[] INITIAL_PERCENTS = { 0, 0 };

    private ODLogMessage logMessage;
    private int id;
    private int parentId;
    private Long elapsedMillis = null;
    private long instrumentedMillis = 0;
    private float[] percentOfTotalRequestTime = INITIAL_PERCENTS;
    private List<LogMessageNode> children = NO_CHILDREN;
    private List<LogMessageNode> dataChildren = NO_CHILDREN;
    private boolean instrumented;

    public LogMessageNode(int msgId, int parentId, ODLogMessage logMsg)
    {
        this.logMessage = logMsg;
        this.id = msgId;
        this.parentId = parentId;
    }

    public static LogMessageNode newRoot()
    {
        // Id 1, parent id 0 and no message. Parent id 0 is what isRootLogMsg checks, and the null
        // message is what toString, getStartTime and the other null checks treat as the root.
        return new LogMessageNode(1, 0, null);
    }

    public int getId()
    {
        return this.id;
    }

    public int getParentId()
    {
        return this.parentId;
    }

    public ODLogMessage getLogMessage()
    {
        return this.logMessage;
    }

    public List<LogMessageNode> getChildren()
    {
        return Collections.unmodifiableList(this.children);
    }

	private List<LogMessageNode> getDataChildren()
	{
	  return Collections.unmodifiableList(this.dataChildren);
	}

    /**
     * Routes the child by its ADF status: context data children go to dataChildren and never show
     * in getChildren or getChild. The child must carry a message, since isAddContextData reads it.
     * A null child throws NullPointerException.
     */
    public void addChild(LogMessageNode child)
    {
        if (child == null) {
            throw new NullPointerException();
        }
        if (child.isAddContextData()) {
            if (dataChildren == NO_CHILDREN) {
            	dataChildren = new ArrayList<LogMessageNode>();
            }
            dataChildren.add(child);
        } else {
            if (children == NO_CHILDREN) {
                children = new ArrayList<LogMessageNode>();
            }
            children.add(child);
        }
    }

    /**
     * Same routing as addChild, but inserts at index 0, so the most recently added child comes
     * first in its list.
     */
    public void addFirstChild(LogMessageNode child)
    {
        if (child == null) {
            throw new NullPointerException();
        }
        if (child.isAddContextData()) {
            if (dataChildren == NO_CHILDREN) {
            	dataChildren = new ArrayList<LogMessageNode>();
            }
            dataChildren.add(0, child);
        } else {
            if (children == NO_CHILDREN) {
                children = new ArrayList<LogMessageNode>();
            }
            children.add(0, child);
        }
    }

    public LogMessageNode getChild(int index)
    {
        return this.children.get(index);
    }

    public boolean isRootLogMsg()
    {
        if (parentId == 0) {
            return true;
        } else {
            return false;
        }

    }

    public Long getElapsedMillis()
    {
        return this.elapsedMillis;
    }

    public void setElapsedMillis(long time)
    {
        this.elapsedMillis = time;
    }

    public boolean isEndMessageMissing()
    {
        return this.elapsedMillis == null;
    }

    public boolean isAddContextData()
    {
        return STATUS_ADD_CONTEXT_DATA.equals(getLogMessage().getADFStatus());
    }

    public long getInstrumentedMillis()
    {
        return instrumentedMillis;
    }

    public void setInstrumentedMillis(long instrumentedMillis)
    {
        this.instrumentedMillis = instrumentedMillis;
    }

    public float getInstrumentedPercent()
    {
        return percentOfTotalRequestTime[0];
    }

    public float getUninstrumentedPercent()
    {
        return percentOfTotalRequestTime[1];
    }

    public float[] getPercentOfTotalRequestTime()
    {
        return percentOfTotalRequestTime;
    }

    public void setPercentOfTotalRequestTime(float[] percentOfTotalRequestTime)
    {
        this.percentOfTotalRequestTime = percentOfTotalRequestTime;
    }

    public boolean isInstrumented()
    {
        return instrumented;
    }

    public void setInstrumented(boolean instrumented)
    {
        this.instrumented = instrumented;
    }

    @Override
    public String toString() {
        if (logMessage == null) {
            return "ROOT";
        } else {
            String label = "";
            Map<String, String> supplAttrs = logMessage.getSupplementalAttrs();
            if (supplAttrs != null) {
                label = supplAttrs.get("ADF_MESSAGE_ACTION_DESC");
            }
            // Falls back to the action name when the description is absent or empty. If neither
            // key is set the label is null; with no supplemental attributes at all it stays the
            // empty string.
            if ((label == null || label.isEmpty()) && supplAttrs != null) {
                label = supplAttrs.get("ADF_MESSAGE_ACTION_NAME");
            }
            return label;
        }
    }

    public String getMessageActionName() {
        String actionName = null;
        if (logMessage != null) {
            Map<String, String> supplAttrs = logMessage.getSupplementalAttrs();
            if (supplAttrs != null) {
                actionName = supplAttrs.get("ADF_MESSAGE_ACTION_NAME");
            }
        }
        return actionName;
    }

    /**
     * Starts from this node's message context data and folds in each data child's context data,
     * which already includes that child's own data children. Deeper and later entries therefore
     * overwrite earlier ones with the same key. The map returned by the message is the one filled
     * and returned, and this node must have a message.
     */
    public Map<String, String>getADFContextData()
    {
    	Map<String, String>data = this.logMessage.getADFContextData();
        for (LogMessageNode child : getDataChildren()) {
          if (child.isAddContextData()) {
              data.putAll(child.getADFContextData());
          }
        }
    	return data;
    }

    /**
     * A root yields an empty list. For an ADF web request node the list starts with one entry
     * pairing the localized user label with the message's user id, followed by all context data
     * entries. The two come from separate maps, so a matching key can appear twice.
     */
    public List<Map.Entry<String, String>> getDetailedData()
    {
        if (logMessage == null) {
            return Collections.emptyList();
        }
        Map<String, String> data = new HashMap<String, String>();
        if (isADFWebRequestNode()) {
            data.put(LogAnalyzerArb.getString(LogAnalyzerArb.LOG_ANALYZER_LABEL_USER), logMessage.getUserId());
        }
        List<Map.Entry<String, String>> entries = new ArrayList<Map.Entry<String, String>>(data.entrySet());
        entries.addAll(getADFContextData().entrySet());
        return entries;
    }

    /**
     * Keeps the first requestCount regular children of a root; for example, 5 children and
     * requestCount 3 leave the first three, and a requestCount of 5 or more changes nothing. After
     * a trim, children is a read-only view, so addChild or addFirstChild on this root throws
     * UnsupportedOperationException. A non-root node throws IllegalArgumentException.
     */
    public void trimToFirstNRequests(int requestCount) {
        if (!isRootLogMsg()) {
            throw new IllegalArgumentException("trimToLast() should only be applicable to root node.");
        }
        if (this.children.size() <= requestCount) {
            return;
        }
        this.children = this.getChildren().subList(0, requestCount);
    }

    public boolean isComplete() {
        return this.elapsedMillis != null;
    }

    public String getADFActionName() {
        if (logMessage == null) {
            return null;
        }
        return logMessage.getADFActionName();
    }

    public boolean isADFWebRequestNode() {
        return ADF_WEB_REQUEST.equals(getADFActionName());
    }

    /**
     * A message node reports its own timestamp. A root reports the start of its first regular
     * child, recursively, and an empty root returns Long.MIN_VALUE.
     */
    public long getStartTime() {
        if (logMessage != null) {
            return logMessage.getTimestamp();
        } else {
            if (this.getChildren().size() > 0) {
                return this.getChild(0).getStartTime();
            }
        }
        return Long.MIN_VALUE;
    }

    public String getECID() {
        if (logMessage == null) {
            return null;
        }
        return logMessage.getExecContextUniqueId();
    }

    /**
     * Only root needs to be refreshed for each new LogMessageNode tree
     */
    void refresh(LogMessageNode fresh) {
        // Copies the id, children, context data children, timings, message and percents; the
        // instrumented flag keeps its old value.
        if (isRootLogMsg() && fresh.isRootLogMsg()) {
            // References are taken over, not copied, so afterwards this root and fresh share the
            // same child lists and percent array.
            this.id = fresh.id;
            this.children = fresh.children;
            this.dataChildren = fresh.dataChildren;
            this.elapsedMillis = fresh.elapsedMillis;
            this.instrumentedMillis = fresh.instrumentedMillis;
            this.logMessage = fresh.logMessage;
            this.percentOfTotalRequestTime = fresh.percentOfTotalRequestTime;
        } else {
            throw new IllegalArgumentException("refresh method is only applied when both source and target are root");
        }
    }

}
