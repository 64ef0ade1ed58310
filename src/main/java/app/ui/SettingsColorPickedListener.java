/*
 * Stores the colour confirmed in the picker as an int in the settings activity's preferences,
 * under the key that index selects.
 */
package app.ui;

import android.content.DialogInterface;

import colorbuilder.ColorPickedListener;

import com.torverex.lovelydays.SettingsActivity;

/**
 * Pairs a SettingsActivity with an int index; both are fixed once constructed.
 */
public final class SettingsColorPickedListener implements ColorPickedListener {

    public final SettingsActivity activity;
    public final int index;

    public SettingsColorPickedListener(SettingsActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    // The colour confirmed in the picker: 1 date text, 2 name text, 3 action bar, 4 navigation bar
    @Override
    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
        // Any index other than 1, 2 or 3, such as 0 or 5, falls through to NavigationBarColor.
        String key = index == 1 ? "DateTextColor" : index == 2 ? "NameTextColor" : index == 3 ? "ActionBarColor" : "NavigationBarColor";
        // apply() makes the new value readable in memory at once; nothing here recolours the
        // screen.
        activity.preferences.edit().putInt(key, selectedColor).apply();
    }
}
