package com.torverex.lovelydays;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import java.util.ArrayList;
import java.util.Comparator;

import app.base.ActivityHolder;
import app.db.DatabaseHelper;
import app.ui.IconPickerAdapter;
import app.ui.TimeLineDateParser;
import app.ui.TimeLineEditClickListener;
import model.TimeLineEntry;

/**
 * Edits the time line TimeLineShowActivity shows: the same saved position into the same sorted
 * order.
 */
public class TimeLineEditActivity extends ActivityHolder {
    public TimeLineEntry timeLine;
    public TextView titleView;
    public TextView dateView;
    /** Drawable id of the saved icon, highlighted by the icon picker. */
    public int savedIcon;
    /** Drawable id of the icon to save. */
    public int selectedIcon;
    public SharedPreferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_line_edit);
        preferences = getSharedPreferences("com.example.lovelydays", Context.MODE_PRIVATE);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        applyBarColors(preferences);

        ArrayList<TimeLineEntry> timeLines = DatabaseHelper.getInstance(this).queryTimelines();
        timeLines.sort(Comparator.comparing(new TimeLineDateParser(1)));
        int position = preferences.getInt("SelectedLoveTimeLine", 0);
        timeLine = timeLines.get(position >= timeLines.size() ? 0 : position);
        savedIcon = timeLine.icon;
        selectedIcon = timeLine.icon;

        titleView = findViewById(R.id.timeLineEditTitle);
        dateView = findViewById(R.id.timeLineEditDate);
        titleView.setText(timeLine.title);
        dateView.setText(timeLine.startDate);
        dateView.setOnClickListener(new TimeLineEditClickListener(this, 0));
        ((GridView) findViewById(R.id.timeLineEditIcons)).setAdapter(new IconPickerAdapter(this, this));
        findViewById(R.id.timeLineEditSave).setOnClickListener(new TimeLineEditClickListener(this, 1));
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
