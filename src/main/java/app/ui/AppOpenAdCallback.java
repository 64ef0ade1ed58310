/*
 * Handles the result of an app-open ad load. A failure only logs the error message. A success
 * attaches a FullScreenCallback bound to the held activity and then shows the ad on that same
 * activity.
 */
package app.ui;

import android.app.Activity;
import android.os.RemoteException;
import android.util.Log;

import ads.client.AdsLogger;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import display.FullScreenCallback;

public final class AppOpenAdCallback extends AdLoadCallback {

    public final Activity activity;

    public AppOpenAdCallback(Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        // Only the error message is logged.
        Log.d("APPOPEN", adError.getMessage());
    }

    @Override
    public final void onAdLoaded(Object ad) {
        // The loaded object is cast to AppOpenAd, so any other ad type reaching this callback
        // would throw ClassCastException.
        AppOpenAd appOpenAd = (AppOpenAd) ad;
        Log.d("APPOPEN", "Ad was loaded.");
        try {
            if (false) {
                throw (RemoteException) null;
            }
            appOpenAd.setFullScreenContentCallback(new FullScreenCallback(activity));
        } catch (RemoteException e) {
            AdsLogger.logError("#007 Could not call remote method.", e);
            return;
        }
        // This is reached only when attaching the callback did not throw, so every ad shown here
        // has its full-screen callback set.
        appOpenAd.show(activity);
    }
}
