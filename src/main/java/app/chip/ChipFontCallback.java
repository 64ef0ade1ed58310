package app.chip;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

import app.chip.e_2;

import s4.v_2;
import s4.w_2;

import x3.z_2;

/**
 * Forwards font-load events. What each event does depends on kind, which is fixed at construction.
 */
public final class ChipFontCallback extends z_2 {
    // Kind 0: the target is a Chip; any other kind: the target is a text helper.
    public final int kind;
    public final Object target;

    public ChipFontCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void G(int i) {
        // G does nothing for a Chip target.
        switch (kind) {
            case 0:
                return;
            default:
                w_2 weakCallbackHolderFindWeakLazy = (w_2) target;
                weakCallbackHolderFindWeakLazy.d = true;
                // The callback read from e can be null. Then only the flag d is set and no redraw
                // happens.
                v_2 drawableCallback = (v_2) weakCallbackHolderFindWeakLazy.e.get();
                if (drawableCallback != null) {
                    e_2 chipDrawable = (e_2) drawableCallback;
                    chipDrawable.t();
                    chipDrawable.invalidateSelf();
                    return;
                }
                return;
        }
    }

    @Override
    public final void H(Typeface typeface, boolean z) {
        switch (kind) {
            case 0:
                Chip chip = (Chip) target;
                e_2 chipDrawable = chip.n;
                CharSequence text = chip.getText();
                if (chipDrawable.Q0) {
                    text = com.torverex.lovelydays.R;
                }
                // Setting the text again, then requesting layout and a redraw, lets the chip
                // re-measure with the loaded typeface.
                chip.setText(text);
                chip.requestLayout();
                chip.invalidate();
                return;
            default:
                // The helper target is redrawn, as in G, only when z is false. When z is true
                // nothing changes.
                if (!z) {
                    w_2 weakCallbackHolderFindWeakLazy = (w_2) target;
                    weakCallbackHolderFindWeakLazy.d = true;
                    v_2 drawableCallback = (v_2) weakCallbackHolderFindWeakLazy.e.get();
                    if (drawableCallback != null) {
                        e_2 chipDrawable2 = (e_2) drawableCallback;
                        chipDrawable2.t();
                        chipDrawable2.invalidateSelf();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
