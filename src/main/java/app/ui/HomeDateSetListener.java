/*
 * Turns a date picked in a DatePickerDialog into a "dd-MM-yyyy" string and records it as a special
 * day. It also saves the date as the StartDate preference and sends it through a NetworkClient.
 * The home screen's relation text and notification are then refreshed.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import app.db.DatabaseHelper;
import com.torverex.lovelydays.HomeActivity;
import network.NetworkClient;

import strings.StringUtils;

import java.util.ArrayList;

public final class HomeDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final HomeActivity activity;
    public final Context context;

    public HomeDateSetListener(HomeActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        String day = String.valueOf(dayOfMonth);
        // DatePicker months start at 0, so 1 is added. Day 5 with monthOfYear 2 gives "5" and "3",
        // which the padding below turns into "05-03-" followed by the year.
        String month = String.valueOf(monthOfYear + 1);

        // Zero-pad day and month to the "dd-MM-yyyy" form
        if (dayOfMonth < 10) day = StringUtils.concat("0", day);
        // The test uses the zero-based value: monthOfYear below 9 means a shown month of 1 to 9.
        if (monthOfYear < 9) month = StringUtils.concat("0", monthOfYear + 1);

        String date = day + "-" + month + "-" + year;
        // The current special-day list is read before the upsert and handed to it.
        final ArrayList specialDays = DatabaseHelper.getInstance(context).querySpecialDays();

        DatabaseHelper.getInstance(context).upsertSpecialDay(date, specialDays);
        activity.preferences.edit().putString("StartDate", date).apply();

        new NetworkClient(activity, 2)
                .fetchUserResource(activity.preferences, date);

        activity.updateRelationText();
        activity.updateNotification();
    }
}
