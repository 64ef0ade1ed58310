package sheet;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Stand-in for the window-inset state that newer Material keeps inside BottomSheetBehavior
 * (material 1.2.1, the newest that links here, lacks it).
 */
public final class BottomSheetInsets {
    public final BottomSheetBehavior sheet;
    public final int peekHeight;
    public int insetTop;
    public int insetBottom;
    public int gestureInsetBottom;
    public boolean paddingBottomSystemWindowInsets;
    public boolean paddingLeftSystemWindowInsets;
    public boolean paddingRightSystemWindowInsets;

    public BottomSheetInsets(BottomSheetBehavior sheet, int peekHeight) {
        this.sheet = sheet;
        this.peekHeight = peekHeight;
    }

    // The peek height stays clear of the bottom inset and of the gesture area.
    public void updatePeekHeight() {
        sheet.setPeekHeight(peekHeight + Math.max(paddingBottomSystemWindowInsets ? insetBottom : 0, gestureInsetBottom));
    }
}
