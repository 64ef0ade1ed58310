// Stand-in (stubs/): Google Mobile Ads: what the stand-in's full-screen ads share. Loading fills at once, on the
// main thread; showing logs it ("Ads") and reports the ad shown and then dismissed to the FullScreenContentCallback.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public abstract class FullScreenAd {
    public final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    protected void present() {
        Log.i("Ads", "Ad showed full screen content: " + adUnitId);
        FullScreenContentCallback callback = fullScreenContentCallback;
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        }
    }

    protected static <T> void deliver(AdLoadCallback<T> callback, T ad) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(ad));
    }
}
