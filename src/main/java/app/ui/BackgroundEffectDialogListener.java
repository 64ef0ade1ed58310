/*
 * Handles dialog button clicks for the background effect screen. Mode 0 turns background effects
 * off, resets the stored selection to 0 and opens MainActivity. Any other mode clears pending
 * handler work, then either shows the loaded rewarded ad for a locked effect or saves the current
 * selection.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import ads.AdCallback;
import com.torverex.lovelydays.BackgroundEffectActivity;
import com.torverex.lovelydays.MainActivity;
import model.BackgroundEffect;
import com.google.android.gms.ads.rewarded.RewardedAd;

public final class BackgroundEffectDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final BackgroundEffectActivity activity;

    public BackgroundEffectDialogListener(BackgroundEffectActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                // Stop showing background effect
                activity.preferences.edit().putBoolean("ShowBackgroundEffects", false).apply();
                // Set default selection
                activity.preferences.edit().putInt("SelectedBackgroundEffect", 0).apply();
                // Start main activity
                activity.startActivity(new Intent(activity.getApplicationContext(), MainActivity.class));
                break;
            default:
                // A null token removes every pending callback and message on the activity's
                // handler before the choice is acted on.
                activity.handler.removeCallbacksAndMessages(null);

                // Check if the effect is locked
                if (((BackgroundEffect) activity.effects.get(activity.selectedIndex)).isLocked) {
                    RewardedAd rewardedAd = activity.rewardedAd;
                    // if yes, show ad
                    if (rewardedAd != null) {
                        rewardedAd.show(activity, new AdCallback(activity, 13));
                        // Returning here skips saveSelection, so on this path control passes only
                        // to the AdCallback built with 13.
                        return;
                    }
                    // A locked effect with no loaded ad is still saved, after this log line.
                    Log.d("BackgroundEffectActivity", "The rewarded ad wasn't ready yet.");
                }
                // save selection when no ad is shown
                activity.saveSelection();
                break;
        }
    }
}
