/*
 * A single shared instance holds no state of its own. Every call builds a fresh AdRequest. The
 * interstitial path hands its load result to a DelayedLoader, and that loader's handler drives the
 * polling task that shows the ad.
 */
package ads;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.data.DelayedLoader;
import app.db.AdCallback;
import app.dispatch.DispatchRunnable;

/**
 * The app's ad helper: the banner of each screen and the interstitial HomeActivity shows.
 */
public final class AdManager {
    private static final String INTERSTITIAL_AD_UNIT = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /** Starts the ads SDK for the screen that is about to show a banner. */
    public void attach(Activity activity) {
        // With a null listener, initialisation starts without anyone waiting for it to complete.
        MobileAds.initialize(activity, null);
    }

    public static void loadBanner(AdView adView) {
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Loads an interstitial into a holder (AdCallback kind 0) and shows it as soon as it is loaded
     * (DispatchRunnable kind 17 polls the holder every 2 ms).
     */
    public void showInterstitial(Activity activity) {
        DelayedLoader holder = new DelayedLoader(0);
        InterstitialAd.load(activity, INTERSTITIAL_AD_UNIT, new AdRequest.Builder().build(), new AdCallback(holder, 0));
        // The first poll is queued on the holder's own handler, only after the load has been
        // started.
        holder.handler.postDelayed(new DispatchRunnable(holder, 17, activity), 2);
    }
}
