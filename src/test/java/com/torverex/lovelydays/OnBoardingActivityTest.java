/*
 * Drives the first-start flow. Starting MainActivity with no saved preferences should count one
 * launch, hand over to OnBoardingActivity and finish itself. Paging through OnBoardingActivity's
 * three pages with its Next and Back buttons should then record that the onboarding was seen and
 * open HomeActivity. Both tests read the same preferences file that the activities write.
 */
package com.torverex.lovelydays;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OnBoardingActivityTest {
    /**
     * Robolectric gives every test a fresh application, so this preferences file starts empty and
     * AppCount reads 0 before the launch.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("com.example.lovelydays", Context.MODE_PRIVATE);

    @Test
    public void theFirstLaunchOpensTheOnboarding() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(1, prefs.getInt("AppCount", 0));
        assertEquals(OnBoardingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void threePagesWithNextAndBackThenFinishOpensHome() {
        OnBoardingActivity onboarding = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        assertEquals(3, onboarding.dotsLayout.getChildCount());

        onboarding.nextButton.performClick();
        assertEquals(1, onboarding.currentPage);
        assertEquals(View.VISIBLE, onboarding.previousButton.getVisibility());
        onboarding.previousButton.performClick();
        assertEquals(0, onboarding.currentPage);
        // On the first page the Back button is hidden but keeps its space, so INVISIBLE rather
        // than GONE is expected.
        assertEquals(View.INVISIBLE, onboarding.previousButton.getVisibility());

        onboarding.nextButton.performClick();
        onboarding.nextButton.performClick();
        // After two Next taps the third and last page shows Finish in place of Next, and the third
        // tap ends the onboarding.
        assertEquals(onboarding.getString(R.string.Finish), onboarding.nextButton.getText().toString());
        onboarding.nextButton.performClick();
        assertTrue(prefs.getBoolean("SeenOnBoardingScreen", false));
        assertEquals(HomeActivity.class.getName(), shadowOf(onboarding).getNextStartedActivity().getComponent().getClassName());
    }
}
