/*
 * Gives every activity one shared way to colour its bars from saved preferences.
 */
package app.base;

import android.content.SharedPreferences;
import android.graphics.Color;

import androidx.appcompat.app.AppCompatActivity;

import theme.ThemeManager;

/** The base class of every activity of the app. */
public class ActivityHolder extends AppCompatActivity {

    /** The action-bar and navigation-bar colours chosen in Settings; pink #f06292 until one is saved. */
    public void applyBarColors(SharedPreferences preferences) {
        // The action bar is coloured through ThemeManager and the navigation bar directly on the
        // window. Each reads its own key and falls back to the same default.
        ThemeManager.getInstance().applyActionBarColor(getSupportActionBar(), preferences.getInt("ActionBarColor", Color.parseColor("#f06292")));
        getWindow().setNavigationBarColor(preferences.getInt("NavigationBarColor", Color.parseColor("#f06292")));
    }
}
