/*
 * Handles a tap on a list item for several screens, chosen by index. On the settings screen, each
 * row position opens a font picker, a date picker, a colour picker, an image chooser, a confirm
 * dialog or another screen. On the special-day and category lists, the position is saved to
 * preferences before the detail or form screen opens. On the two show screens, the tapped row's
 * text is shared as plain text.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.AdapterView;

import app.base.ActivityHolder;

import dialogs.FontPickerDialog;

import com.torverex.lovelydays.R;
import com.torverex.lovelydays.SettingsActivity;
import com.torverex.lovelydays.SpecialDayActivity;
import com.torverex.lovelydays.SpecialDayCategoryActivity;
import com.torverex.lovelydays.SpecialDayFormActivity;
import com.torverex.lovelydays.SpecialDayShowActivity;
import com.torverex.lovelydays.TimeLineShowActivity;
import com.torverex.lovelydays.WallpaperActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class SettingsItemListener implements AdapterView.OnItemClickListener {

    /**
     * index selects the host screen and the class the host is cast to. It is fixed for the
     * listener's life, while position varies with each tap.
     */
    public final int index;
    public final ActivityHolder host;

    public SettingsItemListener(ActivityHolder host, int index) {
        this.index = index;
        this.host = host;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
        int day, month, year;
        Dialog fontDialog;
        AlertDialog.Builder alert;
        switch (index) {

            // Positions that build a FontPickerDialog reach the shared fontDialog.show(). Every other
            // position breaks inside its own branch, and unknown positions show nothing.
            case 0:
                SettingsActivity _settings = (SettingsActivity) host;
                // Font positions 0, 1, 3, 14 and 15 set fontDialog and fall through to the shared
                // show call. The number passed to each FontPickerDialog is different.
                if (position == 0) {
                    fontDialog = new FontPickerDialog(_settings, _settings.preferences, _settings.getResources(), 1);
                } else if (position == 1) {
                    fontDialog = new FontPickerDialog(_settings, _settings.preferences, _settings.getResources(), 2);
                } else if (position == 2) {
                    String startDate = _settings.preferences.getString("StartDate", "");
                    Calendar calendar = Calendar.getInstance();
                    // The picker defaults to today. The month is kept in 1 to 12 here and reduced
                    // by one for the dialog, which counts months from zero.
                    day = calendar.get(Calendar.DAY_OF_MONTH);
                    month = calendar.get(Calendar.MONTH) + 1;
                    year = calendar.get(Calendar.YEAR);
                    // A stored "dd-MM-yyyy" start date replaces today's values. Day 7 and month 3
                    // read from it reach the dialog as day 7 and month index 2. On ParseException
                    // the values stay at today.
                    if (startDate != null && !startDate.isEmpty()) {
                        try {
                            Date date = new SimpleDateFormat("dd-MM-yyyy",
                                    _settings.getResources().getConfiguration().getLocales().get(0)).parse(startDate);
                            day = Integer.parseInt(DateFormat.format("dd", date).toString());
                            month = Integer.parseInt(DateFormat.format("MM", date).toString());
                            year = Integer.parseInt(DateFormat.format("yyyy", date).toString());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    // DatePickedListener type 0 reads _settings.context for its database calls, so
                    // it is set here before the picker can fire.
                    _settings.context = _settings;
                    DatePickerDialog picker = new DatePickerDialog(_settings, new DatePickedListener(_settings, 0), year,
                            month - 1, day);
                    // The latest selectable day is the current time, so no future start date can
                    // be picked.
                    picker.getDatePicker().setMaxDate(System.currentTimeMillis());
                    picker.show();
                    break;
                } else if (position == 3) {
                    fontDialog = new FontPickerDialog(_settings, _settings.preferences, _settings.getResources(), 5);
                } else if (position == 4) {
                    _settings.startActivity(new Intent(_settings.getApplicationContext(), SpecialDayActivity.class));
                    break;
                } else if (position == 5) {
                    _settings.showColorPicker(1);
                    break;
                } else if (position == 6) {
                    _settings.showColorPicker(2);
                    break;
                } else if (position == 7) {
                    // Opens the gallery to pick an image. Request code 1 lets the activity
                    // recognise this result.
                    _settings.startActivityForResult(new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                    break;
                } else if (position == 8) {
                    alert = new AlertDialog.Builder(_settings);
                    alert.setTitle(_settings.getResources().getString(R.string.DeleteBackgroundAlert));
                    alert.setMessage(_settings.getResources().getString(R.string.AreYouSure));
                    alert.setNegativeButton(_settings.getResources().getString(R.string.Cancel), null);
                    alert.setPositiveButton(_settings.getResources().getString(R.string.Delete),
                            new SettingsDialogListener(_settings, 0));
                    alert.show();
                    break;
                } else if (position == 9) {
                    _settings.startActivity(new Intent(_settings.getApplicationContext(), WallpaperActivity.class));
                    break;
                } else if (position == 10) {
                    _settings.showColorPicker(3);
                    break;
                } else if (position == 11) {
                    alert = new AlertDialog.Builder(_settings);
                    alert.setTitle(_settings.getResources().getString(R.string.ChangeActionBarAlert));
                    alert.setMessage(_settings.getResources().getString(R.string.AreYouSure));
                    alert.setNegativeButton(_settings.getResources().getString(R.string.Cancel), null);
                    alert.setPositiveButton(_settings.getResources().getString(R.string.Change),
                            new SettingsDialogListener(_settings, 1));
                    alert.show();
                    break;
                } else if (position == 12) {
                    _settings.showColorPicker(4);
                    break;
                } else if (position == 13) {
                    alert = new AlertDialog.Builder(_settings);
                    alert.setTitle(_settings.getResources().getString(R.string.ChangeNavigationBarAlert));
                    alert.setMessage(_settings.getResources().getString(R.string.AreYouSure));
                    alert.setNegativeButton(_settings.getResources().getString(R.string.Cancel), null);
                    alert.setPositiveButton(_settings.getResources().getString(R.string.Change),
                            new SettingsDialogListener(_settings, 2));
                    alert.show();
                    break;
                } else if (position == 14) {
                    // Positions 14 and 15 use the constructor without a Resources argument.
                    fontDialog = new FontPickerDialog(_settings, _settings.preferences, 3);
                } else if (position == 15) {
                    fontDialog = new FontPickerDialog(_settings, _settings.preferences, 4);
                } else {
                    break;
                }
                fontDialog.show();
                break;
            case 1:
                SpecialDayActivity _specialDays = (SpecialDayActivity) host;
                // The tapped position is saved before SpecialDayShowActivity starts. apply updates
                // the in-memory preferences at once, so the new screen sees the value.
                _specialDays.preferences.edit().putInt("SelectedSpecialDay", position).apply();
                _specialDays.startActivity(new Intent(_specialDays.getApplicationContext(), SpecialDayShowActivity.class));
                break;
            case 2:
                SpecialDayCategoryActivity _specialDayCategory = (SpecialDayCategoryActivity) host;
                _specialDayCategory.preferences.edit().putInt("SelectedCategory", position).apply();
                _specialDayCategory.startActivity(new Intent(_specialDayCategory.getApplicationContext(), SpecialDayFormActivity.class));
                break;
            case 3:
                final SpecialDayShowActivity _specialDay = (SpecialDayShowActivity) host;
                // The tapped row's text from dayValues is sent through a chooser as plain text,
                // with a fixed subject.
                String textToShare = _specialDay.dayValues.get(position);
                Intent specialDayShare = new Intent(Intent.ACTION_SEND);
                specialDayShare.setType("text/plain");
                specialDayShare.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                specialDayShare.putExtra(Intent.EXTRA_TEXT, textToShare);
                _specialDay.startActivity(Intent.createChooser(specialDayShare, "share via"));
                break;
            default:
                // Any index other than 0 to 3 expects a TimeLineShowActivity host and shares from
                // timeUnitLabels in the same way.
                TimeLineShowActivity _timeline = (TimeLineShowActivity) host;
                textToShare = _timeline.timeUnitLabels.get(position);
                Intent timelineShare = new Intent(Intent.ACTION_SEND);
                timelineShare.setType("text/plain");
                timelineShare.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                timelineShare.putExtra(Intent.EXTRA_TEXT, textToShare);
                _timeline.startActivity(Intent.createChooser(timelineShare, "share via"));
        }
    }
}
