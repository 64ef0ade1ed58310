/*
 * Holds the fixed display-name lists for two groups of backgrounds, five romantic photos and seven
 * heart patterns.
 */
package app.ui;

import java.util.Arrays;
import java.util.List;

public abstract class BackgroundNames {
    /**
     * Arrays.asList gives fixed-size lists: set works, but add and remove throw
     * UnsupportedOperationException.
     */
    public static final List<String> romanticPhotoNames =
            Arrays.asList("Cute Pink Cat", "Solid Pink", "Holding Hands", "Holding Hands With You", "Wedding Holding Hands");
    public static final List<String> heartBackgroundNames =
            Arrays.asList("Red Floating Hearts 1", "Red Floating Hearts 2", "Pink Floating Hearts", "Neon Hearts",
                    "Pink Neon Hearts", "White Hearts 1", "White Hearts 2");
}
