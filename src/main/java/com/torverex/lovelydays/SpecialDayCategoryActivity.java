package com.torverex.lovelydays;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;

import app.base.ActivityHolder;

import androidx.appcompat.app.ActionBar;

import app.ui.CategoryAdapter;
import app.ui.SettingsItemListener;

import java.util.ArrayList;

import theme.ThemeManager;

/**
 * SpecialDayCategoryActivity allows users to select a category for their special day occasion.
 * Users can choose one of the listed categories (write my own, birthday, marriage, first kiss).
 */
public class SpecialDayCategoryActivity extends ActivityHolder {
    public ListView categoryListView; // ListView displaying available special day categories
    public SharedPreferences preferences; // Manages user preferences and settings

    /**
     * Called when the special day category selection activity is created.
     * Sets up the category list view with available options and configures the user interface.
     *
     * @param savedInstanceState Saved activity state if the activity is re-initialized.
     *                          Note: savedInstanceState is null when the activity instance is created
     *                          for the first time.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_day_category);

        // 1) Load saved preferences file
        preferences = getSharedPreferences(
                "com.example.lovelydays",
                Context.MODE_PRIVATE
        );

        // 2) Apply action bar color
        int actionBarColor = preferences
                .getInt("ActionBarColor", Color.parseColor("#f06292"));

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        ThemeManager
                .getInstance()
                .applyActionBarColor(actionBar, actionBarColor);


        // 3) Apply navigation bar color
        int navigationBarColor = preferences.getInt("NavigationBarColor", Color.parseColor("#f06292"));
        getWindow().setNavigationBarColor(navigationBarColor);


        // 4) Create the data lists for the category listing
        ArrayList<Integer> icons = new ArrayList<>();
        // icons and labels are parallel lists, so index i in both describes the same category. The
        // order 0 write my own, 1 birthday, 2 marriage, 3 first kiss matches the category numbers
        // the form screen reads from SelectedCategory.
        icons.add(R.drawable.writemyown);
        icons.add(R.drawable.cake);
        icons.add(R.drawable.wedding);
        icons.add(R.drawable.kiss);

        // Must keep the same length and order as icons, or rows get the wrong icon.
        ArrayList<String> labels = new ArrayList<>();
        labels.add(getResources().getString(R.string.WriteMyOwn));
        labels.add(getResources().getString(R.string.Birthday));
        labels.add(getResources().getString(R.string.Marriage));
        labels.add(getResources().getString(R.string.FirstKiss));

        categoryListView = findViewById(R.id.specialdayCategoryView);
        CategoryAdapter adapter = new CategoryAdapter(this, this, labels, icons);
        categoryListView.setAdapter(adapter);

        // 5) Handle category selection
        categoryListView.setOnItemClickListener(new SettingsItemListener(this, 2));
    }

    /**
     * Handle action bar back button clicks.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home arrow finishes the screen, while the system back button starts the list
            // screen instead.
            finish();
        }
        return true;
    }

    /**
     * Handle system back button clicks by returning to the special days list.
     */
    @Override
    public final void onBackPressed() {
        // SpecialDayActivity reloads its list in onResume, so it shows current data when reached
        // this way.
        Intent intent = new Intent(getApplicationContext(), SpecialDayActivity.class);
        startActivity(intent);
    }
}
