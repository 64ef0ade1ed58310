// Stand-in (stubs/): Google Mobile Ads public API: a rewarded ad. Showing it grants its reward (one item) to the listener.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public final class RewardedAd extends FullScreenAd {
    private RewardedAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, AdLoadCallback<RewardedAd> callback) {
        deliver(callback, new RewardedAd(adUnitId));
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        present();
        // The reward reaches the listener only after present() has already reported the ad
        // dismissed, whereas the library grants it while the ad is still showing.
        listener.onUserEarnedReward(new RewardItem(1, "reward"));
    }
}
