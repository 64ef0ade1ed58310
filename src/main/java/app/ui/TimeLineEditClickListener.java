/*
 * Handles the edit screen of a timeline entry. Kind 0 opens a date picker preset to the entry's
 * stored start date and capped at the current time. Any other kind saves the edited title, date
 * and icon, reschedules the entry's notification and returns to TimeLineActivity.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.db.DatabaseHelper;
import app.db.NotificationScheduler;
import com.torverex.lovelydays.R;
import com.torverex.lovelydays.TimeLineActivity;
import com.torverex.lovelydays.TimeLineEditActivity;

import model.TimeLineEntry;
import strings.StringChecks;

public final class TimeLineEditClickListener implements View.OnClickListener {
    public final int kind;
    public final TimeLineEditActivity activity;

    public TimeLineEditClickListener(TimeLineEditActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                // Stored dates have the form "dd-MM-yyyy"
                final String[] split = activity.timeLine.startDate.split("-");
                int year = Integer.parseInt(split[2]);
                // For a date "07-03-" plus a year this yields day 7 and month 3. The picker then
                // gets month 2, because its months start at 0.
                int month = Integer.valueOf(split[1].startsWith("0") ? split[1].substring(1) : split[1]);
                int dayOfMonth = Integer.valueOf(split[0].startsWith("0") ? split[0].substring(1) : split[0]);
                // DatePickedListener code 3 handles the chosen date for this screen.
                DatePickerDialog datePickerDialog = new DatePickerDialog(activity, new DatePickedListener(activity, 3), year, month - 1, dayOfMonth);
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
                break;

            default:
                final String title = activity.titleView.getText().toString();
                final String date = activity.dateView.getText().toString();

                // If either field is blank, the MissingField toast is shown and the screen stays
                // open.
                if (!StringChecks.isBlank(title) && !StringChecks.isBlank(date)) {
                    // The entry keeps its existing id and notificationId; only the title, date and
                    // icon come from the form.
                    final TimeLineEntry newTimeLine = new TimeLineEntry(activity.timeLine.id.intValue(), title, date, activity.selectedIcon, activity.timeLine.notificationId);
                    DatabaseHelper.getInstance(activity).updateTimeline(newTimeLine);


                    // Scheduled with codes (2, 1) here, while the new-entry form uses (1, 1).
                    new NotificationScheduler(activity.preferences, activity.getApplicationContext(), 2, 1)
                            .schedule(newTimeLine);

                    final Intent intent = new Intent(activity.getApplicationContext(), TimeLineActivity.class);
                    activity.startActivity(intent);
                } else {
                    Toast.makeText(activity, activity.getResources().getString(R.string.MissingField), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
