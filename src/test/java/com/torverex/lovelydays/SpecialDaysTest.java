/*
 * Covers the special days screens end to end: the list SpecialDayActivity, and the category, form,
 * show and edit screens it leads to. It also covers sharing as text or as a picture, and the
 * anniversary day that SettingsActivity keeps in step with the start date. Tests chain activities
 * by building each next one from the intent the previous one started. They read results back
 * through DatabaseHelper.querySpecialDays. Building SpecialDayActivity first is how each test gets
 * the specialDay table created.
 */
package com.torverex.lovelydays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import app.db.DatabaseHelper;
import app.ui.SettingsItemListener;
import model.SpecialDayItem;

@RunWith(RobolectricTestRunner.class)
public class SpecialDaysTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("com.example.lovelydays", Context.MODE_PRIVATE);

    @Before
    public void freshDatabaseAndStorageGranted() {
        // Clears the cached DatabaseHelper and grants both storage permissions for every test,
        // since the share flow writes a picture into public storage.
        DatabaseHelper.instance = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Opens the list (which creates the table) and adds one day through the category and form screens. */
    private SpecialDayActivity addBirthday(String date) {
        SpecialDayActivity list = Robolectric.buildActivity(SpecialDayActivity.class).setup().get();
        shadowOf(list).clickMenuItem(R.id.specialdayaddButton);
        SpecialDayCategoryActivity category = Robolectric.buildActivity(SpecialDayCategoryActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        ListView categories = category.findViewById(R.id.specialdayCategoryView);
        // Category position 1 is the one whose form is titled Birthday and whose saved category
        // and icon are 1 and the cake drawable.
        categories.performItemClick(null, 1, 1);
        SpecialDayFormActivity form = Robolectric.buildActivity(SpecialDayFormActivity.class,
                shadowOf(category).getNextStartedActivity()).setup().get();
        // Gives the icon grid a fixed-size layout pass before the form is used.
        layOut(form.findViewById(R.id.createicongridview));
        assertEquals("Birthday", form.titleTextView.getText().toString());
        form.dateTextView.setText(date);
        // The third radio button is saved as reminderFrequency 2, one less than its position, as
        // the next test checks.
        form.thirdRadioButton.performClick();
        form.findViewById(R.id.createspecialdaysavebutton).performClick();
        // Saving leads back to the list screen; callers build a new list activity to see the saved
        // row.
        assertEquals(SpecialDayActivity.class.getName(),
                shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        return list;
    }

    /**
     * Measures with EXACTLY specs and lays the view out at the origin, the same 480 by 800 size on
     * every run.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    /**
     * Returns today moved by the given number of days, in the dd-MM-yyyy form the app stores; for
     * example -355 gives a date ten days short of a year ago.
     */
    private static String inDays(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(calendar.getTime());
    }

    @Test
    public void anEmptyListShowsTheNoDataText() {
        SpecialDayActivity list = Robolectric.buildActivity(SpecialDayActivity.class).setup().get();
        assertEquals(View.VISIBLE, list.findViewById(R.id.specialdaynodata).getVisibility());
        assertEquals(0, ((ListView) list.findViewById(R.id.specialdaylistView)).getAdapter().getCount());
    }

    @Test
    public void aDayAddedThroughTheFormIsSavedAndListedWithTheTimeLeft() {
        // A birthday dated 355 days ago comes round again in about ten days, so the list row must
        // read as days left.
        SpecialDayActivity list = addBirthday(inDays(-365 + 10));
        ArrayList<SpecialDayItem> days = DatabaseHelper.getInstance(app).querySpecialDays();
        assertEquals(1, days.size());
        SpecialDayItem day = days.get(0);
        assertEquals(R.drawable.cake, day.icon);
        assertEquals(1, day.dayCategory);
        assertEquals(2, day.reminderFrequency);

        list = Robolectric.buildActivity(SpecialDayActivity.class).setup().get();
        assertEquals(View.INVISIBLE, list.findViewById(R.id.specialdaynodata).getVisibility());
        ListView listView = list.findViewById(R.id.specialdaylistView);
        // getView builds the first row straight from the adapter, so no layout pass is needed to
        // read its texts.
        View row = listView.getAdapter().getView(0, null, listView);
        assertEquals("Birthday", ((TextView) row.findViewById(R.id.textViewTitle)).getText().toString());
        String left = ((TextView) row.findViewById(R.id.textViewLeftTime)).getText().toString();
        assertTrue(left, left.endsWith("Days left"));
    }

    @Test
    public void aFormWithoutADateSavesNothing() {
        // The list is built only to create the table; the form is started without an intent, so
        // its date is empty when Save is pressed.
        Robolectric.buildActivity(SpecialDayActivity.class).setup();
        SpecialDayFormActivity form = Robolectric.buildActivity(SpecialDayFormActivity.class).setup().get();
        form.findViewById(R.id.createspecialdaysavebutton).performClick();
        assertEquals("Please fill in the title and the date", ShadowToast.getTextOfLatestToast());
        // A refused save must start no activity and insert no row.
        assertNull(shadowOf(form).getNextStartedActivity());
        assertTrue(DatabaseHelper.getInstance(app).querySpecialDays().isEmpty());

        // Back leads to the list, and the form does not stay under it.
        form.onBackPressed();
        assertEquals(SpecialDayActivity.class.getName(),
                shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        assertTrue(form.isFinishing());
    }

    @Test
    public void anOpenedDayListsTheTimeLeftSharesARowAndIsDeletedAfterConfirming() {
        SpecialDayActivity list = addBirthday(inDays(-365 + 3));
        list = Robolectric.buildActivity(SpecialDayActivity.class).setup().get();
        ListView listView = list.findViewById(R.id.specialdaylistView);
        listView.performItemClick(null, 0, 0);
        SpecialDayShowActivity show = Robolectric.buildActivity(SpecialDayShowActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();

        assertEquals("Birthday", ((TextView) show.findViewById(R.id.showSpecialDayTitle)).getText().toString());
        // dayValues holds five lines for the opened day, and index 1 is the days-left line.
        assertEquals(5, show.dayValues.size());
        // Dated 362 days back, the next anniversary is about three days away; the pattern accepts
        // 2 or 3 so the check holds whichever way the partial day or a leap year falls.
        assertTrue(show.dayValues.get(1), show.dayValues.get(1).matches("[23] Days left"));

        ListView values = show.findViewById(R.id.showSpecialDayView);
        // Tapping a value row shares its text, and the chooser intent carries the send intent
        // under EXTRA_INTENT.
        values.performItemClick(null, 1, 1);
        Intent chooser = shadowOf(show).getNextStartedActivity();
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(show.dayValues.get(1), shared.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(show).clickMenuItem(R.id.showSpecialDayDeleteButton);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The delete happens only after OK, and its listener runs through the main looper, hence
        // the idle before the table is read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(DatabaseHelper.getInstance(app).querySpecialDays().isEmpty());
        assertEquals(SpecialDayActivity.class.getName(),
                shadowOf(show).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editingKeepsTheIconCategoryAndRepeatOptionNotTouched() {
        DatabaseHelper helper = DatabaseHelper.getInstance(app);
        Robolectric.buildActivity(SpecialDayActivity.class).setup();
        // The row is inserted straight into specialDay through second, cast to SQLiteDatabase, so
        // its icon, category 0 and frequency 3 are known before editing.
        helper.openDatabase();
        ContentValues values = DatabaseHelper.specialDayToValues(
                new SpecialDayItem("id-1", "Our day", "07-09-2021", R.drawable.rings, 0, 3, false));
        ((android.database.sqlite.SQLiteDatabase) helper.second).insert("specialDay", null, values);
        // SelectedSpecialDay 0 makes the show screen, started here without an intent, open this
        // first row.
        prefs.edit().putInt("SelectedSpecialDay", 0).commit();

        SpecialDayShowActivity show = Robolectric.buildActivity(SpecialDayShowActivity.class).setup().get();
        shadowOf(show).clickMenuItem(R.id.showSpecialDayEditButton);
        SpecialDayEditActivity edit = Robolectric.buildActivity(SpecialDayEditActivity.class,
                shadowOf(show).getNextStartedActivity()).setup().get();
        layOut(edit.findViewById(R.id.editicongridview));
        // Frequency 3 shows as the fourth radio button, one more than the stored value.
        assertTrue(edit.fourthRadioButton.isChecked());

        edit.titleTextView.setText("Our first day");
        // Only the title changes; the icon, category and frequency must come back as inserted,
        // because the edit screen's own choices were left untouched.
        edit.findViewById(R.id.editspecialdaysavebutton).performClick();
        ArrayList<SpecialDayItem> days = helper.querySpecialDays();
        SpecialDayItem saved = days.get(0);
        assertEquals("Our first day", saved.dayTitle);
        assertEquals(R.drawable.rings, saved.icon);
        assertEquals(0, saved.dayCategory);
        assertEquals(3, saved.reminderFrequency);

        // A title of a single space counts as empty, so the save is refused with the toast and the
        // stored title stays as it was.
        edit.titleTextView.setText(" ");
        edit.findViewById(R.id.editspecialdaysavebutton).performClick();
        assertEquals("Please fill in the title and the date", ShadowToast.getTextOfLatestToast());
        days = helper.querySpecialDays();
        assertEquals("Our first day", days.get(0).dayTitle);
    }

    @Test
    public void theListIsSharedAsAPictureAndTheBannerComesBack() throws Exception {
        // As on a device, the public Pictures folder lies inside the external storage.
        // FileProvider keeps each authority's roots for the whole process: forget an earlier test's.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // The field is private, so setAccessible is needed; clearing the map makes the next
        // FileProvider lookup build its roots from the storage root set below.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // The external storage root becomes the parent of the public Pictures folder, so the saved
        // picture lies under it and can be given a content Uri.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        SpecialDayActivity list = Robolectric.buildActivity(SpecialDayActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(list).clickMenuItem(R.id.specialdayshareButton);

        // The share result is the chooser's wrapped intent; the checks that follow show the ad
        // view, share button and action bar title visible again afterwards.
        Intent shared = shadowOf(list).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", shared.getType());
        Uri picture = shared.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", picture.getScheme());
        assertEquals(View.VISIBLE, list.findViewById(R.id.specialdayAdView).getVisibility());
        assertEquals(View.VISIBLE, list.findViewById(R.id.specialdayshareButton).getVisibility());
        assertFalse(list.actionBar.getTitle().toString().isEmpty());

        // A picture that cannot be saved (a folder stands in its place) is not shared, and the
        // controls and title still come back.
        java.io.File saved = new java.io.File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "lovedaysscreenshot.png");
        // Replacing the saved picture with a folder of the same name makes the next write fail;
        // the && stops the test if either step did not happen.
        assertTrue(saved.delete() && saved.mkdir());
        shadowOf(list).clickMenuItem(R.id.specialdayshareButton);
        assertEquals(null, shadowOf(list).getNextStartedActivity());
        assertEquals(View.VISIBLE, list.findViewById(R.id.specialdayaddButton).getVisibility());
        assertFalse(list.actionBar.getTitle().toString().isEmpty());
    }

    @Test
    public void settingTheStartDateKeepsOneAnniversaryDayMovedWithTheDate() {
        // The list is built once only to create the specialDay table that SettingsActivity writes
        // the anniversary day into.
        Robolectric.buildActivity(SpecialDayActivity.class).setup();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        pickStartDate(settings, 2020, 4, 7);
        // A second pick must replace the first anniversary row rather than add one, leaving one
        // row marked as generated, with the later date.
        pickStartDate(settings, 2021, 5, 9);

        ArrayList<SpecialDayItem> days = DatabaseHelper.getInstance(app).querySpecialDays();
        assertEquals(1, days.size());
        // Month index 5 with day 9 gives 09-06-2021, and the table and StartDate must hold the
        // same text.
        assertEquals("09-06-2021", days.get(0).startDate);
        assertTrue(days.get(0).isAutomaticallyGenerated);
        assertEquals("09-06-2021", prefs.getString("StartDate", ""));
    }

    /**
     * Builds a SettingsItemListener with the activity and 0, calls onItemClick for position 2
     * directly so no list view is needed, then answers the date picker.
     */
    private static void pickStartDate(SettingsActivity settings, int year, int month, int day) {
        new SettingsItemListener(settings, 0).onItemClick(null, null, 2, 2);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
