/*
 * Receives the outcome of an interstitial ad load and stores it on the target's interstitial
 * field, or sets that field to null when loading fails, so the holder can tell whether an ad is
 * ready. The kind only chooses the log tag and wording, and both branches store the same way. The
 * untyped onAdLoaded entry casts its argument to InterstitialAd and forwards it to the typed
 * overload.
 */
package app.db;

import android.util.Log;

import app.data.DelayedLoader;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Kind 0 expects the DelayedLoader of AdManager.showInterstitial and every other kind expects a DelayedLoader. A mismatch
 * fails with ClassCastException.
 */
public final class AdCallback extends AdLoadCallback {
    /**
     * A value of 0 logs under the AdsHelper tag; any other value logs under ContentValues.
     */
    public final int kind;
    public final Object target;

    public AdCallback(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        String message = error.getMessage();
        switch (kind) {
            case 0: {
                Log.i("AdsHelper", message);
                ((DelayedLoader) target).interstitial = null;
                return;
            }
            default: {
                Log.d("ContentValues", message);
                ((DelayedLoader) target).interstitial = null;
                return;
            }
        }
    }

    public final void onAdLoaded(InterstitialAd ad) {
        switch (kind) {
            case 0: {
                ((DelayedLoader) target).interstitial = ad;
                Log.i("AdsHelper", "onAdLoaded");
                return;
            }
            default: {
                Log.d("ContentValues", "Ad was loaded.");
                ((DelayedLoader) target).interstitial = ad;
                return;
            }
        }
    }

    /**
     * Every kind routes here, so ad must be an InterstitialAd.
     */
    @Override
    public final void onAdLoaded(Object ad) {
        switch (kind) {
            case 0:
            case 1:
            default: {
                onAdLoaded((InterstitialAd) ad);
                return;
            }
        }
    }
}
