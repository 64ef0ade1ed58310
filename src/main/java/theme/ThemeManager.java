/*
 * One shared ThemeManager, reached through getInstance, paints an ActionBar by replacing its
 * background with a solid ColorDrawable of the given ARGB colour.
 */
package theme;

import android.graphics.drawable.ColorDrawable;

import androidx.appcompat.app.ActionBar;

/** Applies the colours the user chose to the screens. */
public final class ThemeManager {
    private static final ThemeManager INSTANCE = new ThemeManager();

    public static ThemeManager getInstance() {
        return INSTANCE;
    }

    public void applyActionBarColor(ActionBar actionBar, int color) {
        actionBar.setBackgroundDrawable(new ColorDrawable(color));
    }
}
