package app.ui;

import android.util.Log;

import com.torverex.lovelydays.BackgroundEffectActivity;
import com.torverex.lovelydays.ThemeActivity;
import com.torverex.lovelydays.WallpaperActivity;

import app.base.ActivityHolder;
import d3.a_2;
import ads.client.r4_2;
import t2.h_2;

/**
 * kind picks the owning activity: 0 BackgroundEffectActivity, 1 ThemeActivity, any other value
 * WallpaperActivity.
 */
public final class AdLoadCallback extends a_2 {
    public final int kind;
    public final ActivityHolder activity;

    public AdLoadCallback(ActivityHolder activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * On a load failure the activity's ad field is set to null, so an earlier ad is not shown
     * after a failed reload.
     */
    @Override
    public final void p(h_2 adError) {
        String error = (String) adError.c;
        switch (kind) {
            case 0:
                BackgroundEffectActivity act = (BackgroundEffectActivity) activity;
                Log.d("BackgroundEffectActivity", error);
                act.adLoader = null;
                break;
            case 1:
                ThemeActivity themeActivity = (ThemeActivity) activity;
                Log.d("ThemeActivity", error);
                themeActivity.adLoader = null;
                break;
            default:
                WallpaperActivity wallpaperActivity = (WallpaperActivity) activity;
                Log.d("WallpaperActivity", error);
                wallpaperActivity.rewardedAd = null;
        }
    }

    /**
     * Every kind forwards the ad to setLoadedAd. The object must be an r4_2, or the cast throws.
     */
    @Override
    public final void q(Object ad) {
        switch (kind) {
            case 0:
                setLoadedAd((r4_2) ad);
                break;
            case 1:
                setLoadedAd((r4_2) ad);
                break;
            default:
                setLoadedAd((r4_2) ad);
        }
    }

    public final void setLoadedAd(r4_2 rewardedAd) {
        switch (kind) {
            case 0:
                BackgroundEffectActivity activity = (BackgroundEffectActivity) this.activity;
                activity.adLoader = rewardedAd;
                Log.d("BackgroundEffectActivity", "Ad was loaded.");
                break;
            case 1:
                ThemeActivity themeActivity = (ThemeActivity) this.activity;
                themeActivity.adLoader = rewardedAd;
                Log.d("ThemeActivity", "Ad was loaded.");
                break;
            default:
                ((WallpaperActivity) this.activity).rewardedAd = rewardedAd;
                Log.d("WallpaperActivity", "Ad was loaded.");
        }
    }
}
