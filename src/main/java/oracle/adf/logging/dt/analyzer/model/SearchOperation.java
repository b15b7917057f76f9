package oracle.adf.logging.dt.analyzer.model;

/**
 * Operations that will be allowed to perform when searching through
 * ADF log messages.
 */
public enum SearchOperation implements Evaluator{
    /** logical operator: is */
    OP_IS_IGNORE_CASE("is", equalsIgnoreCases),
    /** logical operator: is not */
    OP_IS_NOT_IGNORE_CASE("is not", notEqualsIgnoreCases),
    /** logical operator: contains */
    OP_CONTAINS_IGNORE_CASE("contains", containsIgnoreCases),
    /** logical operator: does not contain */
    OP_DOES_NOT_CONTAIN_IGNORE_CASE("does not contain", notContainsIgnoreCases),
    /** logical operator starts with */
    OP_STARTS_WITH_IGNORE_CASE("starts with", startsWithIgnoreCase),
    /** logical operator does not starts with */
    OP_DOES_NOT_START_WITH_IGNORE_CASE("does not start with", notStartsWithIgnoreCase),

    /** logical operator ends with */
    OP_ENDS_WITH_IGNORE_CASE("ends with", endsWithIgnoreCase),
    /** logical operator does not ends with */
    OP_DOES_NOT_END_WITH_IGNORE_CASE("does not end with", notEndsWithIgnoreCase),
    
    /** logical operator matches */        
    OP_MATCHES_IGNORE_CASE("matches", matchIgnoreCase),
    /** logical operator does not matches */
    OP_DOES_NOT_MATCH_IGNORE_CASE("does not match", notMatchIgnoreCase);

    /**
     * Display text for the operation. It differs from the constant name that valueOf accepts, e.g.
     * "is not" for OP_IS_NOT_IGNORE_CASE.
     */
    private final String m_op;
    private final Evaluator evaluator;
    
    private SearchOperation(String operation, Evaluator e) {
        m_op = operation;
        evaluator = e;
    }
    
    /**
     * Each constant delegates to the evaluator it was declared with.
     */
    @Override
    public boolean eval(String target, String value) {
        return evaluator.eval(target, value);
    }
    
    public String printOp() {
        return m_op;
    }    
}
