/*
 * Shows three check-box settings in a multiple-choice list, pre-checked from SharedPreferences,
 * with a banner ad and the stored theme colours. Clicks go to OtherSettingsItemListener. The order
 * of the rows added here (year-month-days, hours, notifications) must match the indexes passed to
 * setItemChecked.
 */
package com.torverex.lovelydays;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.ui.OtherSettingsItemListener;

import app.base.ActivityHolder;

import androidx.appcompat.app.ActionBar;

import ads.AdManager;

import theme.ThemeManager;

import java.util.ArrayList;

public class OtherSettingsActivity extends ActivityHolder {

    // Accessing shared preferences
    public SharedPreferences preferences;
    /**
     * Index of the first row, the year-month-days option.
     */
    public static final int defaultSelection = 0;

    @Override
    public final void onBackPressed() {
        // Back opens MainActivity instead of finishing, whereas the toolbar up arrow finishes this
        // activity.
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_settings);

        AdManager.loadBanner(findViewById(R.id.otherSettingsAdView));

        preferences = this.getSharedPreferences("com.example.lovelydays", Context.MODE_PRIVATE);

        // Setting up action bar
        int actionBarColor = preferences.getInt("ActionBarColor", Color.parseColor("#f06292"));
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        ThemeManager.getInstance().applyActionBarColor(actionBar, actionBarColor);

        // Setting nav bar color
        int color = preferences.getInt("NavigationBarColor", Color.parseColor("#f06292"));
        ThemeManager.getInstance();
        Window window = getWindow();
        window.setNavigationBarColor(color);

        ListView listView = findViewById(R.id.otherSettingsListView);

        ArrayList<String> items = new ArrayList<>();
        items.add(this.getResources().getString(R.string.ShowYearMonthDays));
        items.add(this.getResources().getString(R.string.ShowHours));
        items.add(this.getResources().getString(R.string.ShowNotifications));

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, items);

        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(adapter);

        // Defaults are year-month-days on, hours off and notifications on; HomeActivity also reads
        // ShowNotification with a true default.
        boolean showYearMonthDays = preferences.getBoolean("ShowYearMonthDays", true);
        boolean showHoursMinutes = preferences.getBoolean("ShowHoursMinutes", false);
        boolean showNotification = preferences.getBoolean("ShowNotification", true);

        // It checks the options selected / not-selected and displays that option checked.
        listView.setItemChecked(defaultSelection, showYearMonthDays);
        listView.setItemChecked(1, showHoursMinutes);
        listView.setItemChecked(2, showNotification);

        // It is the method in this OtherSettingsItemListener class to Handle Item click.
        OtherSettingsItemListener itemListener = new OtherSettingsItemListener(this, this);
        // It sets the listener to control when the items in the list are clicked.
        listView.setOnItemClickListener(itemListener);

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                break;
        }

        // Returning true for every item marks all menu selections as handled, not only home.
        return true;
    }
}
