/*
 * Handles the clicks on the special-day form, with kind picking the control. Kind 0 opens a date
 * picker that starts at today and allows no later date, and hands the picked date to a
 * DatePickedListener. Kinds 1 to 5 make one repeat option the only checked radio button across
 * both groups and record its number in repeatSelection. Any other kind saves the form: it builds a
 * SpecialDayItem, inserts it into the specialDay table, schedules its notification and opens
 * SpecialDayActivity.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Toast;

import com.torverex.lovelydays.R;
import com.torverex.lovelydays.SpecialDayActivity;
import com.torverex.lovelydays.SpecialDayFormActivity;

import app.db.DatabaseHelper;
import app.db.NotificationScheduler;
import enums.RepeatMode;
import model.SpecialDayItem;
import strings.StringChecks;

import java.util.Calendar;
import java.util.UUID;

public final class SpecialDayFormClickListener implements View.OnClickListener {
    public final int kind;
    public final SpecialDayFormActivity activity;

    public SpecialDayFormClickListener(SpecialDayFormActivity form, int kind) {
        this.kind = kind;
        activity = form;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                // The picker opens on today; Calendar months are 0-based, which is what
                // DatePickerDialog expects.
                Calendar calendar = Calendar.getInstance();
                int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                int month = calendar.get(Calendar.MONTH);
                int year = calendar.get(Calendar.YEAR);
                DatePickerDialog datePickerDialog =
                        new DatePickerDialog(activity, new DatePickedListener(activity, 2), year, month, dayOfMonth);

                // The picker offers no date after the current moment.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
                return;
            }
            case 1:
                // The options are split over two radio groups, so both are cleared before one
                // button is checked; otherwise a button in the other group could stay checked too.
                activity.firstRadioGroup.clearCheck();
                activity.secondRadioGroup.clearCheck();
                activity.firstRadioButton.setChecked(true);
                activity.repeatSelection = 1;
                return;
            case 2:
                activity.firstRadioGroup.clearCheck();
                activity.secondRadioGroup.clearCheck();
                activity.secondRadioButton.setChecked(true);
                activity.repeatSelection = 2;
                return;
            case 3:
                activity.firstRadioGroup.clearCheck();
                activity.secondRadioGroup.clearCheck();
                activity.thirdRadioButton.setChecked(true);
                activity.repeatSelection = 3;
                return;
            case 4:
                activity.firstRadioGroup.clearCheck();
                activity.secondRadioGroup.clearCheck();
                activity.fourthRadioButton.setChecked(true);
                activity.repeatSelection = 4;
                return;
            case 5:
                activity.firstRadioGroup.clearCheck();
                activity.secondRadioGroup.clearCheck();
                activity.fifthRadioButton.setChecked(true);
                activity.repeatSelection = 5;
                return;
            default: {
                String listTitle = activity.titleTextView.getText().toString();
                String listDate = activity.dateTextView.getText().toString();
                // Title and date must both be non-blank; otherwise only a toast is shown and
                // nothing is stored.
                if (!StringChecks.isBlank(listTitle) && !StringChecks.isBlank(listDate)) {
                    // A random UUID becomes the item's id, and repeatSelection passes through
                    // RepeatMode.ordinal before it is stored.
                    SpecialDayItem addItem = new SpecialDayItem(
                            UUID.randomUUID().toString(),
                            listTitle,
                            listDate,
                            activity.selectedIcon,
                            activity.selectedCategory,
                            RepeatMode.ordinal(activity.repeatSelection),
                            false
                    );
                    DatabaseHelper dbHelper = DatabaseHelper.getInstance(activity);
                    // The database is opened before the insert reads dbHelper.second as an
                    // SQLiteDatabase.
                    dbHelper.openDatabase();
                    ContentValues values = DatabaseHelper.specialDayToValues(addItem);
                    ((SQLiteDatabase) dbHelper.second).insert("specialDay", null, values);
                    // The scheduler gets the same item object that was inserted, so it sees the
                    // same id as the stored row.
                    new NotificationScheduler(
                            activity.preferences,
                            activity.getApplicationContext(),
                            1,
                            0
                    ).schedule(addItem);
                    // Navigation happens only after the insert and scheduling calls return.
                    activity.startActivity(new Intent(activity.getApplicationContext(), SpecialDayActivity.class));
                } else {
                    Toast.makeText(activity, activity.getResources().getString(R.string.MissingField), Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }
}
