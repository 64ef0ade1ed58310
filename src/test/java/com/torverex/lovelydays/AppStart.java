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
 * screen that opens and writes a picture of it. The app's preferences are kept between runs in
 * the folder `start.dir` (target/start unless set).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws IOException {
        File keep = new File(System.getProperty("start.dir", "target/start"));
        File prefsDir = new File(RuntimeEnvironment.getApplication().getDataDir(), "shared_prefs");
        copyFiles(new File(keep, "shared_prefs"), prefsDir);

        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The launcher hands over to another screen when it finishes at once (the onboarding).
        if (activity.isFinishing() && next != null) {
            activity = Robolectric.buildActivity(classOf(next), next).setup().get();
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();

        System.out.println("Screen: " + activity.getClass().getSimpleName());
        System.out.println("Launch: " + RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.example.lovelydays", android.content.Context.MODE_PRIVATE).getInt("AppCount", 0));
        printTexts(activity.getWindow().getDecorView());
        File picture = new File(keep, "screen.png");
        writePicture(activity.getWindow().getDecorView(), picture);
        System.out.println("Picture: " + picture.getAbsolutePath());

        // A first-time user goes through the onboarding to its end, as the app asks.
        if (activity instanceof OnBoardingActivity) {
            OnBoardingActivity onboarding = (OnBoardingActivity) activity;
            while (!onboarding.isFinishing() && shadowOf(onboarding).peekNextStartedActivity() == null) {
                System.out.println("Tap: " + onboarding.nextButton.getText());
                onboarding.nextButton.performClick();
            }
            System.out.println("Onboarding seen; next: " + shadowOf(onboarding).getNextStartedActivity().getComponent().getShortClassName());
        }

        copyFiles(prefsDir, new File(keep, "shared_prefs"));
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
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
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void copyFiles(File from, File to) throws IOException {
        File[] files = from.listFiles();
        if (files == null) {
            return;
        }
        to.mkdirs();
        for (File file : files) {
            Files.copy(file.toPath(), new File(to, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
