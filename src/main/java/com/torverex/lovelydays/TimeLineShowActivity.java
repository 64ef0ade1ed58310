package com.torverex.lovelydays;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.base.ActivityHolder;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import common.UserDataHelper;

import com.google.android.gms.ads.AdView;

import ads.AdManager;
import theme.ThemeManager;

import app.ui.DialogActionListener;
import app.ui.RowAdapter;
import app.ui.SettingsItemListener;
import app.ui.TimeLineDateParser;

import app.model.DateUnit;

import app.db.DatabaseHelper;
import app.db.DateTextFormatter;

import model.TimeLineEntry;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

/**
 * Shows one saved time line: a header with icon, title and date, one row per time unit with the
 * elapsed time, and menu actions to share a screenshot, edit or delete.
 */
public class TimeLineShowActivity extends ActivityHolder {
    /**
     * Default position of the love time line
     */
    public static final int DEFAULT_POSITION = 0;
    /**
     * Actionbar object for design
     */
    public ActionBar actionBar;
    /**
     * Selected time line
     */
    public TimeLineEntry selectedTimeLine;
    /**
     * Preference object
     */
    public SharedPreferences preferences;
    /**
     * The str list of time units
     */
    public ArrayList<String> timeUnitLabels;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_time_line_show);
        // Loads the banner ad.
        AdManager.loadBanner(this.<AdView>findViewById(R.id.showTimeLineAdView));
        // Colours and the selected position come from this preferences file, so the keys below
        // must match the keys used where they are written.
        this.preferences = this.getSharedPreferences("com.example.lovelydays", Context.MODE_PRIVATE);
        this.actionBar = this.getSupportActionBar(); //request for getting action bar
        this.actionBar.setDisplayHomeAsUpEnabled(true);
        this.actionBar.setDisplayShowHomeEnabled(true);
        //.< Changes Design Section >.//
        int actionBarColor = this.preferences.getInt( //get preferences
                "ActionBarColor", //the string value of the action bar color
                Color.parseColor("#f06292")); //the default color
        //Change the action bar color
        if (this.actionBar != null) {
            ThemeManager.getInstance().applyActionBarColor(this.actionBar, actionBarColor);
        }
        int navigationBarColor = this.preferences.getInt( //get preferences
                "NavigationBarColor", //the string value of the navigation bar color
                Color.parseColor("#f06292")); //the default color
        //Change the navigation bar color
        ThemeManager.getInstance();
        this.getWindow().setNavigationBarColor(navigationBarColor);
        //.< /Changes Design Section >.//
        int selectedLoveTimeLine = this.preferences.getInt("SelectedLoveTimeLine", TimeLineShowActivity.DEFAULT_POSITION);
        //.< Collect The Love Time Lines From The Database And Set To The ListView.>.//
        ArrayList<TimeLineEntry> timeLines = DatabaseHelper.getInstance(this).queryTimelines();
        // The saved position is read as an index into this sorted order, so changing the sort
        // changes which entry is shown.
        timeLines.sort(Comparator.comparing(new TimeLineDateParser(2)));
        // A saved index past the end, e.g. 5 with 3 entries, falls back to 0. An empty list still
        // makes get(0) throw, so at least one time line must exist here.
        selectedLoveTimeLine = selectedLoveTimeLine >= timeLines.size() ? //if the selection is out the size, assign the default
                TimeLineShowActivity.DEFAULT_POSITION : //default value is "0"
                selectedLoveTimeLine; //assign the selection
        this.selectedTimeLine = timeLines.get(selectedLoveTimeLine); //get specific time line
        //.< Set Title And Date On The Headers. >.//
        ImageView icon = this.findViewById(R.id.showIcon); //find the image icon
        // Any failure while setting the icon hides it, so onCreate does not stop here.
        try { // Tries setting icon.
            icon.setImageResource(this.selectedTimeLine.icon); //Sets icon.
        } catch (Exception exception) { // Catches if fails the setting.
            icon.setVisibility(View.GONE); //Hides the icon instead.
        }
        ((TextView) this.findViewById(R.id.showTitleTextView)).setText(this.selectedTimeLine.title); //set title of love time line
        ((TextView) this.findViewById(R.id.showDateTextView)).setText(this.selectedTimeLine.startDate); //set date of the love time line
        // If parsing fails, loveTime keeps the current time, so elapsed values are measured from
        // now.
        Date loveTime = new Date();
        try {
            // The stored date must be day-month-year, e.g. "05-03-2019"; it is parsed with the
            // device's first locale.
            loveTime = new SimpleDateFormat("dd-MM-yyyy",
                    this.getResources().getConfiguration().getLocales().get(0))
                    .parse(this.selectedTimeLine.startDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String passedDays = (new DateTextFormatter(this.getResources())).formatElapsed(loveTime);
        ((TextView) this.findViewById(R.id.showPassedDaysTextView)).setText(passedDays); //set passed time of the love time line

        ListView listView = this.findViewById(R.id.showTimeLineView);
        // Rows appear in this order, largest unit first, and every row is measured from the same
        // start date.
        List<DateUnit> units = Arrays.asList(
                DateUnit.YEAR,
                DateUnit.MONTH,
                DateUnit.DAY,
                DateUnit.HOUR,
                DateUnit.MINUTE,
                DateUnit.SECOND
        );
        // Rebuilt on every onCreate, so there is exactly one label per unit, six in all.
        this.timeUnitLabels = new ArrayList<>();
        for (DateUnit unit : units) {
            this.timeUnitLabels.add((new DateTextFormatter(this.getResources())).formatElapsedIn(loveTime, unit));
        }

        listView.setAdapter(
                new RowAdapter(
                        this,
                        this,
                        timeUnitLabels, //set string list to the list view
                        2
                )
        );

        listView.setOnItemClickListener(new SettingsItemListener(this, 4));

        // Runs on every opening of this screen while write access is not granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            ActivityCompat.requestPermissions(this, permissions, 1);
            this.requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_showtimeline, menu);
        return true;
    }

    /**
     * Bring the actions for the options menu
     *
     * @param item selected item in the options
     * @return the processed item
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        //.< Variables >.//
        int id = item.getItemId(); //the selected item id
        //.< /Variables >.//
        //.< Processes The Selection >.//
        if (item.getItemId() == android.R.id.home) {
            // Up navigation closes this screen instead of starting a new one.
            this.finish();
            return true;
        }
        if (id == R.id.showTimeLineShareButton) {
            // From Android 11 (API 30) on, sharing goes ahead without checking storage
            // permissions. Below that, both read and write must be granted; otherwise they are
            // only requested, and the share is not retried here.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                    || ((ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED))) {
                this.shareScreenshot();
            } else {
                String readPermission = Manifest.permission.READ_EXTERNAL_STORAGE;
                String writePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                String[] permissions = {readPermission, writePermission};
                ActivityCompat.requestPermissions(this, permissions, 1);
            }
        } else if (id == R.id.showTimeLineEditButton) {
            Intent intent = new Intent(this.getApplicationContext(), TimeLineEditActivity.class); //get intent class
            this.startActivity(intent); //go to the intent class
        } else if (id == R.id.showTimeLineDeleteButton) {
            // Displays deletion dialog.
            AlertDialog.Builder alert = new AlertDialog.Builder(this); //define the dialog
            alert.setTitle(this.getResources().getString(R.string.Delete)); //set title
            alert.setMessage(this.getResources().getString(R.string.AreYouSure)); //set message for dialog
            alert.setPositiveButton( //press ok
                    this.getResources().getString(R.string.Delete),
                    new DialogActionListener(this, 2)
            );
            alert.setNegativeButton(android.R.string.no, null); //cancel button
            alert.create();
            alert.show(); //show dialog with ui
        }
        //.< /Processes The Selection >.//
        return super.onOptionsItemSelected(item);
    }

    /**
     * Creates and shares the screenshot
     */
    public final void shareScreenshot() {
        //.< Define >.//
        Uri bmpUri;
        Intent shareIntent;
        View rootView;
        Bitmap bitmap;
        Canvas canvas;
        //.< /Define >.//
        //.< Hide Unnecessary Icons/Ads >.//
        this.findViewById(R.id.showTimeLineShareButton).setVisibility(View.INVISIBLE);
        this.findViewById(R.id.showTimeLineDeleteButton).setVisibility(View.INVISIBLE);
        this.findViewById(R.id.showTimeLineEditButton).setVisibility(View.INVISIBLE);
        // Buttons and the ad are made INVISIBLE, not GONE, so the layout keeps its shape in the
        // captured image. They are made visible again at the end whether or not the file was
        // saved.
        View adView = this.findViewById(R.id.showTimeLineAdView);
        adView.setVisibility(View.INVISIBLE);
        //.< /Hide Unnecessary Icons/Ads >.//
        //.< Create Screenshot >.//
        rootView = this.getWindow().getDecorView();
        rootView.setDrawingCacheEnabled(true); //allow drawing cache
        rootView.buildDrawingCache(); //build
        // The bitmap is the size of the whole window, e.g. 1080 x 2340 at 4 bytes per pixel is
        // about 10 MB. The view must already be laid out, because a zero width or height makes
        // createBitmap throw.
        bitmap = Bitmap.createBitmap(rootView.getWidth(), rootView.getHeight(), Bitmap.Config.ARGB_8888); //convert bitmap to the shareable image
        canvas = new Canvas(bitmap); //define the canvas
        rootView.draw(canvas); //build
        // A null result skips sharing, but the hidden views below are still restored.
        File bmpFile = UserDataHelper.saveBitmapToFile(bitmap, "loveDaysTimeLineShowScreenshot.png");
        //.< /Create Screenshot >.//
        //.< Share The Screenshot >.//
        if (bmpFile != null) {
            bmpUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(bmpFile.getAbsolutePath())); // get the file in absolute path format
            shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Lovely Days");
            shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
            shareIntent.setType("image/*");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, "share via"));
        }
        this.findViewById(R.id.showTimeLineShareButton).setVisibility(View.VISIBLE);
        this.findViewById(R.id.showTimeLineDeleteButton).setVisibility(View.VISIBLE);
        this.findViewById(R.id.showTimeLineEditButton).setVisibility(View.VISIBLE);
        adView.setVisibility(View.VISIBLE);
        //.< /Share The Screenshot >.//
    }
}
