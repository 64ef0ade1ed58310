/*
 * Covers the main screen's drawer, store links, wallpaper flow, picture slots, ads, review prompt
 * and hearts renderer. Each test opens the activity through open, which clears the wallpaper that
 * WallpaperShadow recorded, marks onboarding as seen and drains the main looper. Drawer items go
 * through choose, which also proves that the drawer ended up shut. The picture tests feed small
 * one-colour PNGs through the content resolver, so each shown image can be identified by its first
 * pixel.
 */
package com.torverex.lovelydays;

import android.content.Context;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;

import com.google.android.material.navigation.NavigationView;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private MainActivity open() {
        // This static field is shared across tests; resetting it keeps a wallpaper from an earlier
        // test from passing or failing these checks.
        WallpaperShadow.wallpaper = null;
        RuntimeEnvironment.getApplication().getSharedPreferences("com.example.lovelydays", Context.MODE_PRIVATE)
                .edit().putBoolean("SeenOnBoardingScreen", true).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Picks a drawer item as a tap on it would, with the drawer open. */
    private void choose(MainActivity activity, int itemId) {
        activity.drawerLayout.openDrawer(GravityCompat.START, false);
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
        // the drawer slides shut; this host draws no frames, so its scroll step is run by hand
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Paired with the idle after it, so the drawer reaches its closed state before the assert.
        activity.drawerLayout.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
        // Every item must leave the drawer closed.
        assertFalse(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void eachDrawerItemOpensItsScreenAndClosesTheDrawer() {
        MainActivity activity = open();
        int[] items = {R.id.mainPage, R.id.nav_settings, R.id.nav_loveTimeLine, R.id.nav_wallpaper, R.id.nav_backgroundEffect,
                R.id.nav_theme, R.id.nav_calendar, R.id.nav_adjustment};
        Class<?>[] screens = {HomeActivity.class, SettingsActivity.class, TimeLineActivity.class, WallpaperActivity.class,
                BackgroundEffectActivity.class, ThemeActivity.class, SpecialDayActivity.class, OtherSettingsActivity.class};
        // items and screens are parallel arrays: item i must start screens[i].
        for (int i = 0; i < items.length; i++) {
            choose(activity, items[i]);
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // Exactly one start per item is allowed; a second queued intent would mean a double
            // launch.
            assertNull(shadowOf(activity).getNextStartedActivity());
            if (items[i] == R.id.nav_loveTimeLine) {
                // Only the timeline item carries extras: vertical orientation and line padding
                // turned on.
                assertEquals(timeline.Orientation.VERTICAL, started.getSerializableExtra("EXTRA_ORIENTATION"));
                assertTrue(started.getBooleanExtra("EXTRA_WITH_LINE_PADDING", false));
            }
        }
    }

    /** Installs an app that opens the page. */
    private void handles(MainActivity activity, Uri page) {
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = page.getScheme();
        app.activityInfo.name = "Viewer";
        // The entry is keyed on an ACTION_VIEW intent for exactly this Uri, so only that page
        // resolves to an app.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, page), app);
    }

    @Test
    public void theStoreItemsOpenTheStorePageOrElseTheWebPage() {
        MainActivity activity = open();
        // With checkActivities on, starting an intent that nothing resolves throws, so every start
        // below must match an installed handler.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Uri page = Uri.parse("market://details?id=com.appvendor.draroro");
        handles(activity, page);
        choose(activity, R.id.nav_lovequestion);
        assertEquals(page, shadowOf(activity).getNextStartedActivity().getData());
        // no store app for the quotes app's page: the browser gets the web page
        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=com.appvendor.lovequotes");
        handles(activity, web);
        choose(activity, R.id.nav_lovequotes);
        // Only the web page resolves for the quotes app, so the app must have moved on to it after
        // the store Uri found no handler.
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getData());
        // No other start is queued, so the unresolved store attempt left nothing behind.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void changingTheWallpaperSetsTheScreenAsWallpaperAndBringsTheControlsBack() {
        MainActivity activity = open();
        choose(activity, R.id.nav_changeWallpaper);
        // While the question is shown, the tabs are hidden, and the action bar is hidden as well.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tabs).getVisibility());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap wallpaper = WallpaperShadow.wallpaper;
        View screen = activity.getWindow().getDecorView();
        // The wallpaper is a capture of the whole decor view, so its width and height match the
        // window's.
        assertEquals(screen.getWidth(), wallpaper.getWidth());
        assertEquals(screen.getHeight(), wallpaper.getHeight());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tabs).getVisibility());
        assertTrue(activity.getSupportActionBar().isShowing());
    }

    @Test
    public void sayingNoToTheWallpaperBringsTheControlsBack() {
        MainActivity activity = open();
        choose(activity, R.id.nav_changeWallpaper);
        assertFalse(activity.getSupportActionBar().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Declining sets no wallpaper at all.
        assertNull(WallpaperShadow.wallpaper);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tabs).getVisibility());
        assertTrue(activity.getSupportActionBar().isShowing());
    }

    /** A small PNG of one colour, as the gallery hands it back. */
    private static ByteArrayInputStream png(int color) {
        // A 4x4 bitmap is enough; every pixel has the one colour, so pixel (0, 0) identifies the
        // picture.
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality value, so the colour comes back unchanged after
        // decoding.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return new ByteArrayInputStream(out.toByteArray());
    }

    private static int shownColor(Activity activity, int viewId) {
        // This assumes the view holds a BitmapDrawable; any other drawable type fails with
        // ClassCastException.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(viewId)).getDrawable()).getBitmap().getPixel(0, 0);
    }

    @Test
    public void eachPicturePlaceWarnsOfTheCropThenSavesAndShowsThePickedPicture() {
        MainActivity activity = open();
        int[] tabs = {R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4};
        // Tab 1 shows its picture as the main background, while the other tabs show theirs on
        // themselves.
        int[] shownOn = {R.id.backgroundImage, R.id.tab2, R.id.tab3, R.id.tab4};
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
            assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
            // Request codes run from 1 to 4, one per tab, and tell the result handler where the
            // picture goes.
            assertEquals(i + 1, pick.requestCode);
            Uri picked = Uri.parse("content://media/external/images/media/" + (i + 1));
            shadowOf(activity.getContentResolver()).registerInputStream(picked, png(colors[i]));
            // Hands back the picked Uri as the gallery would; the app then reads the registered
            // PNG through the content resolver.
            shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
            assertEquals(colors[i], shownColor(activity, shownOn[i]));
        }

        // the drawer's Background item picks the background too; a cancelled pick changes nothing
        choose(activity, R.id.nav_background);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The same code 1 that tab 1 uses, so the main background is the target.
        assertEquals(1, pick.requestCode);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);

        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A fresh start still shows red and yellow, which proves the pictures were saved and that
        // the cancelled pick kept red.
        assertEquals(Color.RED, shownColor(restarted, R.id.backgroundImage));
        assertEquals(Color.YELLOW, shownColor(restarted, R.id.tab4));
    }

    @Test
    public void consentAllowingAdsLoadsTheInterstitial() {
        MainActivity activity = open();
        // Consent is expected to allow ads straight away here, so an interstitial is already held
        // once open returns.
        assertTrue(activity.consentHelper.canRequestAds());
        assertNotNull(activity.interstitialLoader.interstitial);
    }

    @Test
    public void aGrantedReviewRequestLaunchesTheFlow() {
        MainActivity activity = open();
        final ReviewInfo[] launched = new ReviewInfo[1];
        // FakeReviewManager grants the request; the override only records the ReviewInfo before
        // running the normal launch.
        activity.requestReview(new FakeReviewManager(activity) {
            @Override
            public Task<Void> launchReviewFlow(Activity a, ReviewInfo info) {
                launched[0] = info;
                return super.launchReviewFlow(a, info);
            }
        });
        // Drained so the request's completion callbacks run before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(launched[0]);
    }

    @Test
    public void aPictureHandedToTheHeartsRendererBecomesARisingHeart() {
        MainActivity activity = open();
        for (SurfaceHolder.Callback callback : shadowOf(activity.heartsView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(activity.heartsView.getHolder());
        }
        // A 100x200 picture is handed over; the heart built from it is expected to use the texture
        // cached at index 0.
        activity.heartsView.renderer.spawnBurst(Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888), 200, 0);
        Scene scene = activity.heartsView.renderer.getCurrentScene();
        // The first render pass adds the queued heart to the scene.
        scene.render(0, 0.5, null);
        assertEquals(1, scene.getNumChildren());
        Object3D heart = scene.getChildrenCopy().get(0);
        assertSame(activity.heartsView.renderer.textureCache.get(0), heart.getMaterial());
        double startY = heart.getPosition().y;
        scene.render(0, 0.5, null);
        // A second half-second pass must move the same heart upward.
        assertTrue(heart.getPosition().y > startY);
    }
}
