/*
 * Handles clicks on the background effect screen, with mode choosing the action. Modes 0 and 1
 * fade the clicked view, step activity.selectedIndex backward or forward through activity.effects
 * with wrap-around, then apply the newly selected effect. Any other mode asks for confirmation in
 * a dialog whose positive button runs BackgroundEffectDialogListener in mode 1.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import com.torverex.lovelydays.BackgroundEffectActivity;
import com.torverex.lovelydays.R;
import model.BackgroundEffect;

public final class BackgroundEffectClickListener implements View.OnClickListener {
    public final int mode;
    public final BackgroundEffectActivity activity;

    public BackgroundEffectClickListener(BackgroundEffectActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                v.startAnimation(activity.fadeAnimation);
                // Example with four effects: index 2 becomes 1, and index 0 wraps to 3.
                if (activity.selectedIndex > 0) {
                    activity.selectedIndex--;
                } else {
                    // return to end of list
                    activity.selectedIndex = activity.effects.size() - 1;
                }
                activity.applyEffect((BackgroundEffect) activity.effects.get(activity.selectedIndex));
                break;
            case 1:
                v.startAnimation(activity.fadeAnimation);
                // Example with four effects: index 2 becomes 3, and index 3 wraps to 0.
                if (activity.selectedIndex < activity.effects.size() - 1) {
                    activity.selectedIndex++;
                } else {
                    // return to first
                    activity.selectedIndex = 0;
                }
                activity.applyEffect((BackgroundEffect) activity.effects.get(activity.selectedIndex));
                break;
            default:
                AlertDialog.Builder dialog = new AlertDialog.Builder(activity);

                dialog.setTitle(activity.getResources().getString(R.string.ChangeBackgroundEffectAlert));

                dialog.setMessage(activity.getResources().getString(R.string.AreYouSure));

                // Mode 1 takes the dialog listener's default branch, which either saves the
                // selection or shows a rewarded ad for a locked effect.
                dialog.setPositiveButton(activity.getResources().getString(R.string.Change), new BackgroundEffectDialogListener(activity, 1));

                // A null listener on the negative button just closes the dialog.
                dialog.setNegativeButton(android.R.string.no, null);

                dialog.create();
                dialog.show();
                break;
        }
    }
}
