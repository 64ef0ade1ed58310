/*
 * Builds the settings screen: it loads a banner ad, colours the action bar and navigation bar from
 * saved preferences, and shows a fixed list of setting labels whose clicks are handled by
 * SettingsItemListener. showColorPicker assembles a colour wheel dialog with lightness and alpha
 * sliders, and its OK button hands the chosen colour and the caller's request code to
 * SettingsColorPickedListener. onActivityResult takes a picked gallery image for request code 1
 * and stores it as the background image through UserDataHelper. The system back button opens
 * MainActivity, while the action bar's up arrow only finishes this screen.
 */
package com.torverex.lovelydays;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import ads.AdManager;

import colorbuilder.ColorPickerBuilder;
import colorbuilder.ColorPickerClickListener;

import colorslider.AlphaSlider;
import colorslider.LightnessSlider;

import colorwheel.ColorPickerView;

import com.google.android.gms.ads.AdView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import renderer.RendererFactory;

import common.UserDataHelper;

import app.base.ActivityHolder;

import theme.ThemeManager;

import ui.ColorChangedListener;
import app.ui.NoOpDialogListener;
import app.ui.SettingsColorPickedListener;
import app.ui.SettingsItemListener;

/**
 * SettingsActivity lists the application settings such as names, dates, text colors,
 * backgrounds, themes, bar colors and fonts.
 */
public class SettingsActivity extends ActivityHolder {
    /**
     * Opened in onCreate on the same preferences file the other activities read, so the bar
     * colours chosen here carry across screens.
     */
    public SharedPreferences preferences; // Manages user preferences and settings
    public SettingsActivity settingsInstance; // Settings activity reference
    public Context context; // Set before the date picker opens, read by DatePickedListener
    /**
     * Passed to SettingsItemListener so it can tell clicks on this list apart from other lists
     * that reuse the same listener class.
     */
    public static final int DEFAULT_REQUEST_CODE = 0;

    /**
     * Called when the activity is created.
     * Initializes ads, the action bar, the navigation bar color and the settings list.
     *
     * @param savedInstanceState Bundle containing the activity's previously saved state
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any findViewById call; otherwise the ad view and list lookups return
        // null.
        setContentView(R.layout.activity_settings);

        // Configure ads for the settings screen
        AdManager.getInstance().attach(this);
        AdView adView = findViewById(R.id.adView);
        AdManager.loadBanner(adView);

        // Initialize preferences
        preferences = getSharedPreferences("com.example.lovelydays",
                Context.MODE_PRIVATE);

        // Configure the action bar with custom color and back arrow
        int actionBarColor = preferences.getInt("ActionBarColor", Color.parseColor("#f06292"));
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        // The same pink default is used when no colour has been saved yet, matching the navigation
        // bar below.
        ThemeManager.getInstance().applyActionBarColor(actionBar, actionBarColor);
        actionBar.setTitle(getResources().getString(R.string.Settings));

        int navigationBarColor = preferences.getInt("NavigationBarColor", Color.parseColor("#f06292"));
        getWindow().setNavigationBarColor(navigationBarColor);

// ListView – List of setting options
        ListView listView = findViewById(R.id.listView);
        // The order of the labels fixes each item's position, from 0 for Person1Select to 15 for
        // DateTextFont, and that position is what the click listener receives. Inserting or
        // reordering a label shifts every position after it.
        List<String> settingNames = new ArrayList<>();
// People and days
        settingNames.add(getResources().getString(R.string.Person1Select));
        settingNames.add(getResources().getString(R.string.Person2Select));
        settingNames.add(getResources().getString(R.string.TheDayLoveBegan));

// Date and special days
        settingNames.add(getResources().getString(R.string.ChangeDateText));
        settingNames.add(getResources().getString(R.string.AddEditSpecialDays));

// Colors
        settingNames.add(getResources().getString(R.string.DateTextColor));
        settingNames.add(getResources().getString(R.string.NameTextColor));

// Background
        settingNames.add(getResources().getString(R.string.ChangeBackgroundFromYourGallery));
        settingNames.add(getResources().getString(R.string.DeleteBackground));

// Theme
        settingNames.add(getResources().getString(R.string.ChangeTheme));

// Bar colors
        settingNames.add(getResources().getString(R.string.BarColor));
        settingNames.add(getResources().getString(R.string.OriginalBarColor));
        settingNames.add(getResources().getString(R.string.NavigationBarColor));
        settingNames.add(getResources().getString(R.string.NavigationBarColorOriginal));

// Font
        settingNames.add(getResources().getString(R.string.NameTextFont));
        settingNames.add(getResources().getString(R.string.DateTextFont));

// Adapter
        ArrayAdapter<String> arrayAdapter =
                new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, settingNames);
        // simple_list_item_1 shows each label as one line of text.
        listView.setAdapter(arrayAdapter);

// Click handling
        listView.setOnItemClickListener(new SettingsItemListener(this, DEFAULT_REQUEST_CODE));

    }

    //Create custom color picker dialog
    public final void showColorPicker(int requestCode) {

        //Create ColorPickerBuilder object
        ColorPickerBuilder colorPickerBuilder = new ColorPickerBuilder(this);
        AlertDialog.Builder dialogBuilder = colorPickerBuilder.dialogBuilder;

        //Set ColorPickerBuilder properties
        dialogBuilder.setTitle("Choose color");

        // First initial color is white
        Integer[] initialColors = colorPickerBuilder.initialColors;
        initialColors[0] = -1;

        ColorPickerView colorPickerView = colorPickerBuilder.colorPickerView;
        colorPickerView.setRenderer(RendererFactory.getRenderer(1));
        colorPickerView.setDensity(12);

        // Add color change listener
        colorPickerView.colorChangedListeners.add(new ColorChangedListener());

        //Do when click OK button
        SettingsColorPickedListener colorPickedListener = new SettingsColorPickedListener(this, requestCode);
        // The request code passes through to SettingsColorPickedListener, so a single dialog
        // builder can serve every colour setting.
        dialogBuilder.setPositiveButton("ok", new ColorPickerClickListener(colorPickerBuilder, colorPickedListener));

        //Do when click cancel button
        dialogBuilder.setNegativeButton("cancel", new NoOpDialogListener(0));
        // The builder's context carries the dialog theme, so the sliders created below are styled
        // like the dialog rather than the activity.
        Context context = dialogBuilder.getContext();

        // Select the middle of the initial colors
        int colorCount = 0;
        // Counts the leading non-null entries and stops at the first null or at the end of the
        // array. With only index 0 set, colorCount is 1.
        while (colorCount < initialColors.length && initialColors[colorCount] != null) {
            colorCount++;
        }
        // Picks the middle filled entry. A count of 1 gives index 0, and a count of 3 gives index
        // 1. Because colorCount/2 is always below colorCount once index 0 is set, the chosen entry
        // is non-null.
        int colorSelection = colorCount / 2;
        colorPickerView.initialColors = initialColors;
        colorPickerView.colorSelection = colorSelection;
        Integer selectedColor = initialColors[colorSelection];
        colorPickerView.setInitialColor(selectedColor != null ? selectedColor : -1, true);
        colorPickerView.setShowBorder(true);

        // Lightness slider
        LinearLayout.LayoutParams lightnessParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                ColorPickerBuilder.getDimensionAsPx(context, R.dimen.default_slider_height));
        // The slider is created and sized, added to the container, and then linked to the wheel so
        // that lightness changes reach the picked colour.
        colorPickerBuilder.lightnessSlider = new LightnessSlider(context);
        colorPickerBuilder.lightnessSlider.setLayoutParams(lightnessParams);
        ViewGroup pickerContainer = colorPickerBuilder.pickerContainer;
        pickerContainer.addView(colorPickerBuilder.lightnessSlider);
        colorPickerView.setLightnessSlider(colorPickerBuilder.lightnessSlider);
        LightnessSlider lightnessSlider = colorPickerBuilder.lightnessSlider;
        // Recounts the filled entries so that the slider starts on the same middle colour as the
        // wheel.
        colorCount = 0;
        while (colorCount < initialColors.length && initialColors[colorCount] != null) {
            colorCount++;
        }
        lightnessSlider.setColor(initialColors[colorCount / 2]);
        colorPickerBuilder.lightnessSlider.setShowBorder(true);

        // Alpha slider
        LinearLayout.LayoutParams alphaParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                ColorPickerBuilder.getDimensionAsPx(context, R.dimen.default_slider_height));
        // Built the same way as the lightness slider and added after it, so it appears below the
        // lightness slider.
        colorPickerBuilder.alphaSlider = new AlphaSlider(context);
        colorPickerBuilder.alphaSlider.setLayoutParams(alphaParams);
        pickerContainer.addView(colorPickerBuilder.alphaSlider);
        colorPickerView.setAlphaSlider(colorPickerBuilder.alphaSlider);
        AlphaSlider alphaSlider = colorPickerBuilder.alphaSlider;
        colorCount = 0;
        while (colorCount < initialColors.length && initialColors[colorCount] != null) {
            colorCount++;
        }
        alphaSlider.setColor(initialColors[colorCount / 2]);
        colorPickerBuilder.alphaSlider.setShowBorder(true);

        // Show color picker
        dialogBuilder.create().show();

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code leaves the stored background unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK) {

            // If read access is missing, this call only requests the permission, and the image
            // just picked is not saved. The user has to pick it again once the permission is
            // granted.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Ask the user for the permission if it is not granted
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            } else {

                Uri targetUri = data.getData();
                if(targetUri != null){
                    InputStream imageStream = null;
                    try {
                        // Any failure while opening, decoding or saving lands in the catch block
                        // below, which prints the error, and the background is left as it was.
                        imageStream = getContentResolver().openInputStream(targetUri);
                        Bitmap bmp = BitmapFactory.decodeStream(imageStream);
                        imageStream.close();
                        // fileName and folderName are set before saveImage is called, and each
                        // pick uses the same fixed name.
                        UserDataHelper userDataHelper = new UserDataHelper(this.getApplicationContext());
                        userDataHelper.fileName = "lovedaysbackgroundimage.png";
                        userDataHelper.folderName = "lovedaysimages";
                        userDataHelper.saveImage(bmp);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }
        }
    }

    @Override
    public final void onBackPressed(){
        // Starts MainActivity instead of calling super, so this screen does not finish and stays
        // on the back stack underneath.
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if( item.getItemId() == android.R.id.home ){
            // Unlike the system back button, the up arrow finishes this screen and returns to
            // whichever activity opened it.
            finish();
        }
        // Returning true consumes every menu item, including any item other than home.
        return true;
    }

}
