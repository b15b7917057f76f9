package oracle.adf.logging.dt.analyzer.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Queue;
import java.util.Set;
import java.util.Stack;

import oracle.adf.share.logging.ADFLogger;

/**
 * Construct an ordered tree that represents log messages matching ADF request.
 * ADF request messages have ADF action property attribute of 'ADF web request'.
 * The entries with different ecids represent different request;
 * entries with same ecids represent a single request.
 * Within each request, there are ADF actions that start and ends.
 * This class provides following features:
 * <li>Only builds the last N requests. See {@code maxRequests}.
 * <li>Bad log entries are accepted. We use a best-effort algorithm to tolerate missing log entries.
 *     Missing logs will be counted. See {@code missingBeginCount}, {@code missingEndCount}.
 * <li>Optionally filter log entries based on search criteria. See {@code searchCriteria}.
 * <li>Lazy construction. The log messages are processed only on first call to {@code getLogTrees()}. See {@code build()}.
 * <li>A capacity that bounds the number of requests tracked at the same time. See {@code capacity}.
 *     It is twice the maxRequests, but at least 5.
 */
public class ADFRequestLogTreeBuilder implements LogTreeBuilder {
    /**
     * Logger is shared by all builders and only receives warnings about dropped or incomplete
     * requests, plus one summary line per build.
     */
    private static final ADFLogger mLogger = ADFLogger.createADFLogger(ADFRequestLogTreeBuilder.class.getName());
    public static final String ADF_WEB_REQUEST = "ADF web request";

    /* The number of maximum requests in the analyzed tree, starting from last */
    private final int maxRequests;
    /* The inputs to the builder, all messages of the analyzed log */
    private final List<ODLogMessage> messages;
    /* The search criteria. If null, there are no criteria */
    private final List<ADFSearchElement> searchCriteria;
    /* In memory tree representation of produced log trees. All requests + roots of ADF Request Log Trees */
    private LogMessageNode logTree = null;
    /* The total number of requests started in the log. Whether they are complete, filtered or not. */
    private int totalRequestSeen;
    /* The number of requests with begin messages missing from log */
    private int missingBeginCount;
    /* The number of requests with end messages missing from log */
    private int missingEndCount;
    /* The next nodeId to assign, starting id is 1 */
    private int currentId;
    /**
     * The capacity defines the upper bound of concurrency, that is complete requests
     * and incomplete requests exist at the same time in the capacity range.
     * In practice, an un-closed request could got displaced due to capacity limit.
     */
    private final int capacity;
    /**
     * Requests in a time-sorted priority queue, the size of queue is bounded by capacity.
     * The oldest request will be removed from queue if queue is over capacity,
     * this happens during the message scan, before maxRequests check.
     * Note that it is fine if at the end of the analyzed tree, we have an incomplete request,
     * this indicates the request was still running at end of the requested date range.
     */
    private Queue<ADFRequest> sortedRequests;
    /**
     * Map from ecid to LogMessageNode stack, each stack represents a request stack.
     * The capacity limitation should also applied here as we drop old requests from queue.
     */
    private Map<String, Stack<LogMessageNode>> stacksByECID;
    /* Set of all bad ecids involved in the log, ecids included are not part of the tree */
    private final Set<String> badECIDs;
    /* Set of ECIDs that are built to requests. These ECIDs should not be rebuilt.  */
    private final Set<String> completedECIDs;
    /* Set of ECIDs satisfying search criteria */
    private Set<String> searchMatchedECIDs = null;
    /* Set of ECIDs NOT satisfying search criteria */
    private Set<String> searchFailedECIDs = null;

    /**
     * Construct with a log messages to process and search criteria applied.
     * @param maxRequests limits the maximum number of requests that will be returned by {@code getLogTrees()}.
     *                    Zero or a negative number would treat this value as Integer.MAX_VALUE.
     * @param logMessages all the messages from diagnostics log that will be processed.
     * @param searchElements applied filters. Only when message entry passes all the search criteria,
     *                       it will be included in the identified ADF request.
     */
    public ADFRequestLogTreeBuilder(int maxRequests,
                             List<ODLogMessage> logMessages,
                             List<ADFSearchElement> searchElements) {
        // Zero or negative means no limit. Both capacity and maxRequests are derived from the
        // adjusted value.
        if (maxRequests <= 0) maxRequests = Integer.MAX_VALUE;
        // Twice maxRequests, with a floor of 5 and a ceiling of Integer.MAX_VALUE. For example, 1
        // gives 5 and 10 gives 20.
        this.capacity = maxRequests * 2L < 5 ? 5 : (int) Math.min(maxRequests * 2L, Integer.MAX_VALUE);
        this.maxRequests = maxRequests;
        if (logMessages == null) {
            // With assertions disabled, a null list becomes an empty list, and build yields no
            // requests.
            assert false : "Invalid value for logMessages, should not be null";
            this.messages = new ArrayList<ODLogMessage>();
        } else {
            this.messages = logMessages;
        }
        this.searchCriteria = searchElements;
        // The two ECID caches exist only when criteria are given. applySearchCriteria tests
        // searchCriteria first, so it never reads the null sets.
        if (this.searchCriteria != null) {
            this.searchMatchedECIDs = new HashSet<String>();
            this.searchFailedECIDs = new HashSet<String>();
        }
        // The constructor argument is only an initial size, at most 11 (the queue's default). The
        // queue is bounded by getStackForRequest, which removes the oldest entry before adding at
        // capacity.
        this.sortedRequests = new PriorityQueue<ADFRequest>(Math.min(this.capacity, 11));
        this.stacksByECID = new HashMap<String, Stack<LogMessageNode>>();
        this.badECIDs = new HashSet<String>();
        this.completedECIDs = new HashSet<String>();
    }

    /**
     * Sets up internal data structures to initial state.
     * Note that this method do not set logTree to null.
     */
    private void init() {
        this.sortedRequests.clear();
        this.stacksByECID.clear();
        this.badECIDs.clear();
        this.completedECIDs.clear();
        this.totalRequestSeen = 0;
        this.missingBeginCount = 0;
        this.missingEndCount = 0;
        // Ids start at 1 because 0 marks a request's top node as having no parent.
        this.currentId = 1;
    }

    private int nextId() {
        return this.currentId++;
    }

    /**
     * Actions on a stack are not always nested in order, so this method does a
     * best-effort search over the whole stack.
     * @param msgStack
     * @param actionName
     * @return true if actionName matches the action of one of the nodes on the stack.
     */
    public static boolean stackHasAction(Stack<LogMessageNode> msgStack, String actionName) {
        // The scan runs from top to bottom of the stack. actionName must not be null, since equals
        // is called on it.
        int n = msgStack.size() - 1;
        for ( ; n >= 0; n--) {
            if (actionName.equals(msgStack.elementAt(n).getADFActionName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Pops msgStack until an action name matches given actionName parameter.
     * @param msgStack
     * @param actionName
     * @return last node popped off the stack.
     */
    public static LogMessageNode popStackToAction(Stack<LogMessageNode> msgStack, String actionName) {
        // Every node above the first match is popped and lost. Call this only when stackHasAction
        // returned true for the same name.
        LogMessageNode popped = null;
        while ((popped = msgStack.pop()) != null) {
            if (actionName.equals(popped.getADFActionName())) {
                break;
            }
            continue;
        }
        if (popped == null) {
           throw new IllegalArgumentException("This method should only be called with msgStack containing messages with action "+actionName);
        }
        return popped;
    }

    /**
     * Creates an empty node stack for a new request and counts the request as seen.
     *
     * @return a stack for single request log
     */
    private Stack<LogMessageNode> newRequestStack() {
        Stack<LogMessageNode> stack = new Stack<LogMessageNode>();
        // A request counts as seen as soon as its stack is created, even if it is later dropped as
        // bad.
        totalRequestSeen++;
        return stack;
    }


    /**
     * The total request count includes requests that may have previous requests
     * missing.
     * @return the total count seen in log. Note this is a maintained number,
     * calling this method before build may not be most current.
     */
    @Override
    public int getTotalRequestSeen() {
        return totalRequestSeen;
    }

    /**
     * @return capacity of the internal request buffer (queue)
     */
    public int getCapacity() {
        return capacity;
    }

    /**
     * This method returns the number of requests with missing beginning action.
     * Note this is a maintained number, calling this method before build may not be most current.
     * @return the number of requests with missing begin
     */
    public int getMissingBeginCount() {
        return missingBeginCount;
    }

    /**
     * This method returns the number of incomplete requests.
     * Note this is a maintained number, calling this method before build may not be most current.
     * @return the number of requests with missing end
     */
    public int getMissingEndCount() {
        return missingEndCount;
    }

    /**
     * Returns the stack for the request's ECID. A new stack is created if there is none,
     * discarding the oldest request when the queue has reached capacity.
     *
     * @param r
     * @return the request stack
     */
    private Stack<LogMessageNode> getStackForRequest(ADFRequest r) {
        Stack<LogMessageNode> stack = stacksByECID.get(r.ecid);

        // One entry per ECID: a new stack and queue entry are made only when none exists. Bad and
        // completed ECIDs never reach this method.
        if (stack == null) {
            stack = newRequestStack();

            // Completed requests keep their queue entry after their stack is removed, so they
            // still use capacity and can be displaced too.
            if (sortedRequests.size() == capacity) {
                // The PriorityQueue is ordered by startTime, so remove() takes the oldest request.
                ADFRequest discarded = sortedRequests.remove();
                assert discarded != null;
                assert discarded.startTime < r.startTime : "Discarded should have older timestamp";
                Stack<LogMessageNode> removed = stacksByECID.remove(discarded.ecid);
                // A null stack means the displaced request had already completed. Its queue entry
                // is dropped with nothing counted.
                if (removed != null) {
                    if (removed.size() == 1) {
                        LogMessageNode start = removed.pop();
                        if (start.isEndMessageMissing()) {
                            missingEndCount++;
                        }
                    } else if (removed.size() > 1) {
                        /* The discarded request is still open, count it as missing its end. */
                        missingEndCount++;
                    } else {
                        throw new IllegalStateException("Empty request stack for ECID: " + discarded.ecid);
                    }
                }
            }
            stacksByECID.put(r.ecid, stack);
            sortedRequests.add(r);

            assert sortedRequests.size() <= capacity : "requestQueue.size (" + sortedRequests.size() + ") > capacity("+ capacity + ")";
            // The queue can hold more entries than the map because completed requests stay queued
            // without a stack.
            assert sortedRequests.size() >= stacksByECID.size() : "requestQueue.size (" + sortedRequests.size() + ") should not be less than stacks count (" + stacksByECID.size() + ")";
        }

        return stack;
    }

    /**
     * Plain (not quick) retrieval. Since only a few requests are involved, the performance shouldn't be bad.
     * @param ecid
     * @return the queued request with the given ecid, or null
     */
    private ADFRequest getRequestFromQueue(String ecid) {
        // The scan is linear over at most capacity entries. Iteration order does not matter,
        // because each ECID is queued at most once.
        Iterator<ADFRequest> it = sortedRequests.iterator();
        while (it.hasNext()) {
            ADFRequest r = it.next();
            if (r.ecid.equals(ecid)) {
                return r;
            }
        }
        return null;
    }

    /**
     * Dump any existing remains in the stack,
     * put ecid on badECIDs list and increment the missingBeginCount.
     *
     * @param request
     */
    private void skipMissingBeginRequest(ADFRequest request) {
        // This removes the queued entry even though request is a fresh object, because ADFRequest
        // equality compares only the ecid.
        sortedRequests.remove(request);
        stacksByECID.remove(request.ecid);

        missingBeginCount++;
        // Once an ECID is marked bad, all its later messages are skipped.
        badECIDs.add(request.ecid);
    }

    @Override
    public LogMessageNode[] getLogTrees() {
        if (logTree == null) {
            build();
        }
        // The build runs once. Later calls reuse logTree and return a new array of its children.
        return this.logTree.getChildren().toArray(new LogMessageNode[this.logTree.getChildren().size()]);
    }

    /**
     * lazy building by triggering the build on first call to getLogTrees().
     *
     */
    private void build() {
        init();

        for (ODLogMessage message : messages) {
            String adfStatus = message.getADFStatus();
            String actionName = message.getADFActionName();

            // Only messages with both an ADF status and an action name take part.
            if (adfStatus == null || actionName == null) {
                continue;
            }
            // Skip messages of bad, completed or filtered-out requests
            String ecid = message.getExecContextUniqueId();
            if (badECIDs.contains(ecid)) {
                continue;
            }
            if (completedECIDs.contains(ecid)) {
                continue;
            }
            // The criteria result is cached per ECID, so the first evaluated message of a request
            // decides for all of its messages.
            if (!applySearchCriteria(message)) {
                continue;
            }
            // startTime is this message's time. The object is queued only when it opens a new
            // stack, so a request's time is that of its first accepted message.
            ADFRequest r = new ADFRequest (message.getTimestamp(), ecid);
            Stack<LogMessageNode> msgStack = getStackForRequest (r);

            if (adfStatus.equals("begin")) {
                LogMessageNode parent = null;
                int parentId = 0;
                // The first begin of a request must be the web request action. Anything else means
                // the log starts mid-request, and the whole ECID is dropped.
                if (msgStack.isEmpty()) {
                    if (!ADF_WEB_REQUEST.equals(actionName)) {
                        mLogger.warning("Expect begin of action '"+ADF_WEB_REQUEST+"', instead get action "+actionName
                                        + " ecid=" + ecid + " time=" + LogUtil.formatTimestamp(message.getTimestamp()));
                        skipMissingBeginRequest(r);
                        continue;
                    } else {
                        // top of request, do nothing
                    }
                } else {
                    parent = msgStack.peek();
                    parentId = parent.getId();
                }
                LogMessageNode node = new LogMessageNode(nextId(), parentId, message);
                node.setInstrumented(true);
                if (parent != null) {
                    parent.addChild(node);
                }
                msgStack.push(node);
            }  else if (adfStatus.equals("end")) {
                if (!msgStack.empty()
                        && !stackHasAction(msgStack, actionName)) {
                    String currentAction = msgStack.peek().getADFActionName();
                    String msg = "End tag has no matched begin on stack: ecid=" + ecid + " end-action=" + actionName
                                 + " first-begin-action=" + currentAction;
                    mLogger.warning(msg);
                    if (ADF_WEB_REQUEST.equals(actionName)) {
                        mLogger.warning("End request without begin, skipping request.");
                        skipMissingBeginRequest(r);
                        continue;
                    }
                    mLogger.warning("End action without begin, skipping action.");
                    continue;
                }
                if (!msgStack.empty()
                        && stackHasAction(msgStack, actionName)) {
                    // Popping to the matching begin discards any actions begun after it that never
                    // ended.
                    LogMessageNode begin = popStackToAction(msgStack, actionName);
                    long startTime = begin.getLogMessage().getTimestamp();
                    long endTime = message.getTimestamp();
                    // Elapsed time is end minus begin. For example, a begin at 1000 ms and an end
                    // at 1250 ms gives 250.
                    begin.setElapsedMillis(endTime - startTime);
                    if (ADF_WEB_REQUEST.equals(actionName)) {
                        // The queued entry is updated rather than r, because r is a fresh object
                        // made for this message.
                        ADFRequest request = getRequestFromQueue(ecid);
                        assert request != null : "Request for "+ecid+" should still be in queue";
                        assert msgStack.isEmpty() : "There are adf log entries before request begin: ecid="+ecid;
                        request.topNode = begin;
                        stacksByECID.remove(ecid);
                        // Later messages of this ECID are ignored, so a reused ECID cannot reopen
                        // the request.
                        completedECIDs.add(ecid);
                    } else if (!msgStack.isEmpty()) {
                        // close an action that is in last statement
                    } else {
                        String msg = "Could not find matching begin tag for ADF action '"+actionName+"' end tag. ECID: "+ecid;
                        mLogger.warning(msg);
                        skipMissingBeginRequest(r);
                        continue;
                    }
                } else {
                    String msg = "Could not find matching begin tag for ADF action '"+actionName+"' end tag. ECID: "+ecid;
                    mLogger.warning(msg);
                    skipMissingBeginRequest(r);
                    continue;
                }
            } else { // boundary case
                // Statuses other than begin and end attach as uninstrumented children of the
                // innermost open action.
                if (msgStack.isEmpty()) {
                    // We should never have begun collecting this ECID,
                    // probably a streaming log causes partial log.
                    mLogger.warning("Expect begin of '"+ADF_WEB_REQUEST+"' action for ECID: "+ecid+". Got: action="+actionName+" status="+adfStatus);
                    // skip this request, as for a missing begin, and go on scanning.
                    skipMissingBeginRequest(r);
                    continue;
                } else {
                    LogMessageNode parent = msgStack.peek();
                    LogMessageNode node = new LogMessageNode(nextId(), parent.getId(), message);
                    node.setInstrumented(false);
                    parent.addChild(node);
                }
            }
        }

        /* Since concurrent requests are interleaving by start time, its possible that more
           than maxRequests requests are constructed.
           To reduce cost, we build up to (maxRequests + maxRequests/2). */
        int processingSize = (maxRequests < 3 ? 5 : (int) Math.min(maxRequests + (maxRequests/2L), Integer.MAX_VALUE));
        while (sortedRequests.size() > processingSize) {
            // The oldest requests are removed first, keeping the newest.
            sortedRequests.remove();
        }

        logTree = LogMessageNode.newRoot();
        while (!sortedRequests.isEmpty()) {
            ADFRequest r = sortedRequests.remove();
            Stack<LogMessageNode> stack = stacksByECID.get(r.ecid);
            // A stack that is left over means the request never ended. Only its bottom node, the
            // web request begin, is kept as the top node.
            if (stack != null && stack.size() > 0) {
                // Complete the incomplete request
                missingEndCount ++;
                while (stack.size() > 1) {
                    stack.pop();   // Any residue stack elements are discarded
                }
                LogMessageNode unending = stack.pop();
                r.topNode = unending;
            } else if (r.topNode == null) {
                mLogger.warning("Unexpectedly hit an incomplete request in queue without stack. ECID="+r.ecid+" time="+LogUtil.formatTimestamp(r.startTime));
                continue;
            }
            assert ADF_WEB_REQUEST.equals(r.topNode.getADFActionName()): "Expect request root action to be "+ADF_WEB_REQUEST;
            // Requests leave the queue oldest first and each is put at the front, so the children
            // end with the newest request first.
            logTree.addFirstChild(r.topNode); // Add to reverse order, in effect we sort them by oldest first
            // Percentages need the request's elapsed time as the total, so incomplete requests get
            // none.
            if (r.topNode.isComplete()) {
               collectInstrumentedMillis(r.topNode);
               fixupPercentageValues(r.topNode, r.topNode.getElapsedMillis());
           }
        }
        // messages is the caller's list, not a copy, so the caller's list is emptied here. No
        // rebuild happens because logTree is now set.
        this.messages.clear();
        logTree.trimToFirstNRequests(maxRequests);   // Limit the list to maxRequests
        mLogger.info("total-requests=" + totalRequestSeen + " completed=" + completedECIDs.size() + " bad=" + badECIDs.size() + " returned=" + logTree.getChildren().size());
    }

    /**
     * Collect instrumented time for an ADFRequest node and all its child actions
     *
     * @param node
     */
    public static void collectInstrumentedMillis(LogMessageNode node) {
        // Instrumented time is the sum of the complete children's elapsed times, or a leaf's own
        // elapsed time. For example, a 1000 ms request with children of 300 and 200 ms gets 500.
        long total = 0L;
        // Uninstrumented nodes and their subtrees are left unset.
        if (!node.isInstrumented()) {
            return;
        }

        if (node.getChildren().isEmpty()) {
            // Case: the leaf node whose time is entirely instrumented
            if (node.isComplete())
                total = node.getElapsedMillis();
        } else {
            // Incomplete children add nothing but are still recursed into.
            for (LogMessageNode child : node.getChildren()) {
                if (child.isComplete())
                    total += child.getElapsedMillis();
                // recurse child's tree
                collectInstrumentedMillis(child);
            }
        }
        node.setInstrumentedMillis(total);

        if (node.isComplete()) {
            assert node.getInstrumentedMillis() <= node.getElapsedMillis() : "incorrect calculation of instrumented";
        }
    }

    /**
     * Fixup the percentages of root's uninstrumented and instrumented time as a percentage of total request time.
     * Percentages are stored in node.percentOfTotalRequestTime
     *
     * @param node A child of root node
     * @param totalMillis Total time of root
     */
    public static void fixupPercentageValues(LogMessageNode node, long totalMillis) {
        // Incomplete or uninstrumented nodes and their subtrees get no percentages.
        if (! node.isInstrumented() || ! node.isComplete()) {
            return;
        }
        long uninstrumentedMillis = node.getElapsedMillis() - node.getInstrumentedMillis();
        // Both values are fractions of the root's time, not percentages. For example, a root of
        // 1000, elapsed 400 and instrumented 300 give 0.3 and 0.1. Float division by a zero total
        // gives NaN or infinity rather than an exception.
        float percentInstrumented = 1f * node.getInstrumentedMillis() / totalMillis;
        float percentUninstrumented = 1f * uninstrumentedMillis / totalMillis;
        node.setPercentOfTotalRequestTime(new float[] {percentInstrumented, percentUninstrumented});

        // assertion
        float percentElapsed = 1f * node.getElapsedMillis() / totalMillis;
        float margin = Math.abs(percentElapsed - (percentUninstrumented + percentInstrumented));
        assert margin < 0.01 : "error margin of percentages ("+margin+") should be less than 0.01";

        for (LogMessageNode child : node.getChildren()) {
            fixupPercentageValues(child, totalMillis);
        }
    }

    private boolean applySearchCriteria(ODLogMessage message) {
        if (searchCriteria == null)
            return true;
        // Criteria are ANDed: one failing element marks the whole ECID as failed. An empty
        // criteria list passes everything.
        if (this.searchMatchedECIDs.contains(message.getExecContextUniqueId()))
            return true;
        if (this.searchFailedECIDs.contains(message.getExecContextUniqueId()))
            return false;

        for (SearchElement se : searchCriteria) {
            if (! se.evaluate(message)) {
                this.searchFailedECIDs.add(message.getExecContextUniqueId());
                return false;
            }
        }
        this.searchMatchedECIDs.add(message.getExecContextUniqueId());
        return true;
    }

    /**
     * Helper inner class of request object
     */
    private final class ADFRequest implements Comparable {
        private final long startTime;
        private final String ecid;
        private LogMessageNode topNode;

        ADFRequest(long startTime, String ecid) {
            if (ecid == null) {
                throw new IllegalArgumentException("Must have ecid");
            }
            this.startTime = startTime;
            this.ecid = ecid;
        }

        @Override
        public int compareTo(Object o) {
            // Ordering is by startTime alone. Equal start times compare as 0, and the queue breaks
            // such ties in no fixed order.
            if (! (o instanceof ADFRequest)) {
                throw new IllegalArgumentException();
            }
            return Long.valueOf(this.startTime).compareTo(((ADFRequest)o).startTime);
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null)
                return false;
            if (getClass() != obj.getClass())
                return false;
            final ADFRequest other = (ADFRequest) obj;
            // Equality ignores startTime, so remove(Object) finds the queued entry for an ECID.
            return this.ecid.equals(other.ecid);
        }

        @Override
        public int hashCode() {
            return this.ecid.hashCode();
        }
    }
}
