/*
 * Keeps app state across separate runs by copying the preferences and saved-images folders into
 * the app's data folder before launch and back out afterwards. Between those copies it launches
 * MainActivity with the launcher intent, follows an immediate hand-off to the next screen and may
 * pick a picture. It then prints the visible texts and draws the screen to screen.png. The
 * copy-back runs last, so everything the run changed, onboarding taps included, is there next
 * time, and a run that fails before it saves nothing.
 */
package com.torverex.lovelydays;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import static org.robolectric.Shadows.shadowOf;

/**
 * Opens the app as its launcher would (run with `mvn -Pstart test`): prints the texts on the
 * screen that opens and writes a picture of it. The app's preferences and saved pictures are kept
 * between runs in the folder `start.dir` (target/start unless set). On the main screen,
 * `-Dstart.pick=N -Dstart.picture=FILE` taps picture place N (1 to 4) and picks FILE in the gallery.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws IOException {
        File keep = new File(System.getProperty("start.dir", "target/start"));
        File dataDir = RuntimeEnvironment.getApplication().getDataDir();
        // Only these two folders survive between runs; all other app data starts empty each time.
        String[] kept = {"shared_prefs", "app_lovedaysimages"};
        for (String dir : kept) {
            copyFiles(new File(keep, dir), new File(dataDir, dir));
        }

        // The intent comes from the package manager, as a launcher would send it.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The launcher hands over to another screen when it finishes at once (the onboarding).
        if (activity.isFinishing() && next != null) {
            // The next screen's class is read from the intent's component, and that screen is
            // built with the same intent.
            activity = Robolectric.buildActivity(classOf(next), next).setup().get();
        }
        // Idling runs the posted work so the screen has settled before any pick, print or drawing.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        if (activity instanceof MainActivity && System.getProperty("start.pick") != null) {
            // start.picture must be set along with start.pick, and the pick comes before printing
            // so the texts and picture show its result.
            pick((MainActivity) activity, Integer.parseInt(System.getProperty("start.pick")), new File(System.getProperty("start.picture")));
        }

        System.out.println("Screen: " + activity.getClass().getSimpleName());
        // AppCount is read from the same preferences file the app uses, with 0 when it is absent.
        System.out.println("Launch: " + RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.example.lovelydays", android.content.Context.MODE_PRIVATE).getInt("AppCount", 0));
        printTexts(activity.getWindow().getDecorView());
        File picture = new File(keep, "screen.png");
        writePicture(activity.getWindow().getDecorView(), picture);
        System.out.println("Picture: " + picture.getAbsolutePath());

        // A first-time user goes through the onboarding to its end, as the app asks.
        if (activity instanceof OnBoardingActivity) {
            OnBoardingActivity onboarding = (OnBoardingActivity) activity;
            // Taps go on until the screen finishes or starts another activity, and peek leaves
            // that start in place for the print below.
            while (!onboarding.isFinishing() && shadowOf(onboarding).peekNextStartedActivity() == null) {
                System.out.println("Tap: " + onboarding.nextButton.getText());
                onboarding.nextButton.performClick();
            }
            System.out.println("Onboarding seen; next: " + shadowOf(onboarding).getNextStartedActivity().getComponent().getShortClassName());
        }

        for (String dir : kept) {
            copyFiles(new File(dataDir, dir), new File(keep, dir));
        }
    }

    /** Taps picture place `code`, agrees to the crop warning and picks the file in the gallery. */
    private static void pick(MainActivity activity, int code, File picture) throws IOException {
        // Place N is tab N at index N-1, so code must be 1 to 4.
        int[] places = {R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4};
        // The tap brings up a crop warning whose positive button must be pressed before the
        // gallery request goes out.
        activity.findViewById(places[code - 1]).performClick();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The gallery request is taken so the answer can be sent back to it.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        android.net.Uri picked = android.net.Uri.fromFile(picture);
        // Registering the file's stream lets the app open the file Uri through its content
        // resolver as if the gallery had supplied it.
        shadowOf(activity.getContentResolver()).registerInputStream(picked, Files.newInputStream(picture.toPath()));
        // Delivers RESULT_OK with the picked Uri to the activity as the gallery's answer to that
        // request.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(picked));
        System.out.println("Picked for place " + code + ": " + picture);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // Fails the run when the component's class cannot be loaded.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void printTexts(View view) {
        // An invisible or gone view hides its whole subtree, so the walk returns before reaching
        // its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Line breaks inside a text print as " / " so each text stays on one output line.
            System.out.println("  " + ((TextView) view).getText().toString().replace("\n", " / "));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static void writePicture(View root, File file) throws IOException {
        int width = root.getResources().getDisplayMetrics().widthPixels;
        int height = root.getResources().getDisplayMetrics().heightPixels;
        // EXACTLY specs force the root to the full display size before layout, so the picture
        // covers the whole screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The class's NATIVE graphics mode lets this draw real pixels into the ARGB_8888 bitmap.
        root.draw(new Canvas(bitmap));
        // Creates the folder so a first run, before start.dir exists, can still write the picture.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void copyFiles(File from, File to) throws IOException {
        File[] files = from.listFiles();
        // listFiles returns null when the folder does not exist, as on a first run, and then
        // nothing is copied.
        if (files == null) {
            return;
        }
        to.mkdirs();
        for (File file : files) {
            // Copies one level deep, replacing same-named files already there.
            Files.copy(file.toPath(), new File(to, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
