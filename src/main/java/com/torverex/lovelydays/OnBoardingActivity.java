/*
 * Runs a three-page introduction in a ViewPager, with a row of dot indicators and Next and
 * Previous buttons. The action and navigation bars take the stored theme colours,
 * OnboardingAdapter supplies the pages, and OnBoardingPageListener receives this activity to react
 * to page changes. A Next tap whose label no longer reads Next records SeenOnBoardingScreen and
 * opens HomeActivity.
 */
package com.torverex.lovelydays;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.viewpager.widget.ViewPager;

import app.ui.OnBoardingPageListener;
import app.ui.OnboardingAdapter;

import app.base.ActivityHolder;

import theme.ThemeManager;


public class OnBoardingActivity extends ActivityHolder implements View.OnClickListener {
    // Accessing shared preferences
    public SharedPreferences preferences;
    public TextView[] dots; // Indicator that shows page count
    public ViewPager viewPager;
    public LinearLayout dotsLayout;
    public Button nextButton;
    public Button previousButton;
    public int currentPage;

    // Page change listener
    public final OnBoardingPageListener pageChangeListener = new OnBoardingPageListener(this);

    /**
     * Rebuilds all three dots on each call instead of recolouring them, then blackens the one at
     * position; position must be 0 to 2 or the array index throws.
     */
    public final void addDots(int position) {
        dots = new TextView[3]; // Shows on the page number indicator
        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(HtmlCompat.fromHtml("&#8226;", HtmlCompat.FROM_HTML_MODE_LEGACY));
            dots[i].setTextSize(35);
            dots[i].setTextColor(ContextCompat.getColor(OnBoardingActivity.this, R.color.colorAlmostWhite));
            dotsLayout.addView(dots[i]);
        }

        if (dots.length > 0) {
            dots[position].setTextColor(Color.BLACK);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_boarding);
        preferences = this.getSharedPreferences("com.example.lovelydays", Context.MODE_PRIVATE);
        // Both bar colours fall back to the same pink when no theme colour has been saved.
        int actionBarColor = preferences.getInt("ActionBarColor", Color.parseColor("#f06292"));

        // Setting action bar color
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            ThemeManager.getInstance().applyActionBarColor(actionBar, actionBarColor);
        }

        // Setting navbar color
        int color = preferences.getInt("NavigationBarColor", Color.parseColor("#f06292"));
        ThemeManager.getInstance();
        Window window = getWindow();
        window.setNavigationBarColor(color);

        viewPager = findViewById(R.id.slide_viewpager);
        dotsLayout = findViewById(R.id.dots_layout);
        nextButton = findViewById(R.id.btn_next);
        previousButton = findViewById(R.id.btn_previous);

        OnboardingAdapter onboardingAdapter;
        onboardingAdapter = new OnboardingAdapter(this);
        viewPager.setAdapter(onboardingAdapter);
        // The first page starts highlighted because the pager opens on index 0.
        addDots(0); // Defaulting dot indicator to the first one
        // Page change event listener added
        viewPager.addOnPageChangeListener(pageChangeListener);
        nextButton.setOnClickListener(this); // Next button listener
        previousButton.setOnClickListener(this); // Previous button listener

        nextButton.setText(this.getResources().getString(R.string.Next));
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_next) {
            // Navigating to the next page
            if (!nextButton.getText().toString().equalsIgnoreCase(this.getResources().getString(R.string.Next))) {
                // User finished the app familiarization
                preferences.edit().putBoolean("SeenOnBoardingScreen", true).apply();
                startActivity(new Intent(getApplicationContext(), HomeActivity.class));
            } else {
                viewPager.setCurrentItem(currentPage + 1);
            }
        } else {
            // ViewPager clamps an out-of-range index, so Previous on the first page stays there;
            // currentPage is not assigned anywhere in this class.
            viewPager.setCurrentItem(currentPage - 1);
        }
    }

}
