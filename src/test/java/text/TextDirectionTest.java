/*
 * Checks the text direction delegates by the first strong character and the length they are given,
 * and checks that TextLayoutParams equality and hash follow their paints.
 */
package text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.text.TextDirectionHeuristics;
import android.text.TextPaint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextDirectionTest {
    @Test
    public void firstStrongCharacterDecides() {
        assertTrue(DelegateFactory.DEFAULT.dispatch("12 \u05D0 abc", 8));
        assertFalse(DelegateFactory.DEFAULT.dispatch("12 abc \u05D0", 8));
        // Digits are not strong, so with no strong character DEFAULT gives false and FALLBACK
        // gives true.
        assertFalse(DelegateFactory.DEFAULT.dispatch("123", 3));
        assertTrue(DelegateFactory.FALLBACK.dispatch("123", 3));
        assertTrue(DelegateFactory.ENABLED.dispatch("abc", 3));
        // A length of 3 for a two-character string is rejected.
        assertThrows(IllegalArgumentException.class, () -> DelegateFactory.DEFAULT.dispatch("ab", 3));
    }

    @Test
    public void paramsAreEqualWhenTheirPaintsAre() {
        TextPaint a = new TextPaint();
        TextPaint b = new TextPaint();
        a.setTextSize(20);
        b.setTextSize(20);
        TextLayoutParams pa = new TextLayoutParams(a, TextDirectionHeuristics.LTR, 1, 0);
        TextLayoutParams pb = new TextLayoutParams(b, TextDirectionHeuristics.LTR, 1, 0);
        assertEquals(pa, pb);
        assertEquals(pa.hashCode(), pb.hashCode());
        // Changing only the text size is enough to make the two params unequal.
        b.setTextSize(21);
        assertNotEquals(pa, pb);
    }
}
