/*
 * Drives the new-entry form for the timeline. The date button presets a picker to today and caps
 * it at the current time. The save button builds an entry, schedules its notification, inserts it
 * into the loveTimeline table and returns to TimeLineActivity.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Toast;

import app.db.DatabaseHelper;
import app.db.NotificationScheduler;
import com.torverex.lovelydays.R;
import com.torverex.lovelydays.TimeLineActivity;
import com.torverex.lovelydays.TimeLineFormActivity;

import model.TimeLineEntry;
import strings.StringChecks;

import java.util.Calendar;
import java.util.UUID;

/**
 * New entry form. kind 0 opens a date picker; any other value checks the fields and inserts the
 * entry.
 */
public final class TimeLineFormClickListener implements View.OnClickListener {
    public final int kind;
    public final TimeLineFormActivity activity;

    public TimeLineFormClickListener(TimeLineFormActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                // Calendar.MONTH already starts at 0, as DatePickerDialog expects, so unlike the
                // edit screen no offset is applied.
                final Calendar calendar = Calendar.getInstance();
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                int month = calendar.get(Calendar.MONTH);
                int year = calendar.get(Calendar.YEAR);
                // DatePickedListener code 4 sends the chosen date back to this form.
                final DatePickerDialog datePickerDialog = new DatePickerDialog(activity, new DatePickedListener(activity, 4), year, month, day);
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
                break;

            default:
                final String title = activity.titleView.getText().toString();
                final String date = activity.dateView.getText().toString();
                if (!StringChecks.isBlank(title) && !StringChecks.isBlank(date)) {
                    // Id 0 is passed for the new entry. A random UUID string gives each entry its
                    // own notification id.
                    final TimeLineEntry timeLine = new TimeLineEntry(0, title, date, activity.selectedIcon, UUID.randomUUID().toString());
                    // The notification is scheduled before the row is inserted, using codes (1, 1)
                    // where editing uses (2, 1).
                    new NotificationScheduler(activity.preferences, activity.getApplicationContext(), 1, 1)
                            .schedule(timeLine);
                    DatabaseHelper databaseHelper = DatabaseHelper.getInstance(activity);
                    // openDatabase is called first, and the helper's second field is then used as
                    // the SQLiteDatabase for a direct insert of the converted values.
                    databaseHelper.openDatabase();
                    ContentValues values = DatabaseHelper.timelineToValues(timeLine);
                    ((SQLiteDatabase) databaseHelper.second).insert("loveTimeline", null, values);

                    final Intent intent = new Intent(activity.getApplicationContext(), TimeLineActivity.class);
                    activity.startActivity(intent);
                } else {
                    // If either field is blank, the MissingField toast is shown and the form stays
                    // open.
                    Toast.makeText(activity, activity.getResources().getString(R.string.MissingField), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
