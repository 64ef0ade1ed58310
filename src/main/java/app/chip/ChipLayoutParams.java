package app.chip;

import android.view.ViewGroup;

public final class ChipLayoutParams extends ViewGroup.MarginLayoutParams {
    public ChipLayoutParams() {
        // -2 is WRAP_CONTENT for both width and height.
        super(-2, -2);
    }
}
