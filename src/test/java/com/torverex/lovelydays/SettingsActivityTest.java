/*
 * Exercises SettingsActivity row by row. Each test taps a row of R.id.listView by position,
 * answers the dialog or activity that row opens, and checks the value written to preferences, the
 * database or the images folder. Several tests then start MainActivity to see the saved look
 * applied to relationText. A new SettingsActivity is built before each test.
 */
package com.torverex.lovelydays;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.db.DatabaseHelper;
import colorwheel.ColorPickerView;
import model.SpecialDayItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = context.getSharedPreferences("com.example.lovelydays", Context.MODE_PRIVATE);
    /**
     * This is the background picture file that the gallery and delete rows act on; the tests check
     * only that it exists, not its content.
     */
    private final File background = new File(context.getDir("lovedaysimages", Context.MODE_PRIVATE), "lovedaysbackgroundimage.png");
    private SettingsActivity activity;

    @Before
    public void openSettings() {
        // Drops any DatabaseHelper held in the static field from an earlier test, so this test's
        // database calls go through a helper for its own application.
        DatabaseHelper.instance = null;
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    private void clickRow(int position) {
        ListView list = activity.findViewById(R.id.listView);
        // A null view works here because the row listener is reached by position; idling then lets
        // any dialog or activity it posts appear.
        list.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses OK of an AlertDialog of either kind; its click arrives through the main looper. */
    static void confirm(Dialog dialog) {
        // AlertDialog here is the AndroidX class; a framework AlertDialog such as DatePickerDialog
        // takes the other branch.
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theNameAndRelationTextRowsSaveWhatIsTyped() {
        clickRow(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.settingEditText)).setText("Ada");
        // The dialog's own Save button writes the preference and dismisses the dialog; row 0
        // stores Person1Name and row 3 stores RelationDateText.
        dialog.findViewById(R.id.settingSaveButton).performClick();
        clickRow(3);
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.settingEditText)).setText("together since");
        dialog.findViewById(R.id.settingSaveButton).performClick();

        assertEquals("Ada", prefs.getString("Person1Name", null));
        assertEquals("together since", prefs.getString("RelationDateText", null));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theDateFontRowSavesTheChosenFontAndItsFile() {
        clickRow(15);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.fontSpinner)).setSelection(2);
        dialog.findViewById(R.id.fontSaveButton).performClick();

        assertEquals("Serif", prefs.getString("DateFontKey", null));
        assertEquals("fonts/Serif.ttf", prefs.getString("DateFont", null));
        // Marking the onboarding as seen keeps MainActivity from handing over to it, so
        // relationText is shown and the saved font can be checked on it.
        prefs.edit().putBoolean("SeenOnBoardingScreen", true).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotSame(Typeface.DEFAULT, ((TextView) main.findViewById(R.id.relationText)).getTypeface());
    }

    @Test
    public void aColourPickedForTheDateTextIsSaved() {
        clickRow(5);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // find walks the dialog's decor view tree for the first ColorPickerView instead of looking
        // it up by id.
        ColorPickerView wheel = find(dialog.getWindow().getDecorView(), ColorPickerView.class);
        // the right edge of the wheel is full red
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN,
                wheel.getWidth(), wheel.getHeight() / 2f, 0));
        confirm(dialog);

        assertEquals(Color.RED, prefs.getInt("DateTextColor", 0));
        prefs.edit().putBoolean("SeenOnBoardingScreen", true).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(Color.RED, ((TextView) main.findViewById(R.id.relationText)).getCurrentTextColor());
    }

    @Test
    public void thePickedStartDateIsSaved() {
        // the table the main screen creates on the app's first start
        DatabaseHelper db = DatabaseHelper.getInstance(context);
        // The database is opened first, so the field second, cast to SQLiteDatabase, can run the
        // raw CREATE TABLE below.
        db.openDatabase();
        ((SQLiteDatabase) db.second).execSQL("CREATE TABLE IF NOT EXISTS specialDay (id INTEGER PRIMARY KEY, notificationId VARCHAR, dayTitle VARCHAR, startDate VARCHAR , dayCategory INT, icon INT, reminderFrequency INT, isAutomaticallyGenerated INT)");
        clickRow(2);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 2 with day 5 is stored as 05-03-2020 in
        // dd-MM-yyyy form, both in StartDate and in the first special day.
        dialog.updateDate(2020, 2, 5);
        confirm(dialog);

        assertEquals("05-03-2020", prefs.getString("StartDate", null));
        assertEquals("05-03-2020", ((SpecialDayItem) db.querySpecialDays().get(0)).startDate);
    }

    @Test
    public void aGalleryPictureBecomesTheBackgroundAndDeletingBringsTheDefaultBack() {
        // The permission is granted before the tap, and the content resolver is given three bytes
        // to return for the picture Uri, so the copy into the background file has data to read.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Uri picture = Uri.parse("content://media/external/images/media/7");
        shadowOf(activity.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        clickRow(7);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // receiveResult delivers the pick result to the activity as if the gallery had returned
        // it, and the chosen picture must then exist as the background file.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        assertTrue(background.exists());

        // Deleting the file first means the later exists check passes only if confirming row 8
        // writes the default picture back.
        background.delete();
        clickRow(8);
        confirm(ShadowDialog.getLatestDialog());
        assertTrue(background.exists());
    }

    @Test
    public void resettingTheBarColourSavesTheOriginalPink() {
        prefs.edit().putInt("ActionBarColor", Color.BLUE).commit();
        clickRow(11);
        confirm(ShadowDialog.getLatestDialog());
        // Confirming row 11's reset must overwrite the blue stored above with this fixed colour.
        assertEquals(Color.parseColor("#f06292"), prefs.getInt("ActionBarColor", 0));
    }

    @Test
    public void theWallpaperRowOpensWallpapersAndBackOpensTheMainScreen() {
        clickRow(9);
        assertEquals(WallpaperActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Back from settings is expected to start MainActivity explicitly rather than only close
        // the screen.
        activity.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A depth-first search, root included, that returns the first view of the given type, or null
     * when the tree holds none.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
