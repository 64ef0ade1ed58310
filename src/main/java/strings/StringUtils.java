/*
 * Joins the text forms of two values, so a null becomes "null".
 */
package strings;

/** Joins two values as text. */
public final class StringUtils {

    public static String concat(Object first, Object second) {
        return String.valueOf(first).concat(String.valueOf(second));
    }
}
