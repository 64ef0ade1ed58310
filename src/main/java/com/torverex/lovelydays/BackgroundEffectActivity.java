/*
 * onCreate prepares the screen in a fixed order. It makes sure the backgroundEffect table exists
 * and seeds it when empty, clamps the saved selection, wires the buttons, shows the current effect
 * and then starts loading a rewarded ad. The button listeners, the off dialog's listener and the
 * ad callback all receive this activity. applyEffect only changes the views, saveSelection writes
 * the preferences and opens MainActivity, and onRewardEarned clears the lock before saving.
 */
package com.torverex.lovelydays;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import app.base.ActivityHolder;
import app.db.DatabaseHelper;
import app.ui.AdLoadCallback;
import app.ui.BackgroundEffectClickListener;
import app.ui.BackgroundEffectDialogListener;
import app.ui.BackgroundNames;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.List;

import model.BackgroundEffect;


/**
 * Floating-hearts effects for the main screen, one at a time with previous/next; applying one saves
 * "ShowBackgroundEffects" and "SelectedBackgroundEffect", the off button turns effects off. Locked
 * effects ask for a rewarded video first. The effects are the rows of the "backgroundEffect" table,
 * which this screen creates and fills on its first start.
 */
public class BackgroundEffectActivity extends ActivityHolder {
    /** Heart picture and colour behind it of each name in BackgroundNames.heartBackgroundNames. */
    public static final int[] ICONS = {R.drawable.heart_red, R.drawable.heart_red, R.drawable.heart_pink,
            R.drawable.heart_neon, R.drawable.heart_neon_pink, R.drawable.heart_white, R.drawable.heart_white};
    /**
     * Seeding reads COLORS and ICONS at the same index as each name, so both need at least as many
     * entries as BackgroundNames.heartBackgroundNames, or the loop throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] COLORS = {0xfffce4ec, 0xff212121, 0xffffffff, 0xff1a0010, 0xff12001f, 0xfff06292, 0xff000000};
    /** Effects from this position on are locked until a rewarded video is watched. */
    public static final int FIRST_LOCKED = 3;

    public SharedPreferences preferences;
    /**
     * Raw list of BackgroundEffect rows from db.queryEffects; selectedIndex is a position in it,
     * which saveSelection stores and onRewardEarned unlocks.
     */
    public List effects;
    public int selectedIndex;
    public Animation fadeAnimation;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public RewardedAd rewardedAd;
    public ImageView effectImage;
    public TextView effectName;
    public TextView lockedText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_background_effect);
        preferences = getSharedPreferences("com.example.lovelydays", Context.MODE_PRIVATE);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        applyBarColors(preferences);
        actionBar.setTitle(getResources().getString(R.string.BackgroundEffects));

        DatabaseHelper db = DatabaseHelper.getInstance(getApplicationContext());
        // openDatabase comes before each use of db.second in this class; CREATE TABLE IF NOT
        // EXISTS makes the statement do nothing on every start after the first.
        db.openDatabase();
        ((SQLiteDatabase) db.second).execSQL("CREATE TABLE IF NOT EXISTS backgroundEffect (id INTEGER PRIMARY KEY, effectName VARCHAR, imageColor INT, isLocked INT, isSelected INT, icon INT)");
        effects = db.queryEffects();
        // Seeding happens only on an empty table, so stored rows, unlocked ones included, are
        // never overwritten by these defaults.
        if (effects.isEmpty()) {
            for (int i = 0; i < BackgroundNames.heartBackgroundNames.size(); i++) {
                BackgroundEffect effect = new BackgroundEffect();
                effect.effectName = BackgroundNames.heartBackgroundNames.get(i);
                effect.imageColor = COLORS[i];
                // With FIRST_LOCKED at 3, positions 0 to 2 start unlocked and positions 3 onward
                // start locked.
                effect.isLocked = i >= FIRST_LOCKED;
                effect.icon = ICONS[i];
                db.insertEffect(effect);
            }
            // Reloaded so the list holds the stored rows rather than the objects just built.
            effects = db.queryEffects();
        }
        // Only the upper end is clamped: a saved 9 with seven effects becomes 6, the last effect.
        selectedIndex = Math.min(preferences.getInt("SelectedBackgroundEffect", 0), effects.size() - 1);

        fadeAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        effectImage = findViewById(R.id.effectImage);
        effectName = findViewById(R.id.effectName);
        lockedText = findViewById(R.id.effectLocked);
        findViewById(R.id.previousEffectButton).setOnClickListener(new BackgroundEffectClickListener(this, 0));
        findViewById(R.id.nextEffectButton).setOnClickListener(new BackgroundEffectClickListener(this, 1));
        findViewById(R.id.applyEffectButton).setOnClickListener(new BackgroundEffectClickListener(this, 2));
        // The confirm dialog is built afresh on every press; only the positive button acts,
        // through BackgroundEffectDialogListener code 0, and the no button's null listener just
        // dismisses it.
        findViewById(R.id.effectsOffButton).setOnClickListener(v -> new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.TurnOffBackgroundEffects))
                .setMessage(getResources().getString(R.string.AreYouSure))
                .setPositiveButton(getResources().getString(R.string.Change), new BackgroundEffectDialogListener(this, 0))
                .setNegativeButton(android.R.string.no, null)
                .show());
        // Must run after the findViewById calls above, because applyEffect writes to effectImage,
        // effectName and lockedText.
        applyEffect((BackgroundEffect) effects.get(selectedIndex));

        // The load is asynchronous and runs once per onCreate; its result goes to AdLoadCallback
        // with this activity and code 0.
        RewardedAd.load(this, getResources().getString(R.string.rewarded_ad_unit_id), new AdRequest.Builder().build(),
                new AdLoadCallback(this, 0));
    }

    /** Shows the effect's heart on its colour, its name and whether it is locked. */
    public void applyEffect(BackgroundEffect effect) {
        effectImage.setImageResource(effect.icon);
        effectImage.setBackgroundColor(effect.imageColor);
        effectName.setText(effect.effectName);
        lockedText.setVisibility(effect.isLocked ? View.VISIBLE : View.GONE);
    }

    /** Turns effects on with the effect at selectedIndex and opens the main screen. */
    public void saveSelection() {
        // Two separate edits, each visible in memory at once, so MainActivity started next can
        // already read both values.
        preferences.edit().putBoolean("ShowBackgroundEffects", true).apply();
        preferences.edit().putInt("SelectedBackgroundEffect", selectedIndex).apply();
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }

    /** The rewarded video was watched: the effect stays unlocked and is applied. */
    public void onRewardEarned() {
        BackgroundEffect effect = (BackgroundEffect) effects.get(selectedIndex);
        // The lock is cleared in the list first, so the values from effectToValues carry isLocked
        // false; the update matches the row by effect.id.
        effect.isLocked = false;
        DatabaseHelper db = DatabaseHelper.getInstance(getApplicationContext());
        db.openDatabase();
        ((SQLiteDatabase) db.second).update("backgroundEffect", DatabaseHelper.effectToValues(effect), "id = ?",
                new String[]{String.valueOf(effect.id)});
        // Saving comes after the table update, so the unlock is stored before MainActivity opens.
        saveSelection();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Returns true for every item, so no menu item is passed on to the superclass.
        return true;
    }
}
