package com.torverex.lovelydays;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import app.base.ActivityHolder;

import com.google.android.gms.ads.AdView;
import androidx.appcompat.app.ActionBar;

import app.ui.SpecialDayEditClickListener;
import app.ui.IconPickerAdapter;

import app.db.DatabaseHelper;

import model.SpecialDayItem;

import enums.RepeatMode;

import ads.AdManager;

import theme.ThemeManager;

/**
 * SpecialDayEditActivity manages screen where users edit/modify existing special days.
 * Handles updating special day properties like title, date, icon and repeat settings.
 */
public class SpecialDayEditActivity extends ActivityHolder {
    public SharedPreferences preferences; // Manages user preferences and settings
    public int icon; // Icon of the special day
    public int dayCategory; // Category identifier for the special day
    public TextView titleTextView; // Input field for the title
    public int selectedIcon;
    public TextView dateTextView; // Input field for selecting the date
    public RadioButton firstRadioButton, secondRadioButton, thirdRadioButton, fourthRadioButton, fifthRadioButton; // Radio Buttons
    public RadioGroup firstRadioGroup, secondRadioGroup; // Radio Groups
    public int repeatSelection; // The repeat selection.
    public SpecialDayItem specialDay; // The special day instance for editing
    public static final int DEFAULT_REQUEST_CODE = 0;

    /**
     * Called when the edit activity is created.
     * Retrieves the selected special day from the database and populates input fields with its data.
     * Sets up the interface with current values for user editing.
     *
     * @param savedInstanceState Saved activity state if the activity is re-initialized.
     *                          Note: savedInstanceState is null when the activity instance is created
     *                          for the first time.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_day_edit);

        //Ad loading and showing
        AdManager.getInstance().attach(this);
        AdView adView = findViewById(R.id.specialDayEditAdView);
        AdManager.loadBanner(adView);

        // Get shared preferences to access user settings
        preferences = getSharedPreferences("com.example.lovelydays", Context.MODE_PRIVATE);

        //Set custom action bar
        int actionBarColor = preferences.getInt("ActionBarColor", Color.parseColor("#f06292")); //pink is default

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        ThemeManager.getInstance().applyActionBarColor(actionBar, actionBarColor);



        //Set navigation bar color
        int navigationBarColor = preferences.getInt("NavigationBarColor", Color.parseColor("#f06292")); //pink is default
        getWindow().setNavigationBarColor(navigationBarColor);

        // Get selected item index from preferences
        int selectedIndex = preferences.getInt("SelectedSpecialDay", 0);
        // Get database instance
        DatabaseHelper dbHelper = DatabaseHelper.getInstance(this);
        // Get editing special day (row) from database
        specialDay = (SpecialDayItem) dbHelper.querySpecialDays().get(selectedIndex);

        // Initialize icon and category from the database
        icon = specialDay.icon;
        // specialDay above is picked by its position in querySpecialDays, which must be the same
        // order the list screen showed. An index past the end, including 0 on an empty table,
        // throws IndexOutOfBoundsException.
        dayCategory = specialDay.dayCategory;

        // Set up grid view for icon selection
        GridView gridView = findViewById(R.id.editicongridview);
        gridView.setAdapter(new IconPickerAdapter(this, this));

        // Set current title
        titleTextView = findViewById(R.id.editEditTextTitle);
        titleTextView.setText(specialDay.dayTitle);

        // Configure date field and set current date
        dateTextView = findViewById(R.id.editEditTextDate);
        // Not focusable, so tapping opens date entry through the listener with code 0 instead of
        // the keyboard.
        dateTextView.setFocusable(false);
        dateTextView.setText(specialDay.startDate);
        dateTextView.setOnClickListener(new SpecialDayEditClickListener(this, DEFAULT_REQUEST_CODE));

        // Initialize radio buttons
        firstRadioButton = findViewById(R.id.editradioButton1);
        secondRadioButton = findViewById(R.id.editradioButton2);
        thirdRadioButton = findViewById(R.id.editradioButton3);
        fourthRadioButton = findViewById(R.id.editradioButton4);
        fifthRadioButton = findViewById(R.id.editradioButton5);

        // Position of the radio button for the saved repeat mode
        int radioButtonPosition = RepeatMode.ordinal(
                RepeatMode.values(5)[specialDay.reminderFrequency]);

        // The saved repeatMode indexes the five predefined modes, so a value outside 0 to 4 throws
        // ArrayIndexOutOfBoundsException. A position outside 0 to 4 leaves no button toggled.
        switch (radioButtonPosition) {
            case 0:
                firstRadioButton.toggle();
                break;
            case 1:
                secondRadioButton.toggle();
                break;
            case 2:
                thirdRadioButton.toggle();
                break;
            case 3:
                fourthRadioButton.toggle();
                break;
            case 4:
                fifthRadioButton.toggle();
                break;
        }

        firstRadioGroup = findViewById(R.id.editradioGroup1);
        secondRadioGroup = findViewById(R.id.editradioGroup2);

        // Starts on the saved repeat option, the radio button toggled above.
        repeatSelection = radioButtonPosition + 1;

        // Listener codes 1 to 5 belong to the radio buttons, 6 to the save button and 0 to the
        // date field. Each must stay distinct within SpecialDayEditClickListener.
        firstRadioButton.setOnClickListener(
                new SpecialDayEditClickListener(this, 1));

        secondRadioButton.setOnClickListener(
                new SpecialDayEditClickListener(this, 2));

        thirdRadioButton.setOnClickListener(
                new SpecialDayEditClickListener(this, 3));

        fourthRadioButton.setOnClickListener(
                new SpecialDayEditClickListener(this, 4));

        fifthRadioButton.setOnClickListener(
                new SpecialDayEditClickListener(this, 5));

        // Set up save button and save process
        Button saveButton = findViewById(R.id.editspecialdaysavebutton);
        saveButton.setOnClickListener(
                new SpecialDayEditClickListener(this, 6));



        // Get access to the ScrollView and scroll to top
        ScrollView scrollView = findViewById(R.id.editScrollView);
        // Keeps the form at the top when it opens.
        scrollView.smoothScrollTo(0, 0);

        // Hide keyboard when activity starts
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }


    /**
     * Handles action bar item clicks (only back button in this screen).
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    /**
     * Handle Android's back button to ensure we return to special days list.
     */
    @Override
    public final void onBackPressed() {
        // Starting the list screen triggers its onResume reload, so saved edits appear there.
        Intent intent = new Intent(getApplicationContext(), SpecialDayActivity.class);
        startActivity(intent);
    }
}
