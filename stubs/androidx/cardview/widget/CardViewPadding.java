package androidx.cardview.widget;

import android.graphics.Rect;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Access to CardView's package-private padding state (cardview 1.0.0 keeps the shadow bounds and
 * content padding package-private and reaches View.setPadding only from inside the package).
 */
public final class CardViewPadding {
    public static Rect shadowBounds(CardView card) {
        return card.mShadowBounds;
    }

    public static Rect contentPadding(CardView card) {
        return card.mContentPadding;
    }

    // View.setPadding, which CardView itself overrides to do nothing.
    public static void setPadding(CardView card, int left, int top, int right, int bottom) {
        try {
            MethodHandle superSetPadding = MethodHandles.lookup().findStatic(CardView.class, "access$001",
                    MethodType.methodType(void.class, CardView.class, int.class, int.class, int.class, int.class));
            superSetPadding.invoke(card, left, top, right, bottom);
        } catch (Throwable e) {
            throw new IllegalStateException(e);
        }
    }
}
