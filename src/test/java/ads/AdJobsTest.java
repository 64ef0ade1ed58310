/*
 * Robolectric tests of the app's ads as users meet them: banners, interstitials on HomeActivity
 * and QuotesActivity, and the rewarded ad behind ThemeActivity's second design. Activities are
 * built on the main looper, which the tests idle so queued ad work runs. Shown interstitials are
 * counted from "Ads" log lines. Static flags survive between tests in one JVM, so each test resets
 * them first, and the launch count is written to the app's preferences before any screen is built.
 */
package ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.ListView;

import app.db.DatabaseHelper;
import app.ui.AdLoadCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.torverex.lovelydays.HomeActivity;
import com.torverex.lovelydays.MainActivity;
import com.torverex.lovelydays.R;
import com.torverex.lovelydays.SettingsActivity;
import com.torverex.lovelydays.ThemeActivity;
import com.torverex.lovelydays.lovequotes.quotes.activity.QuotesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("com.example.lovelydays", Context.MODE_PRIVATE);

    @Before
    public void freshProcess() {
        // Clears the shared DatabaseHelper so no test reuses one built in another test.
        DatabaseHelper.instance = null;
        HomeActivity.interstitialShown = true;
        QuotesActivity.adShown = true;
    }

    private static int shownAds() {
        // Counts are cumulative within a test; the 20 ms idle lets queued shows run before the log
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return (int) ShadowLog.getLogsForTag("Ads").stream().filter(l -> l.msg.startsWith("Ad showed")).count();
    }

    @Test
    public void aBannerGetsItsRequestStaysEmptyAndTheScreenStaysUsable() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AdView banner = settings.findViewById(R.id.adView);
        // The request was made but no ad view was added, and the rest of the screen still
        // responds.
        assertNotNull(banner.request);
        assertEquals(0, banner.getChildCount());

        ListView list = settings.findViewById(R.id.listView);
        list.performItemClick(null, 0, 0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pastTheFirstLaunchEachScreensInterstitialIsShownOncePerProcess() {
        // An AppCount of 2 is past the first launch. Building the same screen twice must still
        // show its interstitial only once, so the count goes 1, 1, 2, 2.
        prefs.edit().putInt("AppCount", 2).commit();
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertEquals(1, shownAds());
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertEquals(1, shownAds());

        Robolectric.buildActivity(QuotesActivity.class).setup();
        assertEquals(2, shownAds());
        Robolectric.buildActivity(QuotesActivity.class).setup();
        assertEquals(2, shownAds());
    }

    @Test
    public void onTheFirstLaunchNoInterstitialIsShown() {
        prefs.edit().putInt("AppCount", 1).commit();
        Robolectric.buildActivity(HomeActivity.class).setup();
        Robolectric.buildActivity(QuotesActivity.class).setup();
        assertEquals(0, shownAds());
        assertTrue(HomeActivity.interstitialShown);
    }

    @Test
    public void withTheRewardedAdNotReadyTheSecondDesignIsNotSaved() {
        ThemeActivity theme = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Reports no fill for the rewarded ad, so it is not ready when the second design is
        // chosen.
        new AdLoadCallback(theme, 1).onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", AdRequest.DOMAIN));
        theme.findViewById(R.id.designImage2).performClick();
        theme.findViewById(R.id.selectDesignButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Neither the watched flag nor a design type is stored, and the screen moves on to
        // MainActivity.
        assertFalse(prefs.getBoolean("watchedVideo", false));
        assertFalse(prefs.contains("ThemeDesignType"));
        assertEquals(MainActivity.class.getName(), shadowOf(theme).getNextStartedActivity().getComponent().getClassName());
    }
}
