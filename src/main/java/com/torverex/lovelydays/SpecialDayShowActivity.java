package com.torverex.lovelydays;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.base.ActivityHolder;
import app.date.DateDifference;
import app.db.DatabaseHelper;
import app.db.DateTextFormatter;
import app.ui.DialogActionListener;
import app.ui.RowAdapter;
import app.ui.SettingsItemListener;
import model.SpecialDayItem;

/**
 * Shows the special day picked in the list (pref SelectedSpecialDay): its icon, title and date and
 * the time left to its next yearly date in months, days, hours, minutes and seconds. A row is
 * shared as text; the menu edits or deletes the day.
 */
public class SpecialDayShowActivity extends ActivityHolder {
    public SharedPreferences prefs;
    public SpecialDayItem specialDay;
    public List<String> dayValues;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_day_show);
        prefs = getSharedPreferences("com.example.lovelydays", Context.MODE_PRIVATE);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        applyBarColors(prefs);

        // The same position and query order as the list screen.
        ArrayList<SpecialDayItem> days = DatabaseHelper.getInstance(this).querySpecialDays();
        specialDay = days.get(prefs.getInt("SelectedSpecialDay", 0));

        ((ImageView) findViewById(R.id.showSpecialDayIcon)).setImageResource(specialDay.icon);
        ((TextView) findViewById(R.id.showSpecialDayTitle)).setText(specialDay.dayTitle);
        ((TextView) findViewById(R.id.showSpecialDayDate)).setText(specialDay.startDate);

        // The next yearly date, as the list computes it: this year's, or next year's once passed.
        String[] dayMonth = specialDay.startDate.split("-");
        Calendar next = Calendar.getInstance();
        int year = next.get(Calendar.YEAR);
        next.set(year, Integer.parseInt(dayMonth[1]) - 1, Integer.parseInt(dayMonth[0]), 0, 0, 0);
        if (next.getTime().before(new Date())) {
            next.set(Calendar.YEAR, year + 1);
        }
        Date now = new Date();
        long millis = next.getTimeInMillis() - now.getTime();
        DateDifference difference = DateTextFormatter.dateDifference(now, next.getTime());

        dayValues = new ArrayList<>();
        dayValues.add(leftText(difference.years * 12L + difference.months, R.string.Month, R.string.Months));
        dayValues.add(leftText(millis / 86400000, R.string.Day, R.string.Days));
        dayValues.add(leftText(millis / 3600000, R.string.Hour, R.string.Hours));
        dayValues.add(leftText(millis / 60000, R.string.Minute, R.string.Minutes));
        dayValues.add(leftText(millis / 1000, R.string.Second, R.string.Seconds));

        ListView listView = findViewById(R.id.showSpecialDayView);
        listView.setAdapter(new RowAdapter(this, this, dayValues, 1));
        listView.setOnItemClickListener(new SettingsItemListener(this, 3));
    }

    /** "N Unit Left"; Turkish keeps the unit singular after any number, as the list does. */
    private String leftText(long count, int singular, int plural) {
        Resources res = getResources();
        boolean one = count == 1 || Locale.getDefault().getLanguage().equalsIgnoreCase("tr");
        return count + " " + res.getString(one ? singular : plural) + " " + res.getString(R.string.Left);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_showspecialday, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.showSpecialDayEditButton) {
            startActivity(new Intent(getApplicationContext(), SpecialDayEditActivity.class));
        } else if (id == R.id.showSpecialDayDeleteButton) {
            new AlertDialog.Builder(this)
                    .setTitle(getResources().getString(R.string.Delete))
                    .setMessage(getResources().getString(R.string.AreYouSure))
                    .setPositiveButton(getResources().getString(R.string.Delete), new DialogActionListener(this, 1))
                    .setNegativeButton(android.R.string.no, null)
                    .show();
        }
        return true;
    }
}
