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

import app.ui.IconPickerAdapter;
import app.ui.SpecialDayFormClickListener;

import ads.AdManager;

import theme.ThemeManager;

/**
 * SpecialDayFormActivity manages form where users create new special days (events like anniversaries, birthdays, etc.).
 * Sets up the inputs for a new special day (title, date, icon and repeat mode).
 */
public class SpecialDayFormActivity extends ActivityHolder {
    public SharedPreferences preferences; // Manages user preferences and settings
    public int selectedCategory; // Category identifier for the special day
    public TextView titleTextView; // Input field for the title
    public int selectedIcon;
    public TextView dateTextView; // Input field for selecting the date
    public RadioButton firstRadioButton, secondRadioButton, thirdRadioButton, fourthRadioButton, fifthRadioButton; // Radio Buttons
    public RadioGroup firstRadioGroup, secondRadioGroup; // Radio Groups
    public int repeatSelection; // The repeat selection.
    public static final int DEFAULT_REQUEST_CODE = 0;

    /**
     * Called when the special day form is created.
     * Initializes the form layout, sets up form inputs (title, date, icon selection, etc.)
     * and configures listeners for user interactions.
     *
     * @param savedInstanceState saved activity state if the activity is re-initialized.
     * Note: savedInstanceState is null when the activity instance is created
     * for the first time.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_day_form);

        AdManager.getInstance().attach(this);
        AdView adView = findViewById(R.id.specialDayAddAdView);
        AdManager.loadBanner(adView);

        // Get shared preferences to access user settings
        preferences = getSharedPreferences("com.example.lovelydays", Context.MODE_PRIVATE);

        //Set action bar color and back button arrow
        int actionBarColor = preferences.getInt("ActionBarColor", Color.parseColor("#f06292")); // Default pink
        ActionBar actionBar =  getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        ThemeManager.getInstance().applyActionBarColor(actionBar, actionBarColor);




        //Set navigation bar color
        int navigationBarColor = preferences.getInt("NavigationBarColor", Color.parseColor("#f06292"));
        getWindow().setNavigationBarColor(navigationBarColor);

        // Get previously selected category; birthday, marriage or kiss changes the title
        selectedCategory = preferences.getInt("SelectedCategory", 0);

        // Initialize grid view with icon selection options
        GridView gridView = findViewById(R.id.createicongridview);
        gridView.setAdapter(new IconPickerAdapter(this, this));

        // Title text field where SpecialDay title is entered
        titleTextView = findViewById(R.id.createEditTextTitle);
        // The hint is only seen if the user clears the text set below.
        titleTextView.setHint(getResources().getString(R.string.Title));

        // Auto-fill title based on selected category
        String title = getResources().getString(R.string.Title);
        // Any value other than 1 to 3, including the default 0 for write my own, keeps the generic
        // Title text. With 0 the field starts filled with the same word as its hint.
        if(selectedCategory == 1)//Birthday
            title = getResources().getString(R.string.Birthday);
        else if(selectedCategory == 2)//Marriage
            title = getResources().getString(R.string.Marriage);
        else if(selectedCategory == 3)//Kiss
            title = getResources().getString(R.string.FirstKiss);
        titleTextView.setText(title);

        dateTextView = findViewById(R.id.createEditTextDate); // Date selection
        dateTextView.setFocusable(false); // Prevents keyboard from appearing during date selection
        dateTextView.setHint(getResources().getString(R.string.Date));
        // Code 0 opens date entry. The radio buttons use codes 1 to 5 and the save button uses 6.
        dateTextView.setOnClickListener(new SpecialDayFormClickListener(this, DEFAULT_REQUEST_CODE));

        // Repeat mode radio buttons
        firstRadioButton = findViewById(R.id.createradioButton1);
        secondRadioButton = findViewById(R.id.createradioButton2);
        thirdRadioButton = findViewById(R.id.createradioButton3);
        fourthRadioButton = findViewById(R.id.createradioButton4);
        fifthRadioButton = findViewById(R.id.createradioButton5);
        // A new special day starts on the first repeat option. The edit screen instead toggles the
        // saved one.
        firstRadioButton.toggle(); // First option is selected by default

        firstRadioGroup = findViewById(R.id.createradioGroup1);
        secondRadioGroup = findViewById(R.id.createradioGroup2);

        // Same value as the first button's listener code, which matches the button toggled above.
        repeatSelection = 1; // Default selection

        firstRadioButton.setOnClickListener(
                new SpecialDayFormClickListener(this, 1));

        secondRadioButton.setOnClickListener(
                new SpecialDayFormClickListener(this, 2));

        thirdRadioButton.setOnClickListener(
                new SpecialDayFormClickListener(this, 3));

        fourthRadioButton.setOnClickListener(
                new SpecialDayFormClickListener(this, 4));

        fifthRadioButton.setOnClickListener(
                new SpecialDayFormClickListener(this, 5));

        // Save button
        Button saveButton = findViewById(R.id.createspecialdaysavebutton);
        saveButton.setOnClickListener(
                new SpecialDayFormClickListener(this, 6));




        // Get access to the ScrollView in the layout and scroll to top.
        ScrollView scrollView = findViewById(R.id.formScrollView);
        scrollView.smoothScrollTo(0, 0);

        // Keep the keyboard hidden when the activity starts.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


    }

    /**
     * Handles the back button in the action bar.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only the home arrow finishes this screen, and every item returns true.
        if( item.getItemId() == android.R.id.home ){
            finish();
        }
        return true;
    }

    /**
     * If user presses back, they return to special days list.
     */
    @Override
    public final void onBackPressed(){
        // Starts the list screen rather than going back, so the category screen is not shown again
        // on the way back; the form finishes, so it does not stay under the list.
        Intent intent = new Intent(getApplicationContext(), SpecialDayActivity.class);
        startActivity(intent);
        finish();
    }
}
