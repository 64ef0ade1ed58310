/*
 * Static helpers that turn 1-based int codes into 0-based positions, list codes 1 to count, and
 * order two codes.
 */
package enums;

/**
 * Int-coded choices (repeat options, genders, animation repeat modes): a choice is numbered from 1
 * and 0 means none.
 */
public final class RepeatMode {

    /** The zero-based position of choice {@code value}. */
    public static int ordinal(int value) {
        // The none value 0 gives -1.
        return value - 1;
    }

    /** The first {@code count} choices, 1 to count. */
    public static int[] values(int count) {
        // values(3) gives {1, 2, 3}; values(0) gives an empty array.
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    /** Negative, zero or positive as choice {@code a} comes before, equals or follows {@code b}. */
    public static int compare(int a, int b) {
        // For example, compare(3, 1) gives 2.
        return ordinal(a) - ordinal(b);
    }
}
