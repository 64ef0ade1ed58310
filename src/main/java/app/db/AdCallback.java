package app.db;

import android.util.Log;

import app.ads.AdsHelper;
import app.data.DelayedLoader;

import t2.h_2;

/**
 * Kind 0 expects an AdsHelper target and every other kind expects a DelayedLoader. A mismatch
 * fails with ClassCastException.
 */
public final class AdCallback extends d3.a_2 {
    public final int kind;
    public final Object target;

    public AdCallback(Object obj, int kind) {
        super();
        this.kind = kind;
        target = obj;
    }

    @Override
    public final void p(h_2 error) {
        // The error's c field is cast to String for logging.
        Object message = error.c;
        switch (kind) {
            case 0: {
                Log.i("AdsHelper", (String) message);
                ((AdsHelper) target).adLoader = null;
                return;
            }
            default: {
                Log.d("ContentValues", (String) message);
                ((DelayedLoader) target).loader = null;
                return;
            }
        }
    }

    public final void onAdLoaded(z2.a_2 ad) {
        switch (kind) {
            case 0: {
                ((AdsHelper) target).adLoader = ad;
                Log.i("AdsHelper", "onAdLoaded");
                return;
            }
            default: {
                Log.d("ContentValues", "Ad was loaded.");
                ((DelayedLoader) target).loader = ad;
                return;
            }
        }
    }

    /**
     * Every kind routes here, so obj must be a z2.a_2.
     */
    @Override
    public final void q(Object obj) {
        switch (kind) {
            case 0:
            case 1:
            default: {
                onAdLoaded((z2.a_2) obj);
                return;
            }
        }
    }
}
