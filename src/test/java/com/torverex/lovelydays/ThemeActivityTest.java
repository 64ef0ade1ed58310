/*
 * Checks ThemeActivity's two designs. The second design is locked behind a rewarded video until
 * watchedVideo is stored. Choosing a design writes ThemeDesignType, 0 for the first and 1 for the
 * second.
 */
package com.torverex.lovelydays;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ThemeActivityTest {
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("com.example.lovelydays", Context.MODE_PRIVATE);

    /**
     * Idles after setup so that work the screen posts while opening has run before any tap.
     */
    private ThemeActivity open() {
        ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void theSecondDesignIsUnlockedByTheRewardedVideoAndSaved() {
        ThemeActivity activity = open();
        activity.findViewById(R.id.designImage2).performClick();
        assertFalse(activity.checkBox1.isChecked());
        Button select = activity.findViewById(R.id.selectDesignButton);
        // Without watchedVideo, the select button offers the video instead of a plain select.
        assertEquals(activity.getString(R.string.SelectWatchVideo), select.getText().toString());

        select.performClick();
        // The reward arrives through the main looper; only after it are watchedVideo and the
        // second design stored and MainActivity started.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(prefs.getBoolean("watchedVideo", false));
        assertEquals(1, prefs.getInt("ThemeDesignType", 0));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void afterTheVideoTheSecondDesignNeedsNoAdAndTheFirstCanBeChosenAgain() {
        // Stores the state left after a watched video with design 1 chosen, so the screen must
        // check the second box and expect no reward.
        prefs.edit().putBoolean("watchedVideo", true).putInt("ThemeDesignType", 1).commit();
        ThemeActivity activity = open();
        assertTrue(activity.checkBox2.isChecked());
        assertFalse(activity.rewardPending);

        activity.findViewById(R.id.designImage1).performClick();
        assertFalse(activity.checkBox2.isChecked());
        activity.findViewById(R.id.selectDesignButton).performClick();
        // Choosing the first design needs no video and overwrites the stored 1 with 0.
        assertEquals(0, prefs.getInt("ThemeDesignType", 1));
    }
}
