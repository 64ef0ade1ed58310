package com.torverex.lovelydays;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;

import app.base.ActivityHolder;
import app.ui.AdLoadCallback;
import app.ui.ThemeChoiceListener;
import app.ui.ThemeSelectionListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;


/**
 * Lets the user pick the main screen's design: 0 or 1, saved as "ThemeDesignType". Design 1 asks
 * for a rewarded video until one has been watched ("watchedVideo").
 */
public class ThemeActivity extends ActivityHolder {
    public static int DEFAULT_FLAG;
    public SharedPreferences preferences;
    // Set while design 1 is ticked and still needs the video
    public boolean rewardPending;
    public CheckBox checkBox1;
    public CheckBox checkBox2;
    public ImageView designImage1;
    public ImageView designImage2;
    public RewardedAd rewardedAd;

    /** Unticks the other design's box and moves the highlight to the chosen design's picture. */
    public static void selectDesign(CheckBox other, ImageView chosen, ImageView otherImage) {
        other.setChecked(false);
        chosen.setBackgroundResource(R.drawable.selectedborder_background);
        otherImage.setBackgroundResource(R.drawable.border_background);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme);
        preferences = getSharedPreferences("com.example.lovelydays", Context.MODE_PRIVATE);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        applyBarColors(preferences);
        actionBar.setTitle(getResources().getString(R.string.Theme));

        checkBox1 = findViewById(R.id.designCheckBox1);
        checkBox2 = findViewById(R.id.designCheckBox2);
        designImage1 = findViewById(R.id.designImage1);
        designImage2 = findViewById(R.id.designImage2);
        Button selectButton = findViewById(R.id.selectDesignButton);
        checkBox1.setOnCheckedChangeListener(new ThemeSelectionListener(this, selectButton, 0));
        checkBox2.setOnCheckedChangeListener(new ThemeSelectionListener(this, selectButton, 1));
        designImage1.setOnClickListener(new ThemeChoiceListener(this, 0));
        designImage2.setOnClickListener(new ThemeChoiceListener(this, 1));
        selectButton.setOnClickListener(new ThemeChoiceListener(this, 2));
        (preferences.getInt("ThemeDesignType", 0) == 0 ? checkBox1 : checkBox2).setChecked(true);

        RewardedAd.load(this, getResources().getString(R.string.rewarded_ad_unit_id), new AdRequest.Builder().build(),
                new AdLoadCallback(this, 1));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }
}
