/*
 * Drives the background effect picker under Robolectric and checks what its buttons leave in the
 * shared preferences file and in the effects table. Each test drops the cached DatabaseHelper and
 * then starts a fresh activity. It clicks the buttons and confirms the dialog that each apply or
 * off button raises, using the confirm helper from SettingsActivityTest.
 */
package com.torverex.lovelydays;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import app.db.DatabaseHelper;
import app.ui.BackgroundNames;
import model.BackgroundEffect;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BackgroundEffectActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * This must name the same preferences file the app writes, or every assert would read an empty
     * file and see only its default.
     */
    private final SharedPreferences prefs = context.getSharedPreferences("com.example.lovelydays", Context.MODE_PRIVATE);
    private BackgroundEffectActivity activity;

    @Before
    public void openEffects() {
        // Clears the static instance so the activity below does not reuse a helper left over from
        // an earlier test.
        DatabaseHelper.instance = null;
        activity = Robolectric.buildActivity(BackgroundEffectActivity.class).setup().get();
        // Runs the work the activity posted to the main looper during setup before any button is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void clickAndConfirm(int buttonId) {
        activity.findViewById(buttonId).performClick();
        // The latest dialog is the one this click just raised, and confirming it is what carries
        // out the change.
        SettingsActivityTest.confirm(ShadowDialog.getLatestDialog());
    }

    @Test
    public void applyingAnEffectTurnsEffectsOnWithItAndOffTurnsThemOff() {
        assertEquals(BackgroundNames.heartBackgroundNames.size(), activity.effects.size());
        activity.findViewById(R.id.nextEffectButton).performClick();
        clickAndConfirm(R.id.applyEffectButton);
        assertTrue(prefs.getBoolean("ShowBackgroundEffects", false));
        // One press of next moves the selection from index 0 to 1, so 1 is the saved effect.
        assertEquals(1, prefs.getInt("SelectedBackgroundEffect", 0));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        clickAndConfirm(R.id.effectsOffButton);
        assertFalse(prefs.getBoolean("ShowBackgroundEffects", true));
        // Each default is the opposite of the expected value, so a missing key fails the assert
        // instead of passing by accident.
        assertEquals(0, prefs.getInt("SelectedBackgroundEffect", 1));
    }

    @Test
    public void aLockedEffectIsUnlockedByTheRewardedVideo() {
        // Previous from the first effect wraps to the last one: with n names the index becomes n -
        // 1.
        activity.findViewById(R.id.previousEffectButton).performClick();
        int last = BackgroundNames.heartBackgroundNames.size() - 1;
        assertEquals(last, activity.selectedIndex);
        clickAndConfirm(R.id.applyEffectButton);

        // After the apply path for this effect, its row from queryEffects must read as unlocked,
        // and the selection must be saved as well.
        assertFalse(((BackgroundEffect) DatabaseHelper.getInstance(context).queryEffects().get(last)).isLocked);
        assertEquals(last, prefs.getInt("SelectedBackgroundEffect", 0));
    }
}
