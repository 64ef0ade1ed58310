package com.torverex.lovelydays;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import app.base.ActivityHolder;
import app.ui.IconPickerAdapter;
import app.ui.TimeLineFormClickListener;

/** Form for a new time line: title, date from a picker and an icon. */
public class TimeLineFormActivity extends ActivityHolder {
    public TextView titleView;
    public TextView dateView;
    /** Drawable id of the tapped icon. */
    public int selectedIcon = R.drawable.like;
    public SharedPreferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_line_form);
        preferences = getSharedPreferences("com.example.lovelydays", Context.MODE_PRIVATE);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        applyBarColors(preferences);

        titleView = findViewById(R.id.timeLineFormTitle);
        dateView = findViewById(R.id.timeLineFormDate);
        dateView.setOnClickListener(new TimeLineFormClickListener(this, 0));
        ((GridView) findViewById(R.id.timeLineFormIcons)).setAdapter(new IconPickerAdapter(this, this));
        findViewById(R.id.timeLineFormSave).setOnClickListener(new TimeLineFormClickListener(this, 1));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
