/*
 * Drives the wallpaper picker under Robolectric. Each test builds a fresh WallpaperActivity and
 * clicks its browse and apply buttons. It confirms the dialog through
 * SettingsActivityTest.confirm, then checks the written background file, the theme rows read back
 * through DatabaseHelper and the next activity started.
 */
package com.torverex.lovelydays;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import app.db.DatabaseHelper;
import app.ui.BackgroundNames;
import model.WallpaperItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WallpaperActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The apply step is expected to write this file inside the private "lovedaysimages" app
     * directory, so its existence proves the wallpaper was saved.
     */
    private final File background = new File(context.getDir("lovedaysimages", Context.MODE_PRIVATE), "lovedaysbackgroundimage.png");
    private WallpaperActivity activity;

    @Before
    public void openWallpapers() {
        // Clearing the shared DatabaseHelper.instance before each build keeps a handle made in one
        // test from carrying into the next.
        DatabaseHelper.instance = null;
        activity = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        // Idling the main looper runs work the activity posted during setup before any test starts
        // clicking.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the same button the given number of times; a count of zero clicks nothing.
     */
    private void step(int buttonId, int times) {
        for (int i = 0; i < times; i++) {
            activity.findViewById(buttonId).performClick();
        }
    }

    private void applyAndConfirm() {
        activity.findViewById(R.id.applyWallpaperButton).performClick();
        SettingsActivityTest.confirm(ShadowDialog.getLatestDialog());
    }

    @Test
    public void browsingWrapsAroundAndApplyingSavesTheBackground() {
        assertEquals(BackgroundNames.romanticPhotoNames.size(), activity.wallpapers.size());
        // One step back from index 0 wraps to the last wallpaper. Two steps forward then go last,
        // 0, 1; with 10 names that is index 9 and then index 1.
        step(R.id.previousWallpaperButton, 1);
        assertEquals(BackgroundNames.romanticPhotoNames.size() - 1, activity.index);
        step(R.id.nextWallpaperButton, 2);
        assertEquals(1, activity.index);
        assertEquals(BackgroundNames.romanticPhotoNames.get(1), ((TextView) activity.findViewById(R.id.wallpaperName)).getText().toString());

        applyAndConfirm();

        assertTrue(background.exists());
        List<WallpaperItem> rows = DatabaseHelper.getInstance(context).queryThemes();
        // Row 1 becomes selected while row 0 is no longer, so applying moves the single selection
        // rather than adding a second one.
        assertTrue(rows.get(1).isSelected);
        assertFalse(rows.get(0).isSelected);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLockedWallpaperIsUnlockedByTheRewardedVideo() {
        // Stepping forward FIRST_LOCKED times from index 0 lands on index FIRST_LOCKED, which must
        // hold a locked wallpaper.
        step(R.id.nextWallpaperButton, WallpaperActivity.FIRST_LOCKED);
        assertTrue(activity.wallpapers.get(activity.index).isLocked);

        applyAndConfirm();

        // After the confirmed apply, the same row must come back unlocked and selected, so the
        // dialog path both unlocks and applies.
        WallpaperItem row = (WallpaperItem) DatabaseHelper.getInstance(context).queryThemes().get(WallpaperActivity.FIRST_LOCKED);
        assertFalse(row.isLocked);
        assertTrue(row.isSelected);
        assertTrue(background.exists());
    }
}
