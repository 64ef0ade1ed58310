/*
 * Lets the user page through the background pictures kept as rows of the theme table and apply
 * one. onCreate makes sure the table exists, fills it from BackgroundNames.romanticPhotoNames when
 * it is empty, and starts index at the selected row. Three WallpaperNavigationListener instances
 * are handed this activity and a code, and act through index, updateView and applyWallpaper.
 * applyWallpaper marks the row selected, writes the matching drawable as a PNG into private
 * storage and opens MainActivity. onRewardEarned clears the current row's lock before applying it.
 * Both paths write rows through saveRow, which matches them by id.
 */
package com.torverex.lovelydays;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import app.base.ActivityHolder;
import app.db.DatabaseHelper;
import app.ui.AdLoadCallback;
import app.ui.BackgroundNames;
import app.ui.WallpaperNavigationListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import common.UserDataHelper;

import java.util.List;

import model.WallpaperItem;


/**
 * Pictures for the main screen's background, one at a time with previous/next; applying one saves
 * it as the background file. Locked pictures ask for a rewarded video first. The pictures are the
 * rows of the "theme" table, which this screen creates and fills on its first start.
 */
public class WallpaperActivity extends ActivityHolder {
    /** The picture of each name in BackgroundNames.romanticPhotoNames, in the same order. */
    public static final int[] PICTURES = {R.drawable.wallpaper1, R.drawable.wallpaper2, R.drawable.wallpaper3,
            R.drawable.wallpaper4, R.drawable.wallpaper5};
    /** Pictures from this position on are locked until a rewarded video is watched. */
    public static final int FIRST_LOCKED = 3;

    public SharedPreferences preferences;
    /**
     * Rows of the theme table in query order. index points into this list, so the list must not be
     * empty when updateView or applyWallpaper run.
     */
    public List<WallpaperItem> wallpapers;
    /**
     * Position in wallpapers of the picture shown. It is 0 unless onCreate finds a selected row.
     */
    public int index;
    public Animation fadeAnimation;
    public RewardedAd rewardedAd;
    public ImageView wallpaperImage;
    public TextView wallpaperName;
    /**
     * Visible only while the current picture's row is locked.
     */
    public TextView lockedText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper);
        preferences = getSharedPreferences("com.example.lovelydays", Context.MODE_PRIVATE);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        applyBarColors(preferences);
        actionBar.setTitle(getResources().getString(R.string.Wallpapers));

        // db.second is cast to SQLiteDatabase only after openDatabase has run.
        DatabaseHelper db = DatabaseHelper.getInstance(getApplicationContext());
        db.openDatabase();
        ((SQLiteDatabase) db.second).execSQL("CREATE TABLE IF NOT EXISTS theme (id INTEGER PRIMARY KEY, isFromServer INT, isLocked INT, isSelected INT, name VARCHAR)");
        // The table is created with IF NOT EXISTS just above, so this query works on the first
        // start as well as on later ones.
        wallpapers = db.queryThemes();
        // An empty table means a first start. One row is inserted per name, and rows from
        // FIRST_LOCKED on are locked: with five names, rows 0–2 are open and rows 3–4 are locked.
        // The list is read back afterwards so each item carries the id its row received, which
        // saveRow matches on.
        if (wallpapers.isEmpty()) {
            for (int i = 0; i < BackgroundNames.romanticPhotoNames.size(); i++) {
                db.insertTheme(new WallpaperItem(null, false, i >= FIRST_LOCKED, false, BackgroundNames.romanticPhotoNames.get(i)));
            }
            wallpapers = db.queryThemes();
        }
        // If several rows are selected, the last one wins. If none is, index stays 0.
        for (int i = 0; i < wallpapers.size(); i++) {
            if (wallpapers.get(i).isSelected) {
                index = i;
            }
        }

        fadeAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        wallpaperImage = findViewById(R.id.wallpaperImage);
        wallpaperName = findViewById(R.id.wallpaperName);
        lockedText = findViewById(R.id.wallpaperLocked);
        // The three buttons share one listener class, told apart by the code 0, 1 or 2, and each
        // is given this activity to act on.
        findViewById(R.id.previousWallpaperButton).setOnClickListener(new WallpaperNavigationListener(this, 0));
        findViewById(R.id.nextWallpaperButton).setOnClickListener(new WallpaperNavigationListener(this, 1));
        findViewById(R.id.applyWallpaperButton).setOnClickListener(new WallpaperNavigationListener(this, 2));
        // This needs the views found above and a valid index, so it comes last in setup.
        updateView();

        // The rewarded ad starts loading once the screen is set up. AdLoadCallback gets this
        // activity and the code 2.
        RewardedAd.load(this, getResources().getString(R.string.rewarded_ad_unit_id), new AdRequest.Builder().build(),
                new AdLoadCallback(this, 2));
    }

    /**
     * Finds the drawable by the item's position in the name list. A name that is not in the list
     * gives indexOf -1, which falls back to PICTURES[0].
     */
    public static int pictureOf(WallpaperItem wallpaper) {
        return PICTURES[Math.max(0, BackgroundNames.romanticPhotoNames.indexOf(wallpaper.name))];
    }

    /** Shows the picture at index, its name and whether it is locked. */
    public void updateView() {
        WallpaperItem wallpaper = wallpapers.get(index);
        wallpaperImage.setImageResource(pictureOf(wallpaper));
        wallpaperName.setText(wallpaper.name);
        lockedText.setVisibility(wallpaper.isLocked ? View.VISIBLE : View.GONE);
    }

    /** Marks the picture at index as the chosen one, saves it as the background and opens the main screen. */
    public void applyWallpaper() {
        WallpaperItem wallpaper = wallpapers.get(index);
        DatabaseHelper db = DatabaseHelper.getInstance(getApplicationContext());
        // resetThemes runs before the chosen row is written, so the save with isSelected true is
        // the last change made to the table here.
        db.resetThemes();
        wallpaper.isSelected = true;
        saveRow(db, wallpaper);
        UserDataHelper userDataHelper = new UserDataHelper(getApplicationContext());
        userDataHelper.fileName = "lovedaysbackgroundimage.png";
        userDataHelper.folderName = "lovedaysimages";
        // The drawable is decoded to a bitmap and written under the folder and file name set just
        // above. Both must be set before saveImage, which builds the path from them.
        userDataHelper.saveImage(BitmapFactory.decodeResource(getResources(), pictureOf(wallpaper)));
        // MainActivity is started without finishing this screen.
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }

    /** The rewarded video was watched: the picture stays unlocked and is applied. */
    public void onRewardEarned() {
        WallpaperItem wallpaper = wallpapers.get(index);
        // The lock is cleared on the shared list item and saved first. applyWallpaper then saves
        // the same item again, so the cleared lock is written both times.
        wallpaper.isLocked = false;
        saveRow(DatabaseHelper.getInstance(getApplicationContext()), wallpaper);
        applyWallpaper();
    }

    /**
     * Writes every column of the item into the row whose id matches. An item whose id is not in
     * the table changes nothing.
     */
    private static void saveRow(DatabaseHelper db, WallpaperItem wallpaper) {
        db.openDatabase();
        ((SQLiteDatabase) db.second).update("theme", DatabaseHelper.themeToValues(wallpaper), "id = ?",
                new String[]{String.valueOf(wallpaper.id)});
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only the Up arrow closes the screen, but true is returned for every item, so no item is
        // left unhandled.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }
}
