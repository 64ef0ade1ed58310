/*
 * Receives the result of a rewarded-ad load and stores it on the activity that asked for it. The
 * kind value picks that activity: 0 is BackgroundEffectActivity, 1 is ThemeActivity and any other
 * value is WallpaperActivity. The ActivityHolder passed in must be of the class matching kind, or
 * every cast below throws ClassCastException. A failure logs the error message under that
 * activity's tag and clears its rewardedAd field, while a success routes through setLoadedAd,
 * which writes the ad into the same field.
 */
package app.ui;

import android.util.Log;

import com.torverex.lovelydays.BackgroundEffectActivity;
import com.torverex.lovelydays.ThemeActivity;
import com.torverex.lovelydays.WallpaperActivity;

import app.base.ActivityHolder;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;

public final class AdLoadCallback extends com.google.android.gms.ads.AdLoadCallback {
    /**
     * Fixed for the life of the callback; each method switches on it to choose the activity cast
     * and the log tag.
     */
    public final int kind;
    public final ActivityHolder activity;

    public AdLoadCallback(ActivityHolder activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Setting rewardedAd to null on failure means the activity holds no ad afterwards, rather than
     * keeping whatever an earlier load stored there.
     */
    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        String error = adError.getMessage();
        switch (kind) {
            case 0:
                BackgroundEffectActivity act = (BackgroundEffectActivity) activity;
                Log.d("BackgroundEffectActivity", error);
                act.rewardedAd = null;
                break;
            case 1:
                ThemeActivity themeActivity = (ThemeActivity) activity;
                Log.d("ThemeActivity", error);
                themeActivity.rewardedAd = null;
                break;
            default:
                WallpaperActivity wallpaperActivity = (WallpaperActivity) activity;
                Log.d("WallpaperActivity", error);
                wallpaperActivity.rewardedAd = null;
        }
    }

    /**
     * Every kind forwards the ad to setLoadedAd. The object must be a RewardedAd, or the cast throws.
     */
    @Override
    public final void onAdLoaded(Object ad) {
        switch (kind) {
            case 0:
                setLoadedAd((RewardedAd) ad);
                break;
            case 1:
                setLoadedAd((RewardedAd) ad);
                break;
            default:
                setLoadedAd((RewardedAd) ad);
        }
    }

    /**
     * Public, so a caller can set the ad directly as well as through onAdLoaded; passing null
     * clears the field as a failed load does, though it still logs "Ad was loaded."
     */
    public final void setLoadedAd(RewardedAd rewardedAd) {
        switch (kind) {
            case 0:
                BackgroundEffectActivity activity = (BackgroundEffectActivity) this.activity;
                activity.rewardedAd = rewardedAd;
                Log.d("BackgroundEffectActivity", "Ad was loaded.");
                break;
            case 1:
                ThemeActivity themeActivity = (ThemeActivity) this.activity;
                themeActivity.rewardedAd = rewardedAd;
                Log.d("ThemeActivity", "Ad was loaded.");
                break;
            default:
                ((WallpaperActivity) this.activity).rewardedAd = rewardedAd;
                Log.d("WallpaperActivity", "Ad was loaded.");
        }
    }
}
