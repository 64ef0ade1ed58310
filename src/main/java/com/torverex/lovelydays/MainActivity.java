package com.torverex.lovelydays;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.base.ActivityHolder;
import app.ui.AppOpenAdCallback;
import app.db.DateTextFormatter;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The launcher: counts the launches, and shows the two names, the time since the start date and
 * the chosen background picture that the settings screens save.
 */
public class MainActivity extends ActivityHolder {
    public SharedPreferences prefs;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public DrawerLayout drawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = getSharedPreferences("com.example.lovelydays", Context.MODE_PRIVATE);
        prefs.edit().putInt("AppCount", prefs.getInt("AppCount", 0) + 1).apply();

        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.open_drawer, R.string.close_drawer);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        AppOpenAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build(), new AppOpenAdCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        showNames();
        showRelationText();
        showBackground();
    }

    private void showNames() {
        TextView person1 = findViewById(R.id.person1Name);
        TextView person2 = findViewById(R.id.person2Name);
        person1.setText(prefs.getString("Person1Name", ""));
        person2.setText(prefs.getString("Person2Name", ""));
        Typeface font = loadFont(prefs.getString("NameFont", null));
        person1.setTypeface(font);
        person2.setTypeface(font);
        // the colours the settings' colour picker saves
        person1.setTextColor(prefs.getInt("NameTextColor", Color.WHITE));
        person2.setTextColor(prefs.getInt("NameTextColor", Color.WHITE));
    }

    private void showRelationText() {
        TextView relationText = findViewById(R.id.relationText);
        String startDate = prefs.getString("StartDate", "");
        try {
            Date date = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).parse(startDate);
            relationText.setText(new DateTextFormatter(prefs, getResources()).formatDetailed(date, new Date(), true, true, false));
        } catch (ParseException e) {
            relationText.setText("");
        }
        relationText.setTypeface(loadFont(prefs.getString("DateFont", null)));
        relationText.setTextColor(prefs.getInt("DateTextColor", Color.WHITE));
    }

    /** The picture SettingsActivity saves through UserDataHelper, if there is one. */
    private void showBackground() {
        File file = new File(new ContextWrapper(getApplicationContext()).getDir("lovedaysimages", Context.MODE_PRIVATE), "lovedaysbackgroundimage.png");
        if (file.exists()) {
            ((ImageView) findViewById(R.id.backgroundImage)).setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
        }
    }

    /** A font saved by the font picker is the path of a font file in the app's assets. */
    private Typeface loadFont(String path) {
        if (path == null) {
            return Typeface.DEFAULT;
        }
        try {
            return Typeface.createFromAsset(getAssets(), path);
        } catch (RuntimeException e) {
            return Typeface.DEFAULT;
        }
    }
}
