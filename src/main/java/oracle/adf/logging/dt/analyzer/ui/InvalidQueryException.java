package oracle.adf.logging.dt.analyzer.ui;

import javax.swing.JComponent;

/**
 * Exception thrown when table model detects an invalid query.
 */
class InvalidQueryException extends Exception {
    
    /**
     * This can be any object. Only a String also becomes the exception message.
     */
    Object errorMessage;
    JComponent errorComponent;
    
    /**
     * Construct an exception
     */
    InvalidQueryException(final Object err) {
        this(err, null);
    }
    
    /**
     * Construct an exception
     */
    InvalidQueryException(final Object err, final JComponent errorComponent) {
        // getMessage falls back to this text whenever the error data is not a String, including
        // null.
        super("Invalid query: one or more rows contains an error.");
        
        this.errorMessage = err;
        this.errorComponent =  errorComponent;
    }
    
    /**
     * Provide context (a UI component) to recover from the error.
     */
    JComponent getErrorComponent() {
        return errorComponent;
    }
    
    /**
     * Error data as passed to the constructor. A String value is
     * also returned by getMessage.
     */
    Object getErrorData() {
        return errorMessage;
    }
    
    public String getMessage() {
        if (errorMessage instanceof String) {
            return (String)errorMessage;
        } else {
            return super.getMessage();
        }
    }
}
