/*
 * Shows the options screen: a banner ad, a multiple-choice list of two question-ordering switches,
 * and a single-choice list of two reset actions. The switches are checked from the
 * BringMyQuestionsFirst and DoNotBringMyDislikes preference keys, which
 * QuestionsActivity.loadQuestions also reads. Both lists hand their clicks to
 * OptionsItemClickListener, told apart by its second argument. showResetDialog asks for
 * confirmation and gives the chosen mode to a ResetDialogClickListener, and back always starts
 * QuestionsActivity.
 */
package com.torverex.lovelydays.draroro.options;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdView;
import com.torverex.lovelydays.R;
import com.torverex.lovelydays.draroro.BaseActivity;
import com.torverex.lovelydays.draroro.questions.activity.QuestionsActivity;

import app.data.AppDatabase;

import kotlin.Lazy;

import java.util.ArrayList;

import menu.HamburgerMenuClickListener;

import kotlin.LazyKt;

import app.options.OptionsItemClickListener;
import app.options.ResetDialogClickListener;

import com.google.android.gms.ads.AdRequest;

import views.ViewProvider;


public final class OptionsActivity extends BaseActivity {

  /**
   * Mode for getSharedPreferences; 0 equals Context.MODE_PRIVATE.
   */
  public static final int defaultMode;

  public final Lazy drawerLayout = LazyKt.lazy(new ViewProvider(this, 6));
  
  public final AppDatabase databaseHelper = new AppDatabase(this, 0);
  public SharedPreferences preferences;

  /**
   * Opens a confirmation dialog titled with categoryHead; only the Reset button acts, passing mode
   * on to ResetDialogClickListener, while Cancel has no listener and just dismisses the dialog.
   */
  public final void showResetDialog(int mode, String categoryHead) {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(categoryHead);
    builder.setMessage(
      getResources().getString(R.string.AreYouSure)
    );
    builder.setNegativeButton(
      getResources().getString(R.string.Cancel),
      null
    );
    builder.setPositiveButton(
      getResources().getString(R.string.Reset),
      new ResetDialogClickListener(mode, this, 0)
    );
    builder.show();
  }

  @Override
  public final void onBackPressed() {
    this.startActivity(
      new Intent(this.getApplicationContext(), QuestionsActivity.class)
    );
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_options);
    this.preferences = getSharedPreferences(
      "com.example.lovelydays",
      defaultMode
    );

    DrawerLayout drawer = (DrawerLayout) this.drawerLayout.getValue();
    setupDrawer(drawer);

    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.hide();
    }

    // A default ad request is built and loaded into the banner each time the screen is created.
    AdView adView = findViewById(R.id.adView);
    AdRequest.Builder adRequest = new AdRequest.Builder();
    AdRequest adRequestSdk = adRequest.build();
    adView.loadAd(adRequestSdk);

    ListView bringListView = findViewById(R.id.optionsListView1);
    // Item order matters: positions 0 and 1 here are the positions checked from preferences
    // further down.
    ArrayList bringItems = new ArrayList();
    String bringItem0 = getResources().getString(R.string.bringMyQuestionsFirst);
    bringItems.add(bringItem0);
    String bringItem1 = getResources().getString(R.string.doNotBringMyDislikes);
    bringItems.add(bringItem1);
    ArrayAdapter bringAdapter = new ArrayAdapter(
      this,
      android.R.layout.simple_list_item_multiple_choice,
      bringItems
    );
    // Multiple choice, so both options can be checked independently; the reset list below is
    // single choice.
    bringListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
    bringListView.setAdapter(bringAdapter);

    ListView resetListView = findViewById(R.id.optionsListView2);
    ArrayList resetItems = new ArrayList();
    String resetItem0 = getResources().getString(R.string.resetTotally);
    resetItems.add(resetItem0);
    String resetItem1 = getResources().getString(R.string.resetExceptMyQuestions);
    resetItems.add(resetItem1);
    ArrayAdapter resetAdapter = new ArrayAdapter(
      this,
      android.R.layout.simple_list_item_1,
      resetItems
    );
    resetListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    resetListView.setAdapter(resetAdapter);

    // Both keys default to true when never stored, so on a fresh install both items show as
    // checked.
    Boolean bringValue = preferences != null
      ? preferences.getBoolean("BringMyQuestionsFirst", true)
      : null;
    boolean bringFirst = bringValue;
    Boolean dislikeValue = preferences != null
      ? preferences.getBoolean("DoNotBringMyDislikes", true)
      : null;
    boolean doNotBringDislike = dislikeValue;
    // Checking is done after setAdapter, because setItemChecked works on adapter positions.
    bringListView.setItemChecked(0, bringFirst);
    bringListView.setItemChecked(1, doNotBringDislike);

    findViewById(R.id.hamburgerButton).setOnClickListener(
      new HamburgerMenuClickListener(this, 6)
    );
    // The second argument tells the shared listener class which list was clicked: 0 for the
    // ordering switches, 1 for the reset actions.
    bringListView.setOnItemClickListener(
      new OptionsItemClickListener(this, 0)
    );
    resetListView.setOnItemClickListener(
      new OptionsItemClickListener(this, 1)
    );
  }

  static {
    defaultMode = 0;
  }
}
