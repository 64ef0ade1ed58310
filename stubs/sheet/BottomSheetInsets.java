package sheet;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Stand-in for the window-inset state that newer Material keeps inside BottomSheetBehavior
 * (material 1.2.1, the newest that links here, lacks it): r top inset, q bottom inset, k bottom
 * gesture inset; m/n/o pad the bottom/left/right by the insets; K() updates the peek height.
 */
public final class BottomSheetInsets {
    public final BottomSheetBehavior sheet;
    public final int peekHeight;
    public int r;
    public int q;
    public int k;
    public boolean m;
    public boolean n;
    public boolean o;

    public BottomSheetInsets(BottomSheetBehavior sheet, int peekHeight) {
        this.sheet = sheet;
        this.peekHeight = peekHeight;
    }

    // The peek height stays clear of the bottom inset and of the gesture area.
    public void K() {
        sheet.setPeekHeight(peekHeight + Math.max(m ? q : 0, k));
    }
}
