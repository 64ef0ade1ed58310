/*
 * Pairs a BottomSheetInsets with a flag; both fields are final, so a changed setting needs a new
 * SheetInsetsConfig.
 */
package sheet;

/** The bottom sheet whose padding follows the window insets, and whether gesture insets count. */
public final class SheetInsetsConfig {
    public final BottomSheetInsets behavior;
    public final boolean useGestureInsets;

    public SheetInsetsConfig(BottomSheetInsets behavior, boolean useGestureInsets) {
        this.behavior = behavior;
        this.useGestureInsets = useGestureInsets;
    }
}
