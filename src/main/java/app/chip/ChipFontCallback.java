/*
 * Reacts to an asynchronous font load for chip text, with one class serving two kinds of target
 * chosen by kind. For a Chip target, a loaded font sets the text again and asks for layout and
 * redraw, while a failed load changes nothing. For a TextDrawableHelper target, the text width is
 * marked dirty and the ChipDrawable found through the helper's weak delegate reference is told its
 * text size changed and is invalidated, both on failure and on a font that arrives asynchronously.
 * Callers must pair kind with a target of the matching type, since each branch casts target.
 */
package app.chip;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;
import com.google.android.material.internal.TextDrawableHelper;
import com.google.android.material.internal.TextDrawableHelper.TextDrawableDelegate;
import com.google.android.material.resources.TextAppearanceFontCallback;

import java.lang.ref.WeakReference;

public final class ChipFontCallback extends TextAppearanceFontCallback {
    // Kind 0: the target is a Chip; any other kind: the target is a text helper.
    public final int kind;
    /**
     * Either a Chip or a TextDrawableHelper, cast in each callback according to kind.
     */
    public final Object target;

    public ChipFontCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        // onFontRetrievalFailed does nothing for a Chip target.
        switch (kind) {
            case 0:
                return;
            default:
                TextDrawableHelper textHelper = (TextDrawableHelper) target;
                textHelper.setTextWidthDirty(true);
                // The callback read from delegate can be null. Then only the width is marked dirty and no redraw
                // happens.
                TextDrawableDelegate drawableCallback = ((WeakReference<TextDrawableDelegate>) Hidden.get(TextDrawableHelper.class, textHelper, "delegate")).get();
                if (drawableCallback != null) {
                    // The delegate is cast to ChipDrawable, so this branch needs the helper's
                    // delegate to be one.
                    ChipDrawable chipDrawable = (ChipDrawable) drawableCallback;
                    chipDrawable.onTextSizeChange();
                    chipDrawable.invalidateSelf();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
        switch (kind) {
            case 0:
                Chip chip = (Chip) target;
                ChipDrawable chipDrawable = (ChipDrawable) chip.getChipDrawable();
                CharSequence text = chip.getText();
                // When the drawable draws its own text, the drawable's text is used instead of the
                // view's; otherwise the chip's own text is set again.
                if ((Boolean) Hidden.call(ChipDrawable.class, chipDrawable, "shouldDrawText", new Class<?>[0])) {
                    text = chipDrawable.getText();
                }
                // Setting the text, then requestLayout and invalidate, makes the chip measure and
                // draw again after the font arrives.
                chip.setText(text);
                chip.requestLayout();
                chip.invalidate();
                return;
            default:
                // The helper target is redrawn, as in onFontRetrievalFailed, only when fontResolvedSynchronously is false. When fontResolvedSynchronously is true
                // nothing changes.
                if (!fontResolvedSynchronously) {
                    TextDrawableHelper textHelper = (TextDrawableHelper) target;
                    textHelper.setTextWidthDirty(true);
                    TextDrawableDelegate drawableCallback = ((WeakReference<TextDrawableDelegate>) Hidden.get(TextDrawableHelper.class, textHelper, "delegate")).get();
                    if (drawableCallback != null) {
                        ChipDrawable delegateDrawable = (ChipDrawable) drawableCallback;
                        delegateDrawable.onTextSizeChange();
                        delegateDrawable.invalidateSelf();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
