// Stand-in (stubs/): Google Mobile Ads public API: an interstitial ad.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public final class InterstitialAd extends FullScreenAd {
    private InterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, AdLoadCallback<InterstitialAd> callback) {
        deliver(callback, new InterstitialAd(adUnitId));
    }

    /**
     * Only logs and reports shown then dismissed; the real ad is displayed over the activity.
     */
    public void show(Activity activity) {
        present();
    }
}
