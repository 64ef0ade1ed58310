package app.ui;

import android.app.Activity;
import android.os.RemoteException;
import android.util.Log;

import ads.client.AppOpenAd;

import support.ErrorLogger;

import com.google.android.gms.internal.measurement.p0_2;

import display.FullScreenCallback;

import loading.AdError;

/**
 * Callback for an app-open ad load. A failure is only logged.
 */
public final class AppOpenAdCallback extends p0_2 {

    public final Activity activity;

    public AppOpenAdCallback(Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void p(AdError adError) {
        // The message is cast to String, so any other type throws ClassCastException.
        Log.d("APPOPEN", (String) adError.message);
    }

    @Override
    public final void q(Object ad) {
        // The loaded object must be an AppOpenAd, or this cast throws.
        AppOpenAd appOpenAd = (AppOpenAd) ad;
        Log.d("APPOPEN", "Ad was loaded.");
        try {
            if (false) {
                throw (RemoteException) null;
            }
            new FullScreenCallback(activity);
        } catch (RemoteException e) {
            ErrorLogger.logError("#007 Could not call remote method.", e);
            return;
        }
        // every successful load ends in a NullPointerException here
        throw null;
    }
}
