package app.ui;

import com.torverex.lovelydays.SettingsActivity;

/**
 * Pairs a SettingsActivity with an int index; both are fixed once constructed.
 */
public final class SettingsActivityRef {

    public final SettingsActivity activity;
    public final int index;

    public SettingsActivityRef(SettingsActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }
}
