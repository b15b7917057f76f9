/*
 * Holds one search criterion for a supplemental attribute: a name, a list of values and a
 * SearchOperation, plus a display string of the values with commas escaped. Each constructor with
 * arguments funnels through _SupplementalSearchElement, which stores the fields and builds the
 * display string once. The setters only replace fields, so getValuesString keeps the text built at
 * construction. Equality and hashing use name, values and operation, but not the display string.
 */
package oracle.adf.logging.dt.analyzer.model;

import java.util.ArrayList;
import java.util.List;

/** 
 * Search element for a supplemental attribute.
 */
public class SupplementalSearchElement  {
    private String m_name;
    private List<String> m_values;
    private SearchOperation m_op;
    private String m_valuesString; // only used internally for display
    
    public static final String COMMA = ",";
    public static final String ESCAPED_COMMA = "\\\\,"; // need to be double in java string
    
    /**
     * Leaves every field null until the setters are called.
     */
    public SupplementalSearchElement() {
        ;
    }
    
    public SupplementalSearchElement(String name, String value, SearchOperation op) {
        List<String> values = new ArrayList<String>();
        values.add(value);
        _SupplementalSearchElement(name, values, op);        
    }
    
    public SupplementalSearchElement(String name, List<String> values, SearchOperation op) {
        _SupplementalSearchElement(name, values, op);
    }
    
    /**
     * SearchOperation.valueOf expects the constant name, such as OP_IS_IGNORE_CASE, not the
     * printed form "is"; an unknown name throws IllegalArgumentException.
     */
    public SupplementalSearchElement(String name, String value, String op) {
        List<String> values = new ArrayList<String>();
        values.add(value);
        _SupplementalSearchElement(name, values, SearchOperation.valueOf(op));
    }
    
    public SupplementalSearchElement(String name, List<String> values, String op) {
        _SupplementalSearchElement(name, values, SearchOperation.valueOf(op));
    }
    
    private void _SupplementalSearchElement(String name, List<String> values, SearchOperation op) {
        m_name  = name;
        // The list is kept as given, not copied, so later changes the caller makes to it show up
        // in this element.
        m_values = values;
        m_op    = op;
        
        m_valuesString = "";
        for (int i = 0; i < m_values.size(); i++) {
            // In the replacement string each doubled backslash is one literal backslash, so values
            // ["a,b", "c"] give the display text "a\,b, c".
            m_valuesString += m_values.get(i).replaceAll(COMMA, ESCAPED_COMMA);
            // The separator goes only between entries, never after the last one.
            if (i + 1 < m_values.size()) 
                m_valuesString += ", ";
        }
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        
        if (!(object instanceof SupplementalSearchElement)) {
            return false;
        }

        SupplementalSearchElement sse = (SupplementalSearchElement)object;
        // Each field is first compared by reference so that two nulls match; the value lists are
        // then compared element by element, in order.
        if ((m_name != sse.getName() && 
                (m_name == null || !m_name.equals(sse.getName()))) || 
            (m_values != sse.getValues() && 
                (m_values == null || !m_values.equals(sse.getValues()))) ||
            (m_op != sse.getOperation() && 
                (m_op == null || !m_op.equals(sse.getOperation()))
            )
        ) {
            return false;
        }
        
        return true;
    }
    
    public int hashCode() {
        int result = 7;
        result = 17*result + (m_name != null ? m_name.hashCode() : 0);
        result = 17*result + (m_values != null ? m_values.hashCode() : 0);
        result = 17*result + (m_op != null ? m_op.hashCode() : 0);
        return result;
    }    
    
    public String getName() {
        return m_name;
    }
    
    public List<String> getValues() {
        return m_values;
    }

    public String getValuesString() {
        return m_valuesString;
    }

    public SearchOperation getOperation() {
        return m_op;
    }
    
    public void setName(String name) {
        m_name = name;
    }
    
    public void setValues(List<String> values) {
        m_values = values;
    }
    
    public void setOp(SearchOperation op) {
        m_op = op;
    }
    
    /**
     * Unlike getValuesString, this prints the raw values without escaping their commas.
     */
    public String toString() {
        
        StringBuffer result = new StringBuffer();
        
        result.append(m_name + " " + m_op.toString() + " ");
        
        if (m_values != null && m_values.size() > 0) {
            result.append(m_values.get(0));
            if (m_values.size() > 1) {
               for (int i = 1; i < m_values.size(); i++) {
                    result.append(", " + m_values.get(i));
                }
            }
        }
        
        return result.toString();
    }            
    
}
