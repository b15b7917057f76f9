/*
 * Holds one message argument as a mutable name/value pair whose equality and hash depend on both
 * fields.
 */
package oracle.adf.logging.dt.analyzer.model;

public class MessageArgument {
        
    public MessageArgument(String name, String value) {
        m_name = name;
        m_value = value;
    }
       
    /**
     * Two arguments are equal when name and value each match by reference or by equals, so two
     * null names count as equal.
     */
    @Override
     public boolean equals(Object object) {
         if (this == object) {
             return true;
         }
         else if (!(object instanceof MessageArgument)) {
             return false;
         }
        
         MessageArgument ma = (MessageArgument)object;
         if ((m_name == ma.getName() || 
              (m_name != null && m_name.equals(ma.getName()))) 
              &&
              (m_value == ma.getValue() ||
              (m_value != null && m_value.equals(ma.getValue())))){
             return true;
         }
         else {
             return false;
         }         
     }
    
     @Override
     public int hashCode() {          
         // Combines both fields with a base of 7 and a factor of 17, using 0 for null, so equal
         // arguments hash alike; e.g. both fields null give 17*(17*7) = 2023.
         int result = 7;
         result = 17 * result + (m_name != null ? m_name.hashCode() : 0);         
         result = 17 * result + (m_value != null ? m_value.hashCode() : 0);                
            
         return result;
     }
    
    public String getName() {
        return m_name;
    }

    public String getValue() {
        return m_value;
    }

    /**
     * Changing name or value alters equals and hashCode, so an argument already stored in a
     * hash-based collection can no longer be found there.
     */
    public void setName(String name) {
        m_name = name;
    }

    public void setValue(String value) {
        m_value = value;
    }
    
    private String m_name;
    private String m_value;   
}
