/*
 * Margin layout params for a chip, sized to wrap content in both directions.
 */
package app.chip;

import android.view.ViewGroup;

public final class ChipLayoutParams extends ViewGroup.MarginLayoutParams {
    public ChipLayoutParams() {
        super(WRAP_CONTENT, WRAP_CONTENT);
    }
}
