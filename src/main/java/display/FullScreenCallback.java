/*
 * Ad lifecycle callback that only logs each event under the APPOPEN tag and has no other effect.
 */
package display;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Follows the app-open ad shown over the activity: each step is logged under "APPOPEN".
 */
public final class FullScreenCallback extends FullScreenContentCallback {
    public final Activity activity;

    public FullScreenCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("APPOPEN", "Ad showed fullscreen content.");
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("APPOPEN", "Ad dismissed fullscreen content.");
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Logs only the error's message text, with no code or prefix.
        Log.d("APPOPEN", adError.getMessage());
    }
}
