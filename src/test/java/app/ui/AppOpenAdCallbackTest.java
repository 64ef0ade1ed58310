/*
 * Checks the app-open ad flow through the messages logged under the APPOPEN tag: a full app start
 * loads, shows and dismisses one ad, and a failed load only logs its message.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import com.torverex.lovelydays.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppOpenAdCallbackTest {

    /**
     * Collects, in order, the messages Robolectric's ShadowLog recorded for the APPOPEN tag.
     */
    private static List<String> appOpenLog() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("APPOPEN")) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void theAppStartLoadsAnAppOpenAdAndShowsIt() {
        // Marking onboarding as seen keeps the start on MainActivity.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.example.lovelydays", Context.MODE_PRIVATE)
                .edit().putBoolean("SeenOnBoardingScreen", true).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        // Idling the main looper lets the load, show and dismiss callbacks run.
        ShadowLooper.idleMainLooper();

        assertEquals(List.of("Ad was loaded.", "Ad showed fullscreen content.", "Ad dismissed fullscreen content."), appOpenLog());
    }

    @Test
    public void aFailedLoadIsOnlyLogged() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        // Error code 3 with the message No fill. goes straight to the callback, and the activity
        // is only built here, never created.
        new AppOpenAdCallback(activity).onAdFailedToLoad(new LoadAdError(3, "No fill.", "com.google.android.gms.ads"));

        assertEquals(List.of("No fill."), appOpenLog());
    }
}
