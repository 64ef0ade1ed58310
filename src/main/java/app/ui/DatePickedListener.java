/*
 * Turns a date picked in a DatePickerDialog into a zero-padded "dd-MM-yyyy" string and sends it to
 * one of five screens, chosen by pickerType. For the settings screen the string becomes the stored
 * start date: it goes to the database, to preferences and to a network fetch. For the other
 * screens it only fills a date text view.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import app.db.DatabaseHelper;

import app.base.ActivityHolder;

import strings.StringUtils;

import network.NetworkClient;

import com.torverex.lovelydays.SettingsActivity;
import com.torverex.lovelydays.SpecialDayEditActivity;
import com.torverex.lovelydays.SpecialDayFormActivity;
import com.torverex.lovelydays.TimeLineEditActivity;
import com.torverex.lovelydays.TimeLineFormActivity;

import java.util.ArrayList;

public final class DatePickedListener implements DatePickerDialog.OnDateSetListener {

    /**
     * pickerType picks the branch and so the expected host class. The host must really be that
     * class, or the cast in the branch throws ClassCastException.
     */
    public final int pickerType;
    public final ActivityHolder host;

    public DatePickedListener(ActivityHolder host, int pickerType) {
        this.pickerType = pickerType;
        this.host = host;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        String _day, _month, _year;
        switch (pickerType) {
            case 0:
                _day = String.valueOf(dayOfMonth);
                // DatePicker months run from zero, so one is added. Day 5 with monthOfYear 2
                // becomes "05" and "03" after the padding below. The year is written as given,
                // with no padding.
                _month = String.valueOf(monthOfYear + 1);
                _year = String.valueOf(year);
                if (dayOfMonth < 10) {
                    _day = StringUtils.concat("0", _day);
                }
                if (monthOfYear + 1 < 10) {
                    _month = StringUtils.concat("0", monthOfYear + 1);
                }
                // Case 0 is the start-date picker opened from SettingsActivity.
                // SettingsItemListener sets _settings.context just before it opens this picker,
                // and the database calls below use that context.
                SettingsActivity _settings = (SettingsActivity) host;
                String startDate = _day + "-" + _month + "-" + _year;
                // The existing special-day list is read first and passed to upsertSpecialDay
                // together with the new start date.
                ArrayList entries = DatabaseHelper.getInstance(_settings.context).querySpecialDays();
                DatabaseHelper.getInstance(_settings.context).upsertSpecialDay(startDate, entries);
                // Preferences are updated after the database, then fetchUserResource gets the same
                // string.
                _settings.preferences.edit().putString("StartDate", startDate).apply();
                new NetworkClient(_settings, 2).fetchUserResource(_settings.preferences, startDate);
                break;
            case 1:
                _day = String.valueOf(dayOfMonth);
                _month = String.valueOf(monthOfYear + 1);
                _year = String.valueOf(year);
                if (dayOfMonth < 10) {
                    _day = StringUtils.concat("0", _day);
                }
                if (monthOfYear + 1 < 10) {
                    _month = StringUtils.concat("0", monthOfYear + 1);
                }
                // Cases 1 to 3 only write the formatted date into the host's date view. Nothing is
                // saved until that screen acts on it.
                SpecialDayEditActivity _specialDayEdit = (SpecialDayEditActivity) host;
                _specialDayEdit.dateTextView.setText(_day + "-" + _month + "-" + _year);
                break;
            case 2:
                _day = String.valueOf(dayOfMonth);
                _month = String.valueOf(monthOfYear + 1);
                _year = String.valueOf(year);
                if (dayOfMonth < 10) {
                    _day = StringUtils.concat("0", _day);
                }
                if (monthOfYear + 1 < 10) {
                    _month = StringUtils.concat("0", monthOfYear + 1);
                }
                SpecialDayFormActivity _specialDayForm = (SpecialDayFormActivity) host;
                _specialDayForm.dateTextView.setText(_day + "-" + _month + "-" + _year);
                break;
            case 3:
                _day = String.valueOf(dayOfMonth);
                _month = String.valueOf(monthOfYear + 1);
                _year = String.valueOf(year);
                if (dayOfMonth < 10) {
                    _day = StringUtils.concat("0", _day);
                }
                if (monthOfYear + 1 < 10) {
                    _month = StringUtils.concat("0", monthOfYear + 1);
                }
                TimeLineEditActivity _timelineEdit = (TimeLineEditActivity) host;
                _timelineEdit.dateView.setText(_day + "-" + _month + "-" + _year);
                break;
            // Any pickerType other than 0 to 3 lands here and assumes a TimeLineFormActivity host.
            default:
                _day = String.valueOf(dayOfMonth);
                _month = String.valueOf(monthOfYear + 1);
                _year = String.valueOf(year);
                if (dayOfMonth < 10) {
                    _day = StringUtils.concat("0", _day);
                }
                if (monthOfYear + 1 < 10) {
                    _month = StringUtils.concat("0", monthOfYear + 1);
                }
                TimeLineFormActivity _timelineForm = (TimeLineFormActivity) host;
                _timelineForm.dateView.setText(_day + "-" + _month + "-" + _year);
        }
    }
}
