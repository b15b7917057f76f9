package oracle.adf.logging.dt.analyzer.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Element that can be used in a search for log messages.
 * Search elements are loosely coupled to the ODL log
 * message search attributes returned by ODLogMessage.
 */
public class SearchElement {
    private final String m_searchTag;
    private final List<String> m_values;
    private final SearchOperation m_op;
    private final String m_valuesString;
    private final boolean m_isSuppAttr;

    public static final String COMMA = ",";
    /**
     * In Java source this is the two-character replacement \\, which replaceAll turns into a
     * literal backslash before the comma, so the value a,b is shown as a\,b.
     */
    public static final String ESCAPED_COMMA = "\\\\,"; // need to be double in java string

    /**
     * SearchElement for only one value; whether the tag is a supplemental
     * attribute is derived from the tag name.
     */
    public SearchElement(String searchTag, String value, SearchOperation op) {
        this(searchTag, value, op, ODLogMessage.isSupplAttr(searchTag));
    }

    /**
     * SearchElement supplemental constructor for only one value.
     * A null value results in an element without values.
     */
    public SearchElement(String name, String value, SearchOperation op, boolean isSupplemental) {
        this(name, value == null ? new String[0] : new String[] { value }, op, isSupplemental);
    }

    /**
     * SearchElement with multi-values, some may be null.
     */
    public SearchElement(String searchTag, String[] values, SearchOperation op,
                          boolean isSupplemental) {
        this(searchTag, Arrays.asList(values), op, isSupplemental);
    }

    /**
     * SearchElement with multi-values, some may be null.
     */
    public SearchElement(String searchTag, List<String> values, SearchOperation op,
                          boolean isSupplemental) {
        if (searchTag == null || op == null) {
            throw new IllegalArgumentException("searchTag=" + searchTag + " op=" + op);
        }
        m_searchTag = searchTag;
        // Copied so later changes to the caller's list or array do not alter this element. A null
        // list throws NullPointerException here.
        m_values = new ArrayList<String>(values);
        m_op = op;
        // Built once from the values at construction. Later changes to the list returned by
        // getValues do not update it.
        m_valuesString = toValueString(values);
        m_isSuppAttr = isSupplemental;
    }

    /**
     * SearchElement supplemental constructor with the op given by its name.
     */
    public SearchElement(String name, String value, String op, boolean isSupplemental) {
        // valueOf expects the constant name, such as OP_IS_IGNORE_CASE, not the display text from
        // printOp. An unknown name throws IllegalArgumentException.
        this(name, value, SearchOperation.valueOf(op), isSupplemental);
    }

    /**
     * SearchElement with multi-values constructor with the op given by its name.
     */
    public SearchElement(String name, List<String> values, String op) {
        // The supplemental flag is always false here, not derived from the tag name.
        this(name, values, SearchOperation.valueOf(op), false);
    }

    private static String toValueString(List<String> values) {
        String ret = "";
        String separator = "";

        for (int i = 0; i < values.size(); i++) {
            String value = values.get(i);
            // Null entries add no text, nor a separator, to the display string.
            if (value == null) {
                continue;
            }
            // need to get the escaped string to display
            // even though value has no comma, we still need to escape per searchable string value
            ret += separator + value.replaceAll(COMMA, ESCAPED_COMMA);
            separator = ", ";
        }
        return ret;
    }

    /**
     * Tag, values and operation decide equality; the supplemental flag and the display string do
     * not. Values compare in order, so [a, b] and [b, a] differ.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (!(object instanceof SearchElement)) {
            return false;
        }

        SearchElement se = (SearchElement) object;
        if ((m_searchTag != se.getSearchTag() &&
             (m_searchTag == null || !m_searchTag.equals(se.getSearchTag()))) ||
            (m_values != se.getValues() &&
             (m_values == null || !m_values.equals(se.getValues()))) ||
            (m_op != se.getSearchOperation() &&
             (m_op == null || !m_op.equals(se.getSearchOperation())))) {
            return false;
        }

        return true;
    }

    /**
     * Uses the same three fields as equals, so equal elements hash alike.
     */
    public int hashCode() {
        int result = 7;
        result = 17 * result + (m_searchTag != null ? m_searchTag.hashCode() : 0);
        result = 17 * result + (m_values != null ? m_values.hashCode() : 0);
        result = 17 * result + (m_op != null ? m_op.hashCode() : 0);
        return result;
    }

    public String getSearchTag() {
        return m_searchTag;
    }
    
    public boolean getIsSuppAttr() {
        return m_isSuppAttr;
    }

    public List<String> getValues() {
        return m_values;
    }

    /** 
     * Escaped, comma separated values for display.
     */
    public String getValuesString() {
        return m_valuesString;
    }
    
    public SearchOperation getSearchOperation() {
        return m_op;
    }

    /**
     * Prints the search tag, the operation and the comma separated values.
     */
    public String toString() {
        
        StringBuffer result = new StringBuffer();
        
        // The constructor rejects a null operation, so this cannot throw on m_op.
        result.append(m_searchTag + " " + m_op.toString() + " ");
        
        if (m_values != null && m_values.size() > 0) {
            // Values print raw, without the escaping used by getValuesString. A null entry prints
            // as null.
            result.append(m_values.get(0));
            if (m_values.size() > 1) {
               for (int i = 1; i < m_values.size(); i++) {
                    result.append(", " + m_values.get(i));
                }
            }
        }
        
        return result.toString();
    }
    
    /**
     * Always throws; this type only carries search criteria.
     */
    public boolean evaluate(ODLogMessage message) {
        throw new UnsupportedOperationException("Evaluate is not supported on normal SearchElement");
    }
}
