/*
 * Shows a screen for writing a new question, with the shared navigation drawer and a hamburger
 * button, and sends a question to the server as JSON. postQuestion builds a body holding the user
 * id and text and hands it, with a fixed endpoint, to NetworkClient.postJsonWithCallback. The
 * submit button gets a MultiClickListener built from the question text view and this activity.
 */
package com.torverex.lovelydays.draroro.newquestion;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.torverex.lovelydays.R;
import com.torverex.lovelydays.draroro.BaseActivity;

import app.data.AppDatabase;

import kotlin.Lazy;

import app.ui.MultiClickListener;

import menu.HamburgerMenuClickListener;

import network.NetworkClient;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.LazyKt;

import app.callback.StringCallback;

import views.ViewProvider;

public final class NewQuestionActivity extends BaseActivity {

  /**
   * Passed as the mode to getSharedPreferences; 0 equals Context.MODE_PRIVATE.
   */
  public static final int defaultMode;

  public final Lazy drawerLayout = LazyKt.lazy(new ViewProvider(this, 5));
  
  public final AppDatabase databaseHelper = new AppDatabase(this, 0);
  /**
   * Opened in onCreate from the same preferences file the options and questions screens use; it is
   * null until then.
   */
  public SharedPreferences preferences;

  public final void postQuestion(String text, String userId) {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("userId", userId);
      jsonObject.put("text", text);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    // put() drops null values, so nothing is sent without a user id.
    if (jsonObject.has("userId")) {
      NetworkClient networkClient = new NetworkClient(this, 2);
      String url = "https://api.datingapp.example/questions/";

      networkClient.postJsonWithCallback(url, jsonObject, new StringCallback(0));
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be set before the findViewById calls below, which would find no views
    // without it.
    setContentView(R.layout.activity_new_question);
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
    Button hamburgerMenuButton = findViewById(
      R.id.hamburgerMenuButton_newquestion
    );
    hamburgerMenuButton.setOnClickListener(
      new HamburgerMenuClickListener(this, 5)
    );
    Button submitButton = findViewById(R.id.submit_button);
    TextView newQuestionTextView = findViewById(
      R.id.new_question_text
    );
    submitButton.setOnClickListener(
      new MultiClickListener(6, newQuestionTextView, this)
    );
  }

  static {
    defaultMode = 0;
  }
}
