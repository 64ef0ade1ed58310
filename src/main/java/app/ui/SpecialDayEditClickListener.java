/*
 * Handles clicks on the edit screen for a special day, with mode choosing the action. Mode 0 opens
 * a date picker seeded from the stored startDate, and the picked date goes to DatePickedListener
 * in mode 1. Modes 1 to 5 check the matching repeat radio button and store that number in
 * repeatSelection. Any other mode validates the title and date, writes the edited day over its
 * database row and returns to SpecialDayActivity.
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
import com.torverex.lovelydays.SpecialDayActivity;
import com.torverex.lovelydays.SpecialDayEditActivity;
import model.SpecialDayItem;
import strings.StringChecks;
import enums.RepeatMode;

public final class SpecialDayEditClickListener implements View.OnClickListener {
    public final int mode;
    public final SpecialDayEditActivity activity;

    public SpecialDayEditClickListener(SpecialDayEditActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                // startDate is day-month-year: "07-11-2021" gives year 2021, month 11 and day 7,
                // and the picker gets month 10 because its months are zero based.
                String[] items = activity.specialDay.startDate.split("-");

                int year = Integer.parseInt(items[2]);

                int month = Integer.valueOf(items[1].startsWith("0")?items[1].substring(1):items[1]);

                int day = Integer.valueOf(items[0].startsWith("0")?items[0].substring(1):items[0]);

                DatePickerDialog datePickerDialog = new DatePickerDialog(
                        activity, new DatePickedListener(activity, 1), year, month - 1, day);

                // Dates later than the current moment cannot be picked.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());

                datePickerDialog.show();
                break;
            case 1:
                // The five options span two radio groups. Clearing both keeps exactly one button
                // checked across them, and repeatSelection 1–5 is later mapped by RepeatMode.ordinal.
                activity.firstRadioGroup.clearCheck();
                activity.secondRadioGroup.clearCheck();

                // Modes 1 to 5 differ only in which button is checked and in the value stored in
                // repeatSelection.
                activity.firstRadioButton.setChecked(true);

                activity.repeatSelection = 1;
                break;
            case 2:
                activity.firstRadioGroup.clearCheck();
                activity.secondRadioGroup.clearCheck();

                activity.secondRadioButton.setChecked(true);

                activity.repeatSelection = 2;
                break;
            case 3:
                activity.firstRadioGroup.clearCheck();
                activity.secondRadioGroup.clearCheck();

                activity.thirdRadioButton.setChecked(true);

                activity.repeatSelection = 3;
                break;
            case 4:
                activity.firstRadioGroup.clearCheck();
                activity.secondRadioGroup.clearCheck();

                activity.fourthRadioButton.setChecked(true);

                activity.repeatSelection = 4;
                break;
            case 5:
                activity.firstRadioGroup.clearCheck();
                activity.secondRadioGroup.clearCheck();

                activity.fifthRadioButton.setChecked(true);

                activity.repeatSelection = 5;
                break;
            default:
                String specialDayName = activity.titleTextView.getText().toString();
                String specialDayDate = activity.dateTextView.getText().toString();

                // Check fields are empty or not
                if (!StringChecks.isBlank(specialDayName) &&
                        !StringChecks.isBlank(specialDayDate)) {

                    // The existing notificationId is reused both in the new item and as the update
                    // key, so the edit replaces the same row instead of adding a new one.
                    String notificationId = activity.specialDay.notificationId;
                    SpecialDayItem spd = new SpecialDayItem(
                            notificationId, specialDayName, specialDayDate,
                            activity.selectedIcon, activity.dayCategory,
                            RepeatMode.ordinal(
                                    activity.repeatSelection
                            ),
                            activity.specialDay.isAutomaticallyGenerated
                    );

                    DatabaseHelper helper = DatabaseHelper.getInstance(activity);
                    helper.openDatabase();

                    ContentValues values = DatabaseHelper.specialDayToValues(spd);

                    SQLiteDatabase db = (SQLiteDatabase) helper.second;

                    // The ? placeholder is bound to notificationId; if no row matches, nothing is
                    // written and no row is inserted.
                    db.update("specialDay", values, "notificationId= ?", new String[]{String.valueOf(notificationId)});

                    // Days flagged as automatically generated still get their row updated, but no
                    // notification is scheduled for them here.
                    if (!activity.specialDay.isAutomaticallyGenerated) {
                        new NotificationScheduler(activity.preferences, activity.getApplicationContext(), 2, 0).schedule(spd);
                    }
                    // Start special day activity
                    activity.startActivity(new Intent(activity.getApplicationContext(), SpecialDayActivity.class));
                } else {
                    // A blank title or date shows this toast and saves nothing, and the screen
                    // stays open.
                    Toast.makeText(activity, activity.getResources().getString(R.string.MissingField), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
