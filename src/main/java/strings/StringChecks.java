/*
 * Static tests for empty or blank strings; only isNullOrEmpty accepts null, and the other two
 * throw NullPointerException on it.
 */
package strings;

/** Checks on text fields and stored values. */
public final class StringChecks {
    private StringChecks() {
    }

    public static boolean isEmpty(String value) {
        return value.length() == 0;
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.length() == 0;
    }

    public static boolean isBlank(String value) {
        return value.trim().isEmpty();
    }
}
