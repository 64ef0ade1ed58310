/*
 * Tests the timeline screens against a backend started afresh for each test. The list must show
 * entries oldest first with connecting markers. The form and edit screens must check and save
 * entries, and the show screen must share and delete them. Local changes are read back with
 * queryTimelines. Each save, edit or delete must also send exactly one request under user u1,
 * which setUp registers on the backend and in preferences; tearDown stops the backend.
 */
package com.torverex.lovelydays;

import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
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

import org.json.JSONObject;

import app.db.DatabaseHelper;
import backend.BackendStandIn;
import model.TimeLineEntry;
import timeline.Orientation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TimeLineTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Started in setUp and stopped in tearDown; its calls list records every request the app makes
     * during one test.
     */
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        DatabaseHelper.instance = null;
        backend = BackendStandIn.start();
        backend.users.put("u1", new JSONObject().put("userId", "u1"));
        // The app takes userId from preferences to build request paths such as
        // /users/u1/timeLines/ followed by the entry key.
        app.getSharedPreferences("com.example.lovelydays", Context.MODE_PRIVATE).edit().putString("userId", "u1").commit();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The one call the backend got, once the app's request has arrived. */
    private BackendStandIn.Call backendCall() throws InterruptedException {
        // The request reaches the backend asynchronously, so the loop alternates idling the main
        // looper with 10 ms sleeps. It stops when a call arrives or after 500 rounds, about five
        // seconds.
        for (int i = 0; i < 500 && backend.calls.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Exactly one call is required, so a duplicate request also fails here.
        assertEquals(1, backend.calls.size());
        return backend.calls.get(0);
    }

    private void save(String title, String date, int icon) {
        DatabaseHelper db = DatabaseHelper.getInstance(app);
        // The result is discarded; the call makes the helper set up its database with the
        // loveTimeline table before second is used to insert.
        db.queryTimelines();
        // The title plus -key becomes the entry's notificationId; for example, Met gives Met-key,
        // which the delete and edit tests expect in the backend path.
        ContentValues values = DatabaseHelper.timelineToValues(new TimeLineEntry(0, title, date, icon, title + "-key"));
        ((SQLiteDatabase) db.second).insert("loveTimeline", null, values);
    }

    private ArrayList<TimeLineEntry> saved() {
        return DatabaseHelper.getInstance(app).queryTimelines();
    }

    @Test
    public void theListShowsEntriesOldestFirstWithTheirMarkersAndATapOpensOne() {
        save("Met", "10-05-2019", R.drawable.like);
        save("First trip", "01-02-2018", R.drawable.cake);
        save("Moved in", "03-03-2021", R.drawable.rings);
        Intent intent = new Intent(app, TimeLineActivity.class)
                .putExtra("EXTRA_ORIENTATION", Orientation.VERTICAL).putExtra("EXTRA_WITH_LINE_PADDING", true);
        TimeLineActivity list = Robolectric.buildActivity(TimeLineActivity.class, intent).setup().get();

        RecyclerView rows = list.findViewById(R.id.timeLineRecyclerView);
        // The rows were saved as Met, First trip and Moved in, and must come back sorted by date,
        // 2018 then 2019 then 2021.
        assertEquals(3, rows.getChildCount());
        String[] titles = {"First trip", "Met", "Moved in"};
        // Start and end lines per row: the first row has no line above it, the last has none
        // below, and the middle row has both.
        boolean[][] lines = {{false, true}, {true, true}, {true, false}};
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], ((TextView) rows.getChildAt(i).findViewById(R.id.text_timeline_title)).getText().toString());
            TimelineView marker = rows.getChildAt(i).findViewById(R.id.time_marker);
            assertEquals(lines[i][0], marker.hasStartLine);
            assertEquals(lines[i][1], marker.hasEndLine);
        }
        assertEquals("01-02-2018", ((TextView) rows.getChildAt(0).findViewById(R.id.text_timeline_date)).getText().toString());

        // Tapping the middle row opens the show screen for Met, the second entry after sorting.
        rows.getChildAt(1).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(TimeLineShowActivity.class.getName(), opened.getComponent().getClassName());
        TimeLineShowActivity show = Robolectric.buildActivity(TimeLineShowActivity.class, opened).setup().get();
        assertEquals("Met", ((TextView) show.findViewById(R.id.showTitleTextView)).getText().toString());
    }

    @Test
    public void theFormNeedsTitleAndDateThenSavesThePickedDateAndIcon() throws Exception {
        TimeLineActivity list = Robolectric.buildActivity(TimeLineActivity.class).setup().get();
        shadowOf(list).clickMenuItem(R.id.timeLineAddButton);
        Intent toForm = shadowOf(list).getNextStartedActivity();
        TimeLineFormActivity form = Robolectric.buildActivity(TimeLineFormActivity.class, toForm).setup().get();

        form.titleView.setText("Our first dance");
        // With a title but no date, the save is refused with the toast and nothing is stored.
        form.findViewById(R.id.timeLineFormSave).performClick();
        assertEquals("Please fill in the title and the date", ShadowToast.getTextOfLatestToast());
        assertTrue(saved().isEmpty());

        form.dateView.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker must not allow days after now.
        assertTrue(picker.getDatePicker().getMaxDate() <= System.currentTimeMillis());
        // DatePicker months count from zero, so month 6 with day 4 gives 04-07-2020.
        picker.updateDate(2020, 6, 4);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("04-07-2020", form.dateView.getText().toString());
        GridView icons = form.findViewById(R.id.timeLineFormIcons);
        // Grid child 3 is the kiss icon, as the stored icon shows.
        icons.getChildAt(3).performClick();
        form.findViewById(R.id.timeLineFormSave).performClick();

        ArrayList<TimeLineEntry> entries = saved();
        assertEquals(1, entries.size());
        assertEquals("Our first dance", entries.get(0).title);
        assertEquals("04-07-2020", entries.get(0).startDate);
        assertEquals(R.drawable.kiss, entries.get(0).icon);
        // The POST path ends with the new entry's notificationId, so it is read from the saved row
        // instead of being known in advance.
        BackendStandIn.Call call = backendCall();
        assertEquals("POST", call.method);
        assertEquals("/users/u1/timeLines/" + entries.get(0).notificationId, call.path);
        assertEquals("Our first dance", new JSONObject(call.body).getString("title"));
        assertEquals(TimeLineActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anOpenedEntryShowsTheTimePassedSharesAndIsDeletedAfterConfirming() throws Exception {
        // The start lies exactly two years and three days back, so the passed text must be 2 Years
        // 3 Days.
        Calendar start = Calendar.getInstance();
        start.add(Calendar.YEAR, -2);
        start.add(Calendar.DAY_OF_MONTH, -3);
        String date = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(start.getTime());
        save("Met", date, R.drawable.like);
        TimeLineShowActivity show = Robolectric.buildActivity(TimeLineShowActivity.class).setup().get();

        assertEquals(date, ((TextView) show.findViewById(R.id.showDateTextView)).getText().toString());
        assertEquals("2 Years 3 Days passed", ((TextView) show.findViewById(R.id.showPassedDaysTextView)).getText().toString());
        ListView units = show.findViewById(R.id.showTimeLineView);
        // There are six time-unit rows; the row at position 2 is shared as plain text, with its
        // label taken from timeUnitLabels.
        assertEquals(6, units.getAdapter().getCount());
        units.performItemClick(units.getChildAt(2), 2, 0);
        Intent sharedText = shadowOf(show).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", sharedText.getType());
        assertEquals(show.timeUnitLabels.get(2), sharedText.getStringExtra(Intent.EXTRA_TEXT));

        // As on a device, the public Pictures folder lies inside the external storage root.
        // FileProvider keeps each authority's roots for the whole process: forget an earlier test's.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // The field is private, so setAccessible is needed before the cached roots can be cleared.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        shadowOf(show).clickMenuItem(R.id.showTimeLineShareButton);
        Intent sharedPicture = shadowOf(show).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", sharedPicture.getType());
        assertTrue(sharedPicture.hasExtra(Intent.EXTRA_STREAM));

        shadowOf(show).clickMenuItem(R.id.showTimeLineDeleteButton);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The delete listener runs through the main looper; only after idling are the row gone and
        // the backend call made.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(saved().isEmpty());
        BackendStandIn.Call call = backendCall();
        assertEquals("DELETE", call.method);
        // The DELETE path uses the notificationId that save gave the entry, Met plus -key.
        assertEquals("/users/u1/timeLines/Met-key", call.path);
        assertEquals(TimeLineActivity.class.getName(), shadowOf(show).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editingKeepsTheEntryAndSavesTheChanges() throws Exception {
        save("Met", "10-05-2019", R.drawable.like);
        TimeLineShowActivity show = Robolectric.buildActivity(TimeLineShowActivity.class).setup().get();
        shadowOf(show).clickMenuItem(R.id.showTimeLineEditButton);
        TimeLineEditActivity edit = Robolectric.buildActivity(TimeLineEditActivity.class,
                shadowOf(show).getNextStartedActivity()).setup().get();

        assertEquals("Met", edit.titleView.getText().toString());
        assertEquals("10-05-2019", edit.dateView.getText().toString());
        assertEquals(R.drawable.like, edit.selectedIcon);
        edit.titleView.setText("We met");
        ((GridView) edit.findViewById(R.id.timeLineEditIcons)).getChildAt(5).performClick();
        edit.findViewById(R.id.timeLineEditSave).performClick();

        TimeLineEntry entry = saved().get(0);
        assertEquals("We met", entry.title);
        assertEquals("10-05-2019", entry.startDate);
        assertEquals(R.drawable.rings, entry.icon);
        // Editing keeps the notificationId, so the PUT goes to the same Met-key path the entry was
        // created under.
        assertEquals("Met-key", entry.notificationId);
        BackendStandIn.Call call = backendCall();
        assertEquals("PUT", call.method);
        assertEquals("/users/u1/timeLines/Met-key", call.path);
    }
}
