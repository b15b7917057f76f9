package oracle.adf.logging.dt.analyzer.model;

import java.util.regex.Pattern;

/**
 * A simple evaluator that matches a target value against a search value.
 * One can conveniently creates one as inner class.
 *
 */
public interface Evaluator {
    /**
     * Implement this method in implementation of the Evaluator interface.
     * The implementation implies both the semantics and object instance being
     * an interchangeable strategy.
     * @param target The value to match
     * @param value The value to match against
     * @return true if eval return true
     */
    public boolean eval(String target, String value);

    /**
     * A instance of evaluator that evaluates {@code target.equalsIgnoreCase(value))}.
     */
    public static Evaluator equalsIgnoreCases = new Evaluator() {
        // Every evaluator calls methods on target, so target must not be null.
        public boolean eval(String target, String value) {
            return target.equalsIgnoreCase(value);
        }
    };

    /**
     * A instance of evaluator that evaluates {@code !target.equalsIgnoreCase(value))}.
     */
    public static Evaluator notEqualsIgnoreCases = new Evaluator() {
        // Each not-variant is the exact negation of its partner, so a null-free pair always gives
        // opposite answers.
        public boolean eval(String target, String value) {
            return !target.equalsIgnoreCase(value);
        }
    };

    /**
     * A instance of evaluator that evaluates {@code target.toLowerCase().contains(value.toLowerCase())}.
     */
    public static Evaluator containsIgnoreCases = new Evaluator() {
        public boolean eval(String target, String value) {
            // Both sides are lowercased with the default locale, so matching ignores case only as
            // that locale's rules define it.
            return target.toLowerCase().contains(value.toLowerCase());
        }
    };

    /**
     * A instance of evaluator that evaluates {@code !target.toLowerCase().contains(value.toLowerCase())}.
     */
    public static Evaluator notContainsIgnoreCases = new Evaluator() {
        public boolean eval(String target, String value) {
            return !target.toLowerCase().contains(value.toLowerCase());
        }
    };

    /**
     * A instance of evaluator that evaluates {@code target.toLowerCase().startsWith(value.toLowerCase())}.
     */
    public static Evaluator startsWithIgnoreCase = new Evaluator() {
        public boolean eval(String target, String value) {
            return target.toLowerCase().startsWith(value.toLowerCase());
        }
    };

    /**
     * A instance of evaluator that evaluates {@code ! target.toLowerCase().startsWith(value.toLowerCase())}.
     */
    public static Evaluator notStartsWithIgnoreCase = new Evaluator() {
        public boolean eval(String target, String value) {
            return ! target.toLowerCase().startsWith(value.toLowerCase());
        }
    };

    /**
     * A instance of evaluator that evaluates {@code target.toLowerCase().endsWith(value.toLowerCase())}.
     */
    public static Evaluator endsWithIgnoreCase = new Evaluator() {
        public boolean eval(String target, String value) {
            return target.toLowerCase().endsWith(value.toLowerCase());
        }
    };

    /**
     * A instance of evaluator that evaluates {@code !target.toLowerCase().endsWith(value.toLowerCase())}.
     */
    public static Evaluator notEndsWithIgnoreCase = new Evaluator() {
        public boolean eval(String target, String value) {
            return !target.toLowerCase().endsWith(value.toLowerCase());
        }
    };

    /**
     * A instance of evaluator that evaluates {@code target.matches(value)} ignoring case.
     */
    public static Evaluator matchIgnoreCase = new Evaluator() {
        public boolean eval(String target, String value) {
            // matches requires the whole target to match. The pattern is compiled case-insensitive,
            // so its literal characters compare without case while classes such as \D keep their
            // meaning. An invalid pattern throws PatternSyntaxException.
            return Pattern.compile(value, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(target).matches();
        }
    };

    /**
     * A instance of evaluator that evaluates {@code !target.matches(value)} ignoring case.
     */
    public static Evaluator notMatchIgnoreCase = new Evaluator() {
        public boolean eval(String target, String value) {
            return !Pattern.compile(value, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(target).matches();
        }
    };
}
