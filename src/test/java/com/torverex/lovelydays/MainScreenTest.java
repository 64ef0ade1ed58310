package com.torverex.lovelydays;

import android.content.Context;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.testing.FakeReviewManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.rajawali3d.Object3D;
import org.rajawali3d.scene.Scene;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GLDriverShadow.class)
public class MainScreenTest {

    private MainActivity open() {
        RuntimeEnvironment.getApplication().getSharedPreferences("com.example.lovelydays", Context.MODE_PRIVATE)
                .edit().putBoolean("SeenOnBoardingScreen", true).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void eachPicturePlaceWarnsOfTheCropThenPicksAPictureForItsSlot() {
        MainActivity activity = open();
        int[] tabs = {R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
            assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
            assertEquals(i + 1, pick.requestCode);
        }
    }

    @Test
    public void consentAllowingAdsLoadsTheInterstitial() {
        MainActivity activity = open();
        assertTrue(activity.consentHelper.canRequestAds());
        assertNotNull(activity.interstitialLoader.interstitial);
    }

    @Test
    public void controlsHideForTheWallpaperAndComeBack() {
        MainActivity activity = open();
        activity.setControlsVisible(View.INVISIBLE, false);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tabs).getVisibility());
        assertFalse(activity.getSupportActionBar().isShowing());
        activity.setControlsVisible(View.VISIBLE, true);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tabs).getVisibility());
        assertTrue(activity.getSupportActionBar().isShowing());
    }

    @Test
    public void aGrantedReviewRequestLaunchesTheFlow() {
        MainActivity activity = open();
        final ReviewInfo[] launched = new ReviewInfo[1];
        activity.requestReview(new FakeReviewManager(activity) {
            @Override
            public Task<Void> launchReviewFlow(Activity a, ReviewInfo info) {
                launched[0] = info;
                return super.launchReviewFlow(a, info);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(launched[0]);
    }

    @Test
    public void aPictureHandedToTheHeartsRendererBecomesARisingHeart() {
        MainActivity activity = open();
        for (SurfaceHolder.Callback callback : shadowOf(activity.heartsView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(activity.heartsView.getHolder());
        }
        activity.heartsView.renderer.spawnBurst(Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888), 200, 0);
        Scene scene = activity.heartsView.renderer.getCurrentScene();
        scene.render(0, 0.5, null);
        assertEquals(1, scene.getNumChildren());
        Object3D heart = scene.getChildrenCopy().get(0);
        assertSame(activity.heartsView.renderer.textureCache.get(0), heart.getMaterial());
        double startY = heart.getPosition().y;
        scene.render(0, 0.5, null);
        assertTrue(heart.getPosition().y > startY);
    }
}
