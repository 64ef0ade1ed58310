package com.torverex.lovelydays;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.base.ActivityHolder;

import common.UserDataHelper;

import com.google.android.gms.ads.AdView;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.FileProvider;

import app.ui.RowAdapter;
import app.ui.SettingsItemListener;

import app.db.DatabaseHelper;

import java.io.File;
import java.util.ArrayList;

import model.SpecialDayItem;

import ads.AdManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import theme.ThemeManager;

/**
 * SpecialDayActivity shows the list of the user's special days.
 * Opens the category page to create new special days and shares a screenshot of the list.
 */
public class SpecialDayActivity extends ActivityHolder {
    public SharedPreferences preferences; // Manages storage of user settings and preferences
    public ActionBar actionBar; // Custom action bar for this activity

    /**
     * Called when the activity is first created.
     * Initializes the activity layout, creates the special days table, sets up the action bar,
     * configures navigation bar colors and checks permissions.
     *
     * @param savedInstanceState Bundle containing the activity's previously saved state
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_day);

        AdManager.loadBanner(findViewById(R.id.specialdayAdView));

        // Initialize database helper and create special days table
        DatabaseHelper dbHelper = DatabaseHelper.getInstance(this);
        // The database is opened before execSQL runs. IF NOT EXISTS makes the repeated create on
        // every launch a no-op once the table exists.
        dbHelper.openDatabase();
        ((SQLiteDatabase) dbHelper.second).execSQL("CREATE TABLE IF NOT EXISTS specialDay (" +
                "id INTEGER PRIMARY KEY, " +
                "notificationId VARCHAR, " +
                "dayTitle VARCHAR, " +
                "startDate VARCHAR , " +
                "dayCategory INT, " +
                "icon INT, " +
                "reminderFrequency INT, " +
                "isAutomaticallyGenerated INT)");

        preferences = getSharedPreferences("com.example.lovelydays",
                Context.MODE_PRIVATE);
        // Get and set the custom action bar
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        // Set action bar color based on saved color preference
        int actionBarColor = preferences.getInt("ActionBarColor", Color.parseColor("#f06292")); //Default is pink
        if (actionBar != null) {
            ThemeManager.getInstance().applyActionBarColor(actionBar, actionBarColor);
            actionBar.setTitle(getResources().getString(R.string.YourSpecialDays));
        }

        // Set navigation bar color
        int navigationBarColor = preferences.getInt("NavigationBarColor", Color.parseColor("#f06292")); //Default is pink
        getWindow().setNavigationBarColor(navigationBarColor);


        // Request storage permissions
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions
                    (this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
        }

    }

    /**
     * Initialize the options menu in the action bar
     * Adds buttons for creating new special days and sharing screenshots
     *
     * @param menu The menu to show in the action bar
     * @return true to display the menu
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Let options menu to appear
        getMenuInflater().inflate(R.menu.menu_specialday, menu);
        return true;
    }


    /**
     * Handle action bar item clicks (create, share, home navigation).
     *
     * @param item The menu item that was selected
     * @return true to consume the event here
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // Home starts MainActivity instead of calling finish(), which is the same as the back
        // button here.
        if( item.getItemId() == android.R.id.home ){
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
            return true;
        } else if( id == R.id.specialdayaddButton ){
            // Go to category page to choose a special day type
            Intent intent = new Intent(getApplicationContext(), SpecialDayCategoryActivity.class);
            startActivity(intent); // Start intent
        } else if( id == R.id.specialdayshareButton ){
            // Check is the device android 11 or upper version
            if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                shareScreenshot().setVisibility(View.VISIBLE);
            }else{
                int readPermission = ContextCompat.checkSelfPermission(SpecialDayActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                int writePermission = ContextCompat.checkSelfPermission(SpecialDayActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                // If permissions are not granted, request them
                if (readPermission != PackageManager.PERMISSION_GRANTED || writePermission != PackageManager.PERMISSION_GRANTED){
                    // When a permission is missing, nothing is shared on this tap. The user must
                    // tap share again after granting.
                    ActivityCompat.requestPermissions
                            (SpecialDayActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                } else {// If permissions are granted, take screenshot, save image and share image.
                    AdView adView = shareScreenshot();
                    // shareScreenshot hides the ad and returns it, and this branch makes it
                    // visible again.
                    adView.setVisibility(View.VISIBLE);
                }
            }
        }
        return true;
    }


    /**
     * Refresh the list of special days each time the activity becomes visible.
     * Ensures that any newly created or edited special days are displayed.
     */
    @Override
    public final void onResume() {
        super.onResume();

        // Load special days from database
        DatabaseHelper dbHelper = DatabaseHelper.getInstance(this);
        // The edit screen reads SelectedSpecialDay as a position in this same query result, so the
        // query order must match between the two screens.
        ArrayList<SpecialDayItem> specialDays = dbHelper.querySpecialDays();

        // Show message when no special days exist, hide it when data exists
        TextView noDataTextView = findViewById(R.id.specialdaynodata);
        // INVISIBLE keeps the message's space in the layout instead of removing it.
        if (!specialDays.isEmpty())
            noDataTextView.setVisibility(View.INVISIBLE);
        else
            noDataTextView.setVisibility(View.VISIBLE);

        // Create RowAdapter object and set listView's adapter to show special days
        ListView listView = findViewById(R.id.specialdaylistView); // Adapter for special days list
        RowAdapter adapter = new RowAdapter(this, this, specialDays, 0);

        listView.setAdapter(adapter);
        // Code 1 identifies clicks on special day rows. The settings list uses 0 and the category
        // list uses 2.
        listView.setOnItemClickListener(new SettingsItemListener(this,1));

    }



    /**
     * Go back to the main screen when the back button is pressed.
     */
    @Override
    public final void onBackPressed(){
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
    }



    /**
     * Captures a screenshot of the current screen and shares it with other apps
     * Temporarily hides UI elements (buttons, ads) during the screenshot process
     *
     * @return the ad view that was hidden for the screenshot
     */
    public final AdView shareScreenshot() {

        // Buttons, title and ad are hidden first so they do not appear in the captured image.
        findViewById(R.id.specialdayshareButton).setVisibility(View.INVISIBLE);
        findViewById(R.id.specialdayaddButton).setVisibility(View.INVISIBLE);
        actionBar.setTitle("");
        AdView adView = findViewById(R.id.specialdayAdView);
        adView.setVisibility(View.INVISIBLE);
        View rootView = getWindow().getDecorView();
        rootView.setDrawingCacheEnabled(true);
        rootView.buildDrawingCache();
        // ARGB_8888 uses 4 bytes per pixel, so a 1080 x 2400 screen takes 1080 * 2400 * 4 =
        // 10,368,000 bytes.
        Bitmap bitmap = Bitmap.createBitmap(rootView.getWidth(), rootView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        rootView.draw(canvas);

        //Save Image
        String fileName = "lovedaysscreenshot.png";
        // A null result means nothing is shared.
        File imagePath = UserDataHelper.saveBitmapToFile(bitmap,  fileName);

        //Share Image
        if (imagePath != null) {
            // File path
            File imagefile = new File(imagePath.getAbsolutePath());
            Uri photoURI = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", imagefile);

            // Create share intent
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            String shareBody = "Lovely Days";
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            sharingIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
            sharingIntent.setType("image/*");
            sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // Permission

            // Start activity
            startActivity(Intent.createChooser(sharingIntent, "share via"));

        }
        //Show the buttons and the title again after sharing the image, or when it could not be saved
        findViewById(R.id.specialdayshareButton).setVisibility(View.VISIBLE);
        findViewById(R.id.specialdayaddButton).setVisibility(View.VISIBLE);
        actionBar.setTitle(getResources().getString(R.string.YourSpecialDays));

        // The ad view is returned still invisible, and the caller decides whether to show it.
        return adView;

    }

}
