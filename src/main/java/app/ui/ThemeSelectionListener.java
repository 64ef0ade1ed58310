/*
 * Reacts to the two design checkboxes on ThemeActivity, kind 0 for the first and any other kind
 * for the second. Checking one relabels the shared button, calls selectDesign with the other
 * checkbox and its own image first, and unchecks the other box, so only one design stays checked.
 * Unchecking a box changes nothing.
 */
package app.ui;

import android.widget.Button;

import com.torverex.lovelydays.R;
import com.torverex.lovelydays.ThemeActivity;

import widgets.ToggleListener;

public final class ThemeSelectionListener implements ToggleListener {
    public final int kind;
    public final ThemeActivity activity;
    public final Button button;

    public ThemeSelectionListener(ThemeActivity activity, Button button, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.button = button;
    }

    @Override
    public final void onToggle(boolean checked) {
        switch (kind) {
            case 0: {
                if (checked) {
                    button.setText(activity.getResources().getString(R.string.Select));
                    ThemeActivity.selectDesign(activity.checkBox2, activity.designImage1, activity.designImage2);
                    activity.checkBox2.setChecked(false);
                    return;
                }
                // getClass() only forces a null check on activity; no state changes when the box
                // is unchecked.
                activity.getClass();
                return;
            }
            default: {
                if (checked) {
                    // Until "watchedVideo" is true, choosing the second design changes the label
                    // to the watch-video prompt and sets rewardPending.
                    if (!activity.preferences.getBoolean("watchedVideo", false)) {
                        button.setText(activity.getResources().getString(R.string.SelectWatchVideo));
                        activity.rewardPending = true;
                    }
                    // The image order is the reverse of kind 0's; when watchedVideo is already
                    // true the button keeps its previous text.
                    ThemeActivity.selectDesign(activity.checkBox1, activity.designImage2, activity.designImage1);
                    activity.checkBox1.setChecked(false);
                    return;
                }
                activity.getClass();
            }
        }
    }
}
