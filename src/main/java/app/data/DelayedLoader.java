package app.data;

import static y6.d_2.i;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.db.AdCallback;
import app.dispatch.DispatchRunnable;
import t2.d_2;
import y6.c_2;
import z2.a_2;

/**
 * Loads an ad for the given unit, then posts a follow-up on the main thread. Mode 0 and every
 * other mode differ only in the tag passed to AdCallback and DispatchRunnable.
 */
public final class DelayedLoader {
    public final Handler handler;
    public a_2 loader;

    public final int mode;

    /**
     * Both branches build a main-looper handler, so posted work always runs on the UI thread
     * whatever adType is.
     */
    public DelayedLoader(int adType) {
        this.mode = adType;

        if (adType == 1) {
            this.handler = new Handler(Looper.getMainLooper());
        } else {
            this.handler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * The load is issued before the follow-up is scheduled.
     */
    public final void start(Context context, String adUnitId) {
        switch (mode) {
            case 0:
                i(context, "context");
                loadAd(context, adUnitId);
                scheduleLoad(context);
                return;

            default:
                i(context, "context");
                loadAd(context, adUnitId);
                scheduleLoad(context);
        }
    }

    public final void loadAd(Context context, String adUnitId) {

        switch (mode) {
            case 0:
                c_2 builder = new c_2(5);

                a_2.a(
                        context,
                        adUnitId,
                        new d_2(builder),
                        new AdCallback(this, 1)
                );

                return;
            default:
                c_2 builder2 = new c_2(5);

                a_2.a(
                        context,
                        adUnitId,
                        new d_2(builder2),
                        new AdCallback(this, 2)
                );
        }


    }

    public final void scheduleLoad(Context context) {
        switch (mode) {

            case 0: {
                // The delay is 2 milliseconds, so when start is called on the main thread the
                // runnable runs only after start has returned.
                handler.postDelayed(
                        new DispatchRunnable(this, context, 18),
                        2
                );

                return;
            }
            default: {
                handler.postDelayed(
                        new DispatchRunnable(this, context, 19),
                        2
                );
            }

        }

    }


}
