package ui;

import java.util.Objects;

/** String joining and a null check that the evaluator and the listener registry call. */
public final class PaddingUtils {
    public static String concat(String first, String second) {
        return first + second;
    }

    public static void requireType(Object value) {
        Objects.requireNonNull(value);
    }
}
