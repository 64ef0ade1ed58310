/*
 * Requests an interstitial ad and then schedules a follow-up task on the main thread. start first
 * calls loadAd, which passes this loader to an AdCallback tagged 1 in mode 0 and 2 otherwise, then
 * scheduleLoad, which posts a DispatchRunnable with code 18 or 19 holding the context and this
 * loader. interstitial is public and non-final so other code can assign it; nothing in this class
 * writes it. Each method chooses its branch from mode alone.
 */
package app.data;

import static kotlin.jvm.internal.Intrinsics.checkNotNullParameter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.db.AdCallback;
import app.dispatch.DispatchRunnable;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class DelayedLoader {
    public final Handler handler;
    public InterstitialAd interstitial;

    public final int mode;

    /**
     * Both branches build a main-looper handler, so posted work always runs on the UI thread
     * whatever mode is.
     */
    public DelayedLoader(int mode) {
        this.mode = mode;

        if (mode == 1) {
            this.handler = new Handler(Looper.getMainLooper());
        } else {
            this.handler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * The context null check runs before anything else, and the ad request is made before the
     * delayed task is posted; adUnitId is not checked.
     */
    public final void start(Context context, String adUnitId) {
        switch (mode) {
            case 0:
                checkNotNullParameter(context, "context");
                loadAd(context, adUnitId);
                scheduleLoad(context);
                return;

            default:
                checkNotNullParameter(context, "context");
                loadAd(context, adUnitId);
                scheduleLoad(context);
        }
    }

    /**
     * InterstitialAd.load is asynchronous: the loaded ad or the failure arrives later through the
     * AdCallback rather than as a return value.
     */
    public final void loadAd(Context context, String adUnitId) {

        switch (mode) {
            case 0:
                AdRequest.Builder builder = new AdRequest.Builder();

                InterstitialAd.load(
                        context,
                        adUnitId,
                        builder.build(),
                        new AdCallback(this, 1)
                );

                return;
            default:
                AdRequest.Builder builder2 = new AdRequest.Builder();

                InterstitialAd.load(
                        context,
                        adUnitId,
                        builder2.build(),
                        new AdCallback(this, 2)
                );
        }


    }

    public final void scheduleLoad(Context context) {
        switch (mode) {

            // postDelayed takes milliseconds, so a delay of 2 runs the task almost at once, after
            // the main looper has handled the messages already queued.
            case 0: {
                handler.postDelayed(
                        new DispatchRunnable(context, 18, this),
                        2
                );

                return;
            }
            default: {
                handler.postDelayed(
                        new DispatchRunnable(context, 19, this),
                        2
                );
            }

        }

    }


}
