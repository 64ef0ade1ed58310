package com.torverex.lovelydays;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Comparator;

import app.base.ActivityHolder;
import app.db.DatabaseHelper;
import app.ui.TimeLineDateParser;
import model.TimeLineEntry;
import timeline.Orientation;

/**
 * Lists the saved time lines oldest first. The order is the one TimeLineShowActivity and
 * TimeLineEditActivity sort by, since a tapped row's position is the index they open.
 */
public class TimeLineActivity extends ActivityHolder {
    public SharedPreferences preferences;
    public ArrayList<TimeLineEntry> timeLines;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_line);
        preferences = getSharedPreferences("com.example.lovelydays", Context.MODE_PRIVATE);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.LoveTimeline);
        applyBarColors(preferences);

        timeLines = DatabaseHelper.getInstance(this).queryTimelines();
        timeLines.sort(Comparator.comparing(new TimeLineDateParser(0)));
        Orientation orientation = (Orientation) getIntent().getSerializableExtra("EXTRA_ORIENTATION");
        RecyclerView recyclerView = findViewById(R.id.timeLineRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,
                orientation == Orientation.HORIZONTAL ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(new TimeLineAdapter(timeLines, this, preferences,
                getIntent().getBooleanExtra("EXTRA_WITH_LINE_PADDING", false)));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_timeline, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        if (item.getItemId() == R.id.timeLineAddButton) {
            startActivity(new Intent(this, TimeLineFormActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
