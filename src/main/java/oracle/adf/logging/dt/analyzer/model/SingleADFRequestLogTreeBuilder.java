package oracle.adf.logging.dt.analyzer.model;

import java.util.List;
import java.util.Stack;

import oracle.adf.share.logging.ADFLogger;

/**
 * This builder tries to build a log tree only for the given ECID.
 * If the entry does not represent an ADF request, then the tree
 * is empty.
 */
public class SingleADFRequestLogTreeBuilder implements LogTreeBuilder {
    private static final ADFLogger
        mLogger = ADFLogger.createADFLogger(SingleADFRequestLogTreeBuilder.class.getName());

    private final String ecid;
    private final List<ODLogMessage> messages;
    /**
     * Holds the open begin nodes; the top is the action that currently receives children.
     */
    private Stack<LogMessageNode> stack;
    private int currentId = 0;
    private LogMessageNode requestLogTree;
    
    /**
     * Build tree for only one request
     * @param ecid
     * @param messages
     */
    public SingleADFRequestLogTreeBuilder(String ecid, List<ODLogMessage> messages) {
        super();
        
        this.ecid = ecid;
        // The list is kept by reference and build() clears it, so the caller's list ends up empty.
        this.messages = messages;
        
        this.stack = new Stack<LogMessageNode>();
        this.requestLogTree = null;
    }
  
    /**
     * For simplicity, assign id's in "whatever order" the pairs show up.
     * The counter is an instance field, so ids are per builder.
     * @return the next node id
     */
    private int nextId() {
        // Post-increment, so the first node gets 0. Messages of other ECIDs are skipped without
        // taking an id.
        return currentId++;
    }

    @Override
    public LogMessageNode[] getLogTrees() {
        // build() runs again on each call while no tree was found. The first run cleared the
        // messages, so later calls return an empty array.
        if (requestLogTree == null) {
          build();
        }
        
        if (requestLogTree != null) {
          return new LogMessageNode[] {requestLogTree};
        }
        
        return new LogMessageNode[] {};
    }
    
    /**
     * Build the log tree by traversing the begin/end tag pairs in the entry.
     * The end result is a tree with one parent ("ADF request") and a bunch
     * of children.  Supporting log messages are linked at the place they occur
     * in the tree (as children of the current action).
     */
    private void build() {
        // For each ADF Log Entry (must be in chronological order
        // and ECID order)
        for (ODLogMessage message : messages) {
            String messageEcid = message.getExecContextUniqueId();
            // A null messageEcid simply does not match; the builder's own ecid must not be null.
            if (!ecid.equals(messageEcid)) {
                continue;
            }

            String adfStatus = message.getADFStatus();
            String actionName = message.getADFActionName();
            // Only messages carrying both a status and an action name go on. The last branch sees
            // only those whose status is neither begin nor end.
            if ((adfStatus == null) || (actionName == null)) {
                continue;
            }
            // begin tag process and stack push event
            else if (adfStatus.equals("begin")) {
                LogMessageNode parent = null;
                // The root is the first node created and gets id 0 from nextId, so its parent id
                // equals its own.
                int parentId = 0; 

                if (stack.isEmpty()) {
                    // stack must be empty and this is the first ADF task
                    if (!"ADF web request".equals(actionName)) {
                        String timestamp = LogUtil.formatTimestamp(message.getTimestamp());
                        mLogger.warning("First ADF action for ECID: " + ecid +
                                        " to be 'ADF web request', got '" + actionName + "' at " +
                                        timestamp);
                        // A first begin of any other action ends the whole scan, not just this
                        // message, and no tree results.
                        break;
                    }
                } else {
                    parent = stack.peek();
                    parentId = parent.getId();
                }
                LogMessageNode node =
                    new LogMessageNode(nextId(), parentId, message);

                // Add node of type "begin": Indicates instrumented
                // activity (i.e. and ADF action that completed)
                node.setInstrumented(true);
                if (parent != null) {
                    parent.addChild(node);
                }

                stack.push(node);
            } 
            else if (adfStatus.equals("end")) {
                // end tag process and stack pop event

                // Error condition. Stack must not be empty at this point.                
                // Pop the ADF actions: action at head of stack must
                // be "ADF web request.
                
                // hypothetically nobody should be opening "ADF web request" action inside
                // a different action 
                if (!stack.empty()) {  
                    // An end with no begin of that name anywhere on the stack is logged and
                    // dropped; the stack stays unchanged.
                    if (!ADFRequestLogTreeBuilder.stackHasAction(stack, actionName)) {
                        String currentAction = stack.peek().getADFActionName();
                        String msg = "End tag has no matched begin on stack: ecid=" + ecid
                                                 + " end-action=" + actionName
                                                 + " first-begin-action=" + currentAction;
                        mLogger.warning(msg);
                        if ("ADF web request".equals(actionName)) {
                            mLogger.warning("End request without begin, bad request log entry.");
                        } 
                        mLogger.warning("End action without begin, skipping action.");
                        continue;
                    }
                    
                    // Pop the stack to after the first matching action; we return the
                    // begin tag of the action
                    LogMessageNode begin = ADFRequestLogTreeBuilder.popStackToAction(stack, actionName);
    
                    long startTime = begin.getLogMessage().getTimestamp();
                    long endTime = message.getTimestamp();
                    // For example, a begin at 1000 and an end at 1250 give 250 ms.
                    begin.setElapsedMillis(endTime - startTime);

                    // Nested actions only record their time; the tree is set only when the web
                    // request closes.
                    if (!"ADF web request".equals(actionName)) {
                        continue;
                    }
                    
                    requestLogTree = begin;
                } else {
                    // stack is empty
                    assert (false) : 
                           "Stack should never be empty before hitting matching end tag " +
                           "for 'ADF web request' action";
                    // Assertions are off unless enabled, so normally only this warning is logged
                    // and the scan continues.
                    mLogger.warning("Could not find matching begin tag for ADF action '" +
                                    actionName +
                                    "' end tag. ECID: " + ecid);
                }
            }

            else { // ADF.1 or non-ADF message
                // Check this iff the stack is nonempty (i.e. we have
                // dispatched the main request yet)
                if (!stack.isEmpty()) {
                    // Link logmessage to parent (the logmessage child
                    // must not be pushed onto the stack)
                    LogMessageNode parent = stack.peek();
                    LogMessageNode node =
                        new LogMessageNode(nextId(), parent.getId(),
                                           message);
                    // set inactive !
                    node.setInstrumented(false);
                    parent.addChild(node);

                } else {
                    mLogger.warning("Expect begin of 'ADF web request' action for ECID: " +
                                    ecid + ". Got: action=" + actionName +
                                    " status=" + adfStatus);
                    // Any other status before the request opens ends the scan.
                    break;
                }
            }
        }

        // An unfinished request gives the tree of its open web request
        if (requestLogTree == null && !stack.isEmpty()) {
            requestLogTree = stack.firstElement();
        }

        // Process the requestLogTree for statistics iff it is non-null
        if (requestLogTree != null && requestLogTree.isComplete()) {
            ADFRequestLogTreeBuilder.collectInstrumentedMillis(requestLogTree);
            ADFRequestLogTreeBuilder.fixupPercentageValues(requestLogTree, requestLogTree.getElapsedMillis());
        }
            
        // Do this to allow GC
        messages.clear();
    }

    @Override
    public int getTotalRequestSeen() {
        // A builder yields at most one request.
        return  requestLogTree == null ? 0 : 1;
    }

}
