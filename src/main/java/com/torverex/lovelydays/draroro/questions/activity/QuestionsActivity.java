/*
 * Runs the main swipe screen, where questions from a SQLite table are shown as a card stack and a
 * left or right swipe marks the swiped question DISLIKED or LIKED in memory and in the table.
 * loadQuestions seeds the table from a bundled string array, filters and orders the stored
 * questions by two preference flags, and rebuilds the questions array and the card adapter from
 * one list, so a card position is also an index into questions. refreshLanguage, run from onCreate
 * and onResume, clears and reloads the questions when the device language changes.
 */
package com.torverex.lovelydays.draroro.questions.activity;

import android.app.ActivityManager;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import adapters.CardAdapter;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import app.questions.CardStackFactory;
import app.questions.DislikedFilter;
import app.questions.QuestionsClickListener;

import com.google.android.gms.ads.AdView;
import com.torverex.lovelydays.R;
import com.torverex.lovelydays.draroro.BaseActivity;
import com.yuyakaido.android.cardstackview.CardStackLayoutManager;
import com.yuyakaido.android.cardstackview.CardStackListener;
import com.yuyakaido.android.cardstackview.CardStackView;
import com.yuyakaido.android.cardstackview.Direction;
import com.yuyakaido.android.cardstackview.StackFrom;
import com.yuyakaido.android.cardstackview.SwipeableMethod;

import app.data.AppDatabase;
import app.data.DelayedLoader;
import app.data.MappingFunction;
import app.data.PredicateAdapter;

import question.Question;

import kotlin.Lazy;
import kotlin.LazyKt;

import items.QuestionItem;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import app.ui.DialogActionListener;
import app.ui.MobileAdsInitListener;
import app.ui.NoOpDialogListener;

import functions.FunctionWrapper;

import network.NetworkClient;

import org.json.JSONObject;

import app.callback.StringCallback;

import com.google.android.gms.ads.MobileAds;

import sorting.QuestionComparator;

import strings.StringUtils;

import app.questions.QuestionSource;
import app.questions.QuestionStatus;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class QuestionsActivity extends BaseActivity implements CardStackListener {

  /**
   * Starts true from the static block and is cleared the first time the interstitial is started,
   * so later onCreate calls in the same process skip it.
   */
  public static boolean interstitialShown;
  public final Lazy drawerLayout;
  public final Lazy cardStackView;
  public final Lazy layoutManager;
  public CardAdapter cardAdapter;
  public final AppDatabase questionDatabase;
  /**
   * Holds the cards in the same order as the adapter; the swipe handler indexes it with the layout
   * manager's top position minus one.
   */
  public QuestionItem[] questions;
  /**
   * Set in onCreate before loadQuestions and refreshLanguage run; both read it.
   */
  public SharedPreferences preferences;

  /**
   * The three Lazy fields are built from the same factory class with different selectors (1, 0,
   * 2); each value is created on its first getValue call.
   */
  public QuestionsActivity() {
    CardStackFactory factory = new CardStackFactory(this, 1);
    this.drawerLayout = LazyKt.lazy(factory);
    CardStackFactory cardStackFactory = new CardStackFactory(this, 0);
    this.cardStackView = LazyKt.lazy(cardStackFactory);
    CardStackFactory layoutManagerFactory = new CardStackFactory(this, 2);
    this.layoutManager = LazyKt.lazy(layoutManagerFactory);
    this.cardAdapter = new CardAdapter(0);
    this.questionDatabase = new AppDatabase(this, 0);
    // Starts empty, so the length check in onCardSwiped() holds before the first loadQuestions.
    this.questions = new QuestionItem[0];
  }

  // Stores the device language; when it changed, the stored questions are replaced.
  public final void refreshLanguage() {
    // A missing key or a blank value takes the first branch, which only stores the current
    // language.
    String language = preferences.getString("language", "");
    String currentLanguage = java.util.Locale.getDefault().getLanguage();
    boolean languageEmpty =
      (language != null && !StringsKt.isBlank(language)) ?
      false :
      true;
    if (languageEmpty) {
      SharedPreferences prefs = this.preferences;
      if (prefs != null) {
        SharedPreferences.Editor edit = prefs.edit();
        if (edit != null) {
          SharedPreferences.Editor putResult = edit.putString("language", currentLanguage);
          if (putResult != null) {
            putResult.apply();
          }
        }
      }
    } else {
      // Example: stored "en" and device now "de": "de" is stored, each question from getQuestions
      // is deleted, and loadQuestions then sees fewer rows than the bundled array and reseeds from
      // the array resolved for the new locale.
      if (!Intrinsics.areEqual(language, currentLanguage)) {
        SharedPreferences prefs = this.preferences;
        if (prefs != null) {
          SharedPreferences.Editor edit = prefs.edit();
          if (edit != null) {
            SharedPreferences.Editor putResult = edit.putString(
              "language",
              currentLanguage
            );
            if (putResult != null) {
              putResult.apply();
            }
          }
        }
        AppDatabase db = this.questionDatabase;
        // Rows are deleted one by one from the list read here; the list itself is not changed
        // while iterating.
        Iterator<Question> iterator = db.getQuestions().iterator();
        while (iterator.hasNext()) {
          Question question = iterator.next();
          db.deleteQuestion(question);
        }
        this.loadQuestions();
      }
    }
  }

  public final CardStackView getCardStackView() {
    return (CardStackView) this.cardStackView.getValue();
  }

  public final CardStackLayoutManager getCardStackLayoutManager() {
    return (CardStackLayoutManager) this.layoutManager.getValue();
  }

  /**
   * Must run after preferences is set; each call replaces the adapter and the questions array and
   * reconfigures the card stack.
   */
  public final void loadQuestions() {
    Resources resources = this.getResources();
    AppDatabase db = this.questionDatabase;
    String[] bundledQuestions = resources.getStringArray(R.array.DraroRo);
    SQLiteDatabase readableDatabase = db.getReadableDatabase();
    // Only the row count is needed, so the cursor is closed straight after getCount.
    Cursor allQuestions = readableDatabase.rawQuery("SELECT  * FROM questions", null);
    int storedCount = allQuestions.getCount();
    allQuestions.close();
    // Seed the table with the bundled questions when it holds fewer rows.
    if (storedCount < bundledQuestions.length) {
      String[] bundledArray = bundledQuestions;
      int offset = 0;
      int total = bundledArray.length;
      while (offset < total) {
        String bundledQuestion = bundledArray[offset];
        db.insertQuestion(bundledQuestion, QuestionSource.INTERNAL);
        ++offset;
      }
    }
    SharedPreferences prefs = this.preferences;
    // Defaults to true when the key was never stored, matching the options screen.
    Boolean doNotBringDislikesValue = prefs != null
      ? prefs.getBoolean("DoNotBringMyDislikes", true)
      : null;
    boolean doNotBringDislikes = doNotBringDislikesValue;
    // Stored questions are mapped to card items and passed through DislikedFilter, which receives
    // the DoNotBringMyDislikes flag.
    List remainingQuestions = (List) db
      .getQuestions()
      .parallelStream()
      .map(new MappingFunction(2, FunctionWrapper.INSTANCE))
      .filter(
        new PredicateAdapter(2, new DislikedFilter(0, doNotBringDislikes))
      )
      .collect(Collectors.toList());
    // Shuffling before the sort matters: Collections.sort is stable, so questions that compare
    // equal keep their random order instead of the stored order.
    Collections.shuffle(remainingQuestions);
    SharedPreferences prefs2 = this.preferences;
    Boolean bringFirstValue = prefs2 != null
      ? prefs2.getBoolean("BringMyQuestionsFirst", true)
      : null;
    if (bringFirstValue) {
      java.util.Collections.sort(
        remainingQuestions,
        new QuestionComparator(5)
      );
      // Reversing after the ascending sort gives descending comparator order; the ties stay
      // shuffled, only in reverse.
      Collections.reverse(remainingQuestions);
    }
    QuestionItem[] currentVisibleQuestions = (QuestionItem[]) remainingQuestions.toArray(
      new QuestionItem[0]
    );
    // Replaced together with the adapter below; if only one were rebuilt, swipe indices would
    // point at the wrong question.
    this.questions = currentVisibleQuestions;
    CardAdapter newAdapter = new CardAdapter(remainingQuestions, 0);
    this.cardAdapter = newAdapter;
    this.getCardStackLayoutManager().setStackFrom(StackFrom.None);
    this.getCardStackLayoutManager().setVisibleCount(3);
    this.getCardStackLayoutManager().setTranslationInterval(8.0F);
    this.getCardStackLayoutManager().setScaleInterval(0.95F);
    this.getCardStackLayoutManager().setSwipeThreshold(0.3F);
    this.getCardStackLayoutManager().setMaxDegree(20.0F);
    // Direction.FREEDOM allows swipes in any direction, but only Left and Right change a status in
    // onCardSwiped.
    this.getCardStackLayoutManager().setDirections(Direction.FREEDOM);
    this.getCardStackLayoutManager().setCanScrollHorizontal(true);
    this.getCardStackLayoutManager().setCanScrollVertical(true);
    this.getCardStackLayoutManager().setSwipeableMethod(SwipeableMethod.AutomaticAndManual);
    this.getCardStackLayoutManager().setOverlayInterpolator(new LinearInterpolator());
    this.getCardStackView().setLayoutManager(
      this.getCardStackLayoutManager()
    );
    this.getCardStackView().setAdapter(
      this.cardAdapter
    );
    RecyclerView.ItemAnimator animator = this.getCardStackView().getItemAnimator();
    // Turning off change animations stops the item animator from cross-fading a card when its item
    // changes.
    if (animator instanceof SimpleItemAnimator) {
      ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
    }
  }

  /**
   * Updates the item in memory and its row by id, writing the text and the status ordinal; since
   * the ordinal is stored, reordering QuestionStatus constants changes what existing rows mean.
   */
  public final void updateQuestionStatus(int index, QuestionStatus status) {
    String whereArgs[] = new String[1];
    // index must lie within questions, or this throws. onCardSwiped() checks the range before calling.
    QuestionItem currentQuestion = this.questions[index];
    currentQuestion.status = status;
    // The long id is narrowed to int before being used as the where argument.
    int questionRowId = (int)currentQuestion.id;
    String questionText = currentQuestion.text;
    SQLiteDatabase questionsDb = this.questionDatabase.getWritableDatabase();
    ContentValues contentValues = new ContentValues();
    contentValues.put("questionText", questionText);
    contentValues.put("questionStatus", status.ordinal());
    whereArgs[0] = String.valueOf(questionRowId);
    questionsDb.update("questions", contentValues, "id = ?", whereArgs);
  }

  @Override
  public final void onCardCanceled() {
    int index = (this.getCardStackLayoutManager().getTopPosition());
    Log.d("CardStackView", "onCardCanceled: " + index);
  }

  @Override
  public final void onCardAppeared(View view) {
  }

  @Override
  public final void onCardSwiped(Direction direction) {
    // Runs after the top position has moved past the swiped card. Example with 3 cards: swiping
    // the third sets the top position to 3, equal to the count, so the out-of-questions dialog
    // opens, and the status update below still runs for index 2.
    if (this.getCardStackLayoutManager().getTopPosition() >= cardAdapter.getItemCount()) {
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setTitle(R.string.DialogHeader);
      builder.setMessage(R.string.NoRemainingQuestionsContent);
      builder.setCancelable(false);
      DialogActionListener positiveClickListener = new DialogActionListener(
        this,
        4
      );
      builder.setPositiveButton(android.R.string.ok, positiveClickListener);
      NoOpDialogListener negativeListener = new NoOpDialogListener(5);
      builder.setNegativeButton(android.R.string.cancel, negativeListener);
      builder.show();
    }
    // The top position is one past the swiped card, so subtracting 1 gives its index; swiping the
    // first card gives top position 1 and updates questions[0].
    if (!(this.getCardStackLayoutManager().getTopPosition() - 1 >= this.questions.length)) {
      // compareTo returning 0 means the same constant; Up and Down swipes leave the status
      // unchanged.
      if (Direction.Left.compareTo(direction) == 0) {
        int index = (this.getCardStackLayoutManager().getTopPosition() - 1);
        this.updateQuestionStatus(index, QuestionStatus.DISLIKED);
      } else if (Direction.Right.compareTo(direction) == 0) {
        int index = (this.getCardStackLayoutManager().getTopPosition() - 1);
        this.updateQuestionStatus(index, QuestionStatus.LIKED);
      }
    }
  }

  @Override
  public final void onCardRewound() {
    int index = (this.getCardStackLayoutManager().getTopPosition());
    Log.d("CardStackView", "onCardRewound: " + index);
  }

  @Override
  public final void onCardDisappeared(View view) {
  }

  @Override
  public final void onCardDragging(Direction direction, float ratio) {
    Log.d("CardStackView", "onCardDragging: d = " + direction.name() + ", r = " + ratio);
  }

  @Override
  public final void onBackPressed() {
    // An open drawer is closed first, so back only leaves the screen when the drawer is shut.
    if ((((DrawerLayout)this.drawerLayout.getValue())).isDrawerOpen(GravityCompat.START)) {
      ((DrawerLayout)this.drawerLayout.getValue()).closeDrawers();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_questions);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      this.setTaskDescription(new ActivityManager.TaskDescription());
    }
    MobileAdsInitListener initializationListener = new MobileAdsInitListener(1);
    // The ads SDK is initialized before any ad is loaded further down.
    MobileAds.initialize(this, initializationListener);
    SharedPreferences preferences = this.getSharedPreferences("com.example.lovelydays", 0);
    this.preferences = preferences;
    DrawerLayout drawerlayout = (DrawerLayout)this.drawerLayout.getValue();
    this.setupDrawer(drawerlayout);
    int skipId = R.id.skip_button;
    View skipButton = this.findViewById(skipId);
    int rewindId = 3;
    QuestionsClickListener skipListener = new QuestionsClickListener(this, 2);
    skipButton.setOnClickListener(skipListener);
    int rewindButtonId = R.id.rewind_button;
    View rewindButton = this.findViewById(rewindButtonId);
    QuestionsClickListener rewindListener = new QuestionsClickListener(this, rewindId);
    rewindButton.setOnClickListener(rewindListener);
    int likeId = R.id.like_button;
    View likeButton = this.findViewById(likeId);
    QuestionsClickListener likeListener = new QuestionsClickListener(this, 4);
    likeButton.setOnClickListener(likeListener);
    // Builds the card stack; refreshLanguage at the end of onCreate rebuilds it again if the
    // language changed.
    this.loadQuestions();
    ActionBar actionBar = this.getSupportActionBar();
    if (actionBar != null) {
      actionBar.hide();
    }

    int hamburgerButtonId = R.id.hamburgerMenuButton;
    Button hamburgerButton = this.findViewById(hamburgerButtonId);
    QuestionsClickListener hamburgerListener = new QuestionsClickListener(this, 0);
    hamburgerButton.setOnClickListener(hamburgerListener);
    int shareButtonId = R.id.shareButton;
    Button shareButton = this.findViewById(shareButtonId);
    QuestionsClickListener shareListener = new QuestionsClickListener(this, 1);
    shareButton.setOnClickListener(shareListener);
    String userId = this.preferences.getString("userId", "");
    // The request is sent only for a stored, non-empty user id, with an empty JSON body and the id
    // appended to the users path.
    if (!TextUtils.isEmpty(userId)) {
      JSONObject jsonData = new JSONObject();
      NetworkClient networkClient = new NetworkClient(this, 2);
      String url = StringUtils.concat("https://api.datingapp.example/users/", userId);
      networkClient.postJsonWithCallback(url, jsonData, new StringCallback(1));
    }
    int adViewId = R.id.adView;
    AdView adView = this.findViewById(adViewId);
    com.google.android.gms.ads.AdRequest.Builder adRequestBuilder = new com.google.android.gms.ads.AdRequest.Builder();
    com.google.android.gms.ads.AdRequest adRequest = adRequestBuilder.build();
    adView.loadAd(adRequest);
    SharedPreferences sharedPreferences = this.preferences;
    // AppCount defaults to 1, so with no stored value the interstitial branch is skipped.
    int appCount = sharedPreferences.getInt("AppCount", 1);
    int lastCount = 1;
    // The interstitial is shown at most once per process, and not on the first launch.
    if (appCount > lastCount) {
      if (interstitialShown) {
        interstitialShown = false;
        DelayedLoader interstitial = new DelayedLoader(0);
        String interstitialId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
        interstitial.start(this, interstitialId);
      }
    }
    this.refreshLanguage();
  }

  @Override
  public final void onResume() {
    super.onResume();
    // Also run here so a language change made while the app was in the background is picked up; on
    // the first start it runs right after onCreate and finds the language just stored.
    this.refreshLanguage();
  }

  static {
    interstitialShown = true;
  }
}
