/*
 * Captures the settings that shape a precomputed text layout: the paint, the direction heuristic,
 * the break strategy and the hyphenation frequency. It is built either from a
 * PrecomputedText.Params or from the four values directly. equals looks inside the paint at size,
 * scale, skew, letter spacing, font features, flags, locales, elegant height and typeface.
 * hashCode hashes a subset of the values equals compares, so equal instances hash alike.
 */
package text;

import android.graphics.Typeface;
import android.os.Build;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

public final class TextLayoutParams {
    public final TextPaint textPaint;
    public final TextDirectionHeuristic textDirection;
    public final int breakStrategy;
    public final int hyphenationFrequency;

    public TextLayoutParams(PrecomputedText.Params params) {
        // PrecomputedText.Params exists from API 28, so this constructor can only be reached
        // there.
        this.textPaint = params.getTextPaint();
        this.textDirection = params.getTextDirection();
        this.breakStrategy = params.getBreakStrategy();
        this.hyphenationFrequency = params.getHyphenationFrequency();
    }

    public TextLayoutParams(TextPaint textPaint, TextDirectionHeuristic textDirectionHeuristic, int breakStrategy, int hyphenationFrequency) {
        // On API 29 and above the four values are also run through a Params.Builder. The
        // fields below are set on every version.
        if (Build.VERSION.SDK_INT >= 29) {
            new PrecomputedText.Params.Builder(textPaint).setBreakStrategy(breakStrategy).setHyphenationFrequency(hyphenationFrequency).setTextDirection(textDirectionHeuristic).build();
        }
        this.textPaint = textPaint;
        this.textDirection = textDirectionHeuristic;
        this.breakStrategy = breakStrategy;
        this.hyphenationFrequency = hyphenationFrequency;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TextLayoutParams)) {
            return false;
        }
        TextLayoutParams other = (TextLayoutParams) obj;
        int breakStrategy = this.breakStrategy;
        // The cheap int comparisons run first, so params with a different break or hyphenation
        // setting fail before any paint getter is called.
        if (breakStrategy != other.breakStrategy || this.hyphenationFrequency != other.hyphenationFrequency) {
            return false;
        }
        TextPaint textPaint = this.textPaint;
        float textSize = textPaint.getTextSize();
        TextPaint otherPaint = other.textPaint;
        // Float getters are compared with !=, so a NaN size, scale, skew or spacing makes two
        // distinct instances unequal even when both hold NaN. Font feature strings go through
        // TextUtils.equals, where two nulls count as equal.
        if (textSize != otherPaint.getTextSize() || textPaint.getTextScaleX() != otherPaint.getTextScaleX() || textPaint.getTextSkewX() != otherPaint.getTextSkewX() || textPaint.getLetterSpacing() != otherPaint.getLetterSpacing() || !TextUtils.equals(textPaint.getFontFeatureSettings(), otherPaint.getFontFeatureSettings()) || textPaint.getFlags() != otherPaint.getFlags() || !textPaint.getTextLocales().equals(otherPaint.getTextLocales())) {
            return false;
        }
        // hashCode includes the elegant text height flag, so equals compares it too.
        if (textPaint.isElegantTextHeight() != otherPaint.isElegantTextHeight()) {
            return false;
        }
        Typeface typeface = textPaint.getTypeface();
        Typeface otherTypeface = otherPaint.getTypeface();
        // A null typeface equals only another null; otherwise Typeface.equals decides.
        if (typeface != null ? !typeface.equals(otherTypeface) : otherTypeface != null) {
            return false;
        }
        // Heuristics match only when they are the same object; two distinct instances with the
        // same behaviour are unequal.
        return this.textDirection == other.textDirection;
    }

    @Override
    public final int hashCode() {
        TextPaint textPaint = this.textPaint;
        // Eleven values in fixed order. ObjectsCompat.hash accepts null entries such as a null
        // typeface, which hashes as 0.
        Object[] values = new Object[11];
        values[0] = Float.valueOf(textPaint.getTextSize());
        values[1] = Float.valueOf(textPaint.getTextScaleX());
        values[2] = Float.valueOf(textPaint.getTextSkewX());
        values[3] = Float.valueOf(textPaint.getLetterSpacing());
        values[4] = Integer.valueOf(textPaint.getFlags());
        values[5] = textPaint.getTextLocales();
        values[6] = textPaint.getTypeface();
        values[7] = Boolean.valueOf(textPaint.isElegantTextHeight());
        values[8] = this.textDirection;
        values[9] = Integer.valueOf(this.breakStrategy);
        values[10] = Integer.valueOf(this.hyphenationFrequency);
        return androidx.core.util.ObjectsCompat.hash(values);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("{");
        TextPaint textPaint = this.textPaint;
        sb.append("textSize=" + textPaint.getTextSize());
        sb.append(", textScaleX=" + textPaint.getTextScaleX());
        sb.append(", textSkewX=" + textPaint.getTextSkewX());
        sb.append(", letterSpacing=" + textPaint.getLetterSpacing());
        sb.append(", elegantTextHeight=" + textPaint.isElegantTextHeight());
        sb.append(", textLocale=" + textPaint.getTextLocales());
        sb.append(", typeface=" + textPaint.getTypeface());
        // Variation settings are printed but are part of neither equals nor hashCode, so two
        // instances that print differently can still be equal.
        sb.append(", variationSettings=" + textPaint.getFontVariationSettings());
        sb.append(", textDir=" + this.textDirection);
        sb.append(", breakStrategy=" + this.breakStrategy);
        sb.append(", hyphenationFrequency=" + this.hyphenationFrequency);
        sb.append("}");
        return sb.toString();
    }
}
