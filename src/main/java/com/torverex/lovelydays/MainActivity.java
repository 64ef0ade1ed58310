package com.torverex.lovelydays;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import app.base.ActivityHolder;
import app.ui.HeartViewRunnable;
import app.ui.MainNavigationListener;
import callbacks2.MultiCallback;
import com.google.android.material.navigation.NavigationView;
import holder.HeartsLoopHolder;
import app.data.DelayedLoader;
import app.ui.AppOpenAdCallback;
import app.ui.ConsentHandler;
import app.ui.MainTabClickListener;
import app.db.DateTextFormatter;
import common.UserDataHelper;
import consent.ConsentManager;
import particles.HeartsSurfaceView;

import java.io.File;
import java.io.InputStream;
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
    public ConsentManager consentHelper;
    /** Holds the interstitial once it has loaded. */
    public DelayedLoader interstitialLoader;
    /** The floating hearts drawn over the background. */
    public HeartsSurfaceView heartsView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = getSharedPreferences("com.example.lovelydays", Context.MODE_PRIVATE);
        prefs.edit().putInt("AppCount", prefs.getInt("AppCount", 0) + 1).apply();
        if (!prefs.getBoolean("SeenOnBoardingScreen", false)) {
            startActivity(new Intent(this, OnBoardingActivity.class));
            finish();
            return;
        }

        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.open_drawer, R.string.close_drawer);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(new MainNavigationListener(this));

        int[] tabs = {R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4};
        for (int i = 0; i < tabs.length; i++) {
            findViewById(tabs[i]).setOnClickListener(new MainTabClickListener(this, i));
        }
        heartsView = new HeartsSurfaceView(this);
        ((FrameLayout) findViewById(R.id.heartsContainer)).addView(heartsView);

        consentHelper = new ConsentManager(this);
        consentHelper.gatherConsent(this, new ConsentHandler(this)::onConsentUpdated);
        requestReview(ReviewManagerFactory.create(this));

        AppOpenAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build(), new AppOpenAdCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFinishing()) {
            return;
        }
        applyBarColors(prefs);
        showDesign();
        showNames();
        showRelationText();
        showPictures();
        handler.post(new HeartViewRunnable(new HeartsLoopHolder(this, getApplicationContext(), heartsView), 2));
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacksAndMessages(null);
    }

    /** Design 0 (ThemeActivity) stacks the two names around the heart; design 1 sets them side by side. */
    private void showDesign() {
        LinearLayout names = findViewById(R.id.names);
        boolean sideBySide = prefs.getInt("ThemeDesignType", 0) == 1;
        names.setOrientation(sideBySide ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        for (int i = 0; i < names.getChildCount(); i++) {
            names.getChildAt(i).setLayoutParams(sideBySide
                    ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                    : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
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

    /** The picture saved for code 1 (the background, as SettingsActivity saves it) to 4 (the places). */
    private static String pictureName(int code) {
        return code == 1 ? "lovedaysbackgroundimage.png" : "lovedaysplace" + code + ".png";
    }

    /** The saved pictures: code 1 as the background, codes 2 to 4 on their tabs. */
    private void showPictures() {
        int[] views = {R.id.backgroundImage, R.id.tab2, R.id.tab3, R.id.tab4};
        File folder = new ContextWrapper(getApplicationContext()).getDir("lovedaysimages", Context.MODE_PRIVATE);
        for (int code = 1; code <= views.length; code++) {
            File file = new File(folder, pictureName(code));
            if (file.exists()) {
                ((ImageView) findViewById(views[code - 1])).setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
            }
        }
    }

    /** A picture picked after showCropWarning(code) is saved through UserDataHelper and shown. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode < 1 || requestCode > 4 || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        try (InputStream imageStream = getContentResolver().openInputStream(data.getData())) {
            UserDataHelper userDataHelper = new UserDataHelper(getApplicationContext());
            userDataHelper.fileName = pictureName(requestCode);
            userDataHelper.folderName = "lovedaysimages";
            userDataHelper.saveImage(BitmapFactory.decodeStream(imageStream));
        } catch (Exception e) {
            e.printStackTrace();
        }
        showPictures();
    }

    /**
     * Hides (View.INVISIBLE) or shows (View.VISIBLE) the picture places and the action bar, so
     * that the screen can be taken as a wallpaper without them.
     */
    public void setControlsVisible(int visibility, boolean shown) {
        findViewById(R.id.tabs).setVisibility(visibility);
        if (shown) {
            getSupportActionBar().show();
        } else {
            getSupportActionBar().hide();
        }
    }

    /** Warns that the picture for place slot (1 to 4) will be cropped, then lets the user pick it. */
    public void showCropWarning(int slot) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.CropWarning)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> startActivityForResult(
                        new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), slot))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** Asks Play for a review; when Play grants it, the review flow is shown. */
    public void requestReview(ReviewManager manager) {
        manager.requestReviewFlow().addOnCompleteListener(new MultiCallback(this, 0, manager));
    }

    /** Loads an interstitial ad once consent allows ads. */
    public void loadInterstitialAd() {
        interstitialLoader = new DelayedLoader(0);
        interstitialLoader.loadAd(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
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
