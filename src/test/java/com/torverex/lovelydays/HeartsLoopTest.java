/*
 * Checks the timed hearts loop on the main screen: with effects on and effect 1 selected, idling
 * the main looper spawns hearts into the renderer's scene, and opening the drawer adds no more.
 * The effects screen is run once first so its table holds rows. Surface callbacks are then fired
 * by hand, because the renderer would otherwise never see a surface.
 */
package com.torverex.lovelydays;

import android.content.Context;
import android.os.Looper;
import android.view.SurfaceHolder;

import androidx.core.view.GravityCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.rajawali3d.scene.Scene;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * MainActivity starts the hearts loop in onResume:
 * handler.post(new HeartViewRunnable(new HeartsLoopHolder(this, getApplicationContext(), heartsView), 2));
 * and stops it in onPause: handler.removeCallbacksAndMessages(null);
 */
@RunWith(RobolectricTestRunner.class)
public class HeartsLoopTest {

    @Test
    public void everySecondTheSelectedEffectsPictureBecomesAHeartUnlessTheDrawerIsOpen() {
        // the effects screen fills the effects table on its first start
        Robolectric.buildActivity(BackgroundEffectActivity.class).setup().destroy();
        RuntimeEnvironment.getApplication().getSharedPreferences("com.example.lovelydays", Context.MODE_PRIVATE).edit()
                .putBoolean("SeenOnBoardingScreen", true).putBoolean("ShowBackgroundEffects", true).putInt("SelectedBackgroundEffect", 1).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fake surface holder never reports creation by itself, so each registered callback is
        // told directly.
        for (SurfaceHolder.Callback callback : shadowOf(activity.heartsView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(activity.heartsView.getHolder());
        }
        Scene scene = activity.heartsView.renderer.getCurrentScene();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The render pass moves whatever the loop queued into the scene; three seconds of ticks
        // must leave three children.
        scene.render(0, 0.1, null);
        assertEquals(3, scene.getNumChildren());

        activity.drawerLayout.openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        scene.render(0, 0.1, null);
        // The same count after three more seconds means no heart was added while the drawer was
        // open.
        assertEquals(3, scene.getNumChildren());
    }
}
