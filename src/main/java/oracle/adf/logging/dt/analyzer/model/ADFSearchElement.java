/*
 * Filters log messages by their ADF request path: a message passes when the path satisfies the
 * element's search operation for any one of its values, and the static set marks which search tags
 * are applied after the query rather than within it.
 */
package oracle.adf.logging.dt.analyzer.model;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class ADFSearchElement extends SearchElement {
    // Filters to support ADF Request requirements
    public static final String REQUEST_HEADER = "ADF_REQUEST_HEADER";

    /**
     * ADFSearchElement types registered here will be applied to log data after being queried.
     */
    public static final Set<String> afterQueryFilters = new HashSet<String>(
            Arrays.asList(new String[] {REQUEST_HEADER}));

    public static boolean shouldFilterAfterQuery(String searchTag) {
        return afterQueryFilters.contains(searchTag);
    }

    public ADFSearchElement(String value, SearchOperation op) {
        super(ODLogMessage.MESSAGE_SUPPLATTRS_ADF_CONTEXT_DATA, value, op);
    }

    @Override
    public boolean evaluate(ODLogMessage message) {
        String target = message.getADFRequestPath();
        // A message without a request path never passes, even under a negated operation such as
        // notContains.
        if (target == null)
            return false;

        // Values are ORed and trimmed before comparison, so with no values nothing passes.
        for (String v : getValues()) {
            if (getSearchOperation().eval(target, v.trim())) {
                return true;
            }
        }
        return false;
    }
}
