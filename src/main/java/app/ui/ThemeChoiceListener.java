/*
 * Drives the two-design theme picker on ThemeActivity: actions 0 and 1 mark one design as chosen,
 * and any other action confirms the choice. Design 0 is always saved at once. Design 1 is saved at
 * once unless a reward is pending, in which case it is gated behind a rewarded ad shown with
 * callback code 15.
 */
package app.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.rewarded.RewardedAd;
import ads.AdCallback;
import com.torverex.lovelydays.MainActivity;
import com.torverex.lovelydays.ThemeActivity;

public final class ThemeChoiceListener implements View.OnClickListener {
    public final int action;
    public final ThemeActivity activity;

    public ThemeChoiceListener(ThemeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // The two cases pass the other checkbox and the image pair to selectDesign in
                // swapped order, then check their own box. So action 0 ends with checkBox1 checked
                // and action 1 with checkBox2 checked.
                ThemeActivity.selectDesign(activity.checkBox2, activity.designImage1, activity.designImage2);
                activity.checkBox1.setChecked(true);
                break;

            case 1:
                ThemeActivity.selectDesign(activity.checkBox1, activity.designImage2, activity.designImage1);
                activity.checkBox2.setChecked(true);
                break;

            default:
                Intent intent;
                // checkBox1 is tested first, so it wins when both are checked. With neither
                // checked, the click does nothing.
                if (activity.checkBox1.isChecked()) {
                    activity.preferences.edit().putInt("ThemeDesignType", 0).apply();
                    intent = new Intent(activity.getApplicationContext(), MainActivity.class);
                    activity.startActivity(intent);
                } else if (activity.checkBox2.isChecked()) {
                    // When rewardPending is set, design 1 is not saved here and the ad callback gets
                    // code 15. With no ad loaded, MainActivity opens without saving a design.
                    if (activity.rewardPending) {
                        RewardedAd rewardedAd = activity.rewardedAd;
                        if (rewardedAd != null) {
                            // The second design is unlocked by watching a rewarded ad
                            rewardedAd.show(activity, new AdCallback(activity, 15));
                        } else {
                            Log.d("ThemeActivity", "The rewarded ad wasn't ready yet.");
                            intent = new Intent(activity.getApplicationContext(), MainActivity.class);
                            activity.startActivity(intent);
                        }
                    } else {
                        // Without a pending reward, design 1 is saved as ThemeDesignType 1 and
                        // MainActivity opens, just as for design 0.
                        activity.preferences.edit().putInt("ThemeDesignType", 1).apply();
                        intent = new Intent(activity.getApplicationContext(), MainActivity.class);
                        activity.startActivity(intent);
                    }
                }
                break;
        }
    }
}
