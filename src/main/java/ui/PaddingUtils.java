/*
 * Uses plain + concatenation, so a null argument is written as "null".
 */
package ui;

/** String joining for the command evaluator. */
public final class PaddingUtils {
    public static String concat(String first, String second) {
        return first + second;
    }
}
