/*
 * Builds the main screen: it wires the drawer, ad banner and navigation buttons, then fills the
 * daily question and quote panels and the relationship-duration text. Each daily panel first looks
 * in its table on the DatabaseHelper connection for a row stamped with today's dd/MM/yyyy string.
 * Only when none exists does it draw a random entry from AppDatabase and store it, so the same
 * text is shown for the rest of that day. onCreate also creates the tables it uses, gives timeline
 * entries without a notification id one and schedules them, and sends user data to the backend
 * when a user id is stored. onResume refreshes the notification and home-screen widgets and
 * registers the time receiver that onPause removes.
 */
package com.torverex.lovelydays;

import android.app.DatePickerDialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.RemoteViews;
import android.widget.TextView;

import app.state.AppStateHolder;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.MobileAds;

import ads.AdManager;

import androidx.core.view.GravityCompat;
import androidx.core.widget.AutoSizeableTextView;
import androidx.core.widget.TextViewCompat;

import app.base.ActivityHolder;
import androidx.appcompat.app.ActionBarDrawerToggle;

import ads.AdCallback;

import common.QuestionEntry;
import common.QuoteEntry;
import common.UserDataHelper;

import app.data.AppDatabase;
import app.data.MappingFunction;
import app.data.PredicateAdapter;

import app.db.DatabaseHelper;
import app.db.DateTextFormatter;
import app.db.NotificationScheduler;

import dialogs.FeedbackDialog;

import functions.FunctionWrapper;

import network.NetworkClient;

import items.QuestionItem;

import app.questions.QuestionSource;

import cards.QuoteItem;

import app.quotes.QuoteSource;

import strings.StringChecks;

import model.TimeLineEntry;

import app.ui.MobileAdsInitListener;
import app.ui.HomeDateSetListener;
import app.ui.HomeNavigationListener;

import com.google.android.material.navigation.NavigationView;
import com.torverex.lovelydays.Helper.AlarmReceiver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.stream.Collectors;

import org.json.JSONObject;

public class HomeActivity extends ActivityHolder {

    public DrawerLayout drawerLayout;
    // Accessing shared preferences
    public SharedPreferences preferences;

    /**
     * Process-wide gate for the interstitial: it starts true, is cleared the first time one is
     * shown, and stays false until the process restarts, so recreating this activity does not show
     * another ad.
     */
    public static boolean interstitialShown = true;

    /** The time-tick receiver registered in onResume; it is unregistered in onPause. */
    public AlarmReceiver alarm;

    @Override
    public final void onBackPressed() {
        // Back first closes an open drawer; only with the drawer already closed does it leave the
        // app.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {

            // finishAffinity ends every activity in this task and System.exit then stops the
            // process, which also resets static state such as interstitialShown.
            finishAffinity(); // Close all activities
            System.exit(0);
        }
    }



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Toolbar + Drawer
        Toolbar toolbar = findViewById(R.id.toolbar);
        drawerLayout = findViewById(R.id.drawer_layout);
        // The other activities here open the same private preferences file, so keys such as
        // AppCount, StartDate and ShowNotification are shared across screens.
        preferences = this.getSharedPreferences("com.example.lovelydays", Context.MODE_PRIVATE);

        // Drawer navigation listener
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(
                new AdCallback(this, 14)
        );

        MobileAdsInitListener initializationListener = new MobileAdsInitListener(0);
        MobileAds.initialize(this, initializationListener);

        AdManager.loadBanner(findViewById(R.id.adView));

        // AppCount defaults to 1 here, so the interstitial needs a stored count of at least 2 and
        // the static flag still set.
        if(preferences.getInt("AppCount", 1) > 1 && interstitialShown) {
            // Show the interstitial ad
            interstitialShown = false;
            AdManager.getInstance().showInterstitial(this);
        }

        // Both description strings are app_name; syncState aligns the toolbar icon with the
        // drawer's current open or closed state.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.app_name, R.string.app_name);

        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();

        // Getting selected language and save it
        String language = preferences.getString("language", "");
        final String locale = Locale.getDefault().getLanguage();

        // The device language is stored only when no language preference exists yet, so an
        // existing choice is never overwritten here.
        if ( StringChecks.isEmpty(language) ) {
            preferences.edit().putString("language", locale).apply();
        }

        Button homeButton = findViewById(R.id.homeButton);

        // Labels longer than 26 characters get uniform auto-sizing: from API 27 through
        // TextViewCompat, below that only if the button implements AutoSizeableTextView, otherwise
        // the text keeps its fixed size.
        if (homeButton.getText().length() > 26) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                TextViewCompat.setAutoSizeTextTypeWithDefaults(homeButton, TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
            } else if (homeButton instanceof AutoSizeableTextView) {
                ((AutoSizeableTextView) homeButton).setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
            }
        }
        // Each button gets its own HomeNavigationListener, distinguished only by the integer
        // passed with it.
        findViewById(R.id.homeButton).setOnClickListener(new HomeNavigationListener(this,0));
        findViewById(R.id.loveQuoteButton).setOnClickListener(new HomeNavigationListener(this,1));
        findViewById(R.id.loveQuestionsButton).setOnClickListener(new HomeNavigationListener(this,2));
        findViewById(R.id.loveTimelineButton).setOnClickListener(new HomeNavigationListener(this,3));



        // Loading one of the questions randomly
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(this);
        // openDatabase is called before every use of the handle in second, and CREATE TABLE IF NOT
        // EXISTS does nothing once the table exists, so these statements can run on every launch.
        databaseHelper.openDatabase();
        ((SQLiteDatabase) databaseHelper.second).execSQL("CREATE TABLE IF NOT EXISTS loveQuestion (id INTEGER PRIMARY KEY, question VARCHAR, createDate VARCHAR)");

        databaseHelper.openDatabase();
        ((SQLiteDatabase) databaseHelper.second).execSQL("CREATE TABLE IF NOT EXISTS loveQuote (id INTEGER PRIMARY KEY, quote VARCHAR, createDate VARCHAR)");

        databaseHelper.openDatabase();
        ((SQLiteDatabase) databaseHelper.second).execSQL("CREATE TABLE IF NOT EXISTS specialDay (id INTEGER PRIMARY KEY, notificationId VARCHAR, dayTitle VARCHAR, startDate VARCHAR , dayCategory INT, icon INT, reminderFrequency INT, isAutomaticallyGenerated INT)");

        // Daily questions and quotes are keyed by this dd/MM/yyyy string; a stored row counts as
        // today's only if its createDate equals it exactly.
        java.text.DateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        Date date = new Date();
        String currentDate = df.format(date);
        QuestionEntry questionEntry = null;
        databaseHelper.openDatabase();
        Cursor cursor = ((SQLiteDatabase) databaseHelper.second).rawQuery("SELECT * FROM loveQuestion", null);
        int questionIndex = cursor.getColumnIndex("question");
        int dateIndex = cursor.getColumnIndex("createDate");
        // Rows are scanned in table order and the first one stamped with today's date wins; if
        // none matches, questionEntry stays null and a new question is chosen below.
        while(cursor.moveToNext()) {
            String dateData = cursor.getString(dateIndex);
            if(currentDate.equals(dateData)) {
                questionEntry = new QuestionEntry(cursor.getString(questionIndex), dateData);
                break;
            }
        }
        cursor.close();
        if(questionEntry != null) {
            ((TextView) findViewById(R.id.loveQuestionsText)).setText(questionEntry.questionText);
        } else {
            AppDatabase appDatabase = new AppDatabase(this, 0);
            String[] questions = getResources().getStringArray(R.array.DraroRo);
            SQLiteDatabase readableDatabase = appDatabase.getReadableDatabase();
            Cursor questionCursor = readableDatabase.rawQuery("SELECT  * FROM questions", null);
            boolean needsSeeding = false;
            int itemCount = questionCursor.getCount();
            questionCursor.close();
            // Seeding runs when the questions table holds fewer rows than the bundled array, and
            // it inserts every array entry, so a table with 3 rows and a 10-entry array ends up
            // with 13.
            if(itemCount < questions.length) {
                needsSeeding = true;
            }

            if(needsSeeding) {
                for (String q : questions) {
                    appDatabase.insertQuestion(q, QuestionSource.INTERNAL);
                }
            }
            // The first pass maps each stored row through QUESTION_MAPPER and keeps those passing
            // QUESTION_FILTER; only an empty result triggers the second pass with the retry mapper
            // and filter.
            List questionsList = (List) appDatabase.getQuestions().parallelStream()
                    .map(new MappingFunction(0, FunctionWrapper.QUESTION_MAPPER))
                    .filter(new PredicateAdapter(0, FunctionWrapper.QUESTION_FILTER))
                    .collect(Collectors.toList());

            // Nothing matched the first filter, try the second one
            if (questionsList.size() == 0) {
                questionsList = (List) appDatabase.getQuestions().parallelStream()
                        .map(new MappingFunction(1, FunctionWrapper.QUESTION_RETRY_MAPPER))
                        .filter(new PredicateAdapter(1, FunctionWrapper.QUESTION_RETRY_FILTER))
                        .collect(Collectors.toList());
            }
            // Shuffling and then taking element 0 picks one remaining question at random.
            Collections.shuffle(questionsList);

            final QuestionItem question = (QuestionItem) questionsList.get(0);

            // Saving today's pick in loveQuestion is what lets the lookup above return the same
            // question on later launches that day.
            String formattedDate = df.format(date);
            ContentValues contentValues = new ContentValues();
            contentValues.put("question", question.text);
            contentValues.put("createDate", formattedDate);
            ((SQLiteDatabase) databaseHelper.second).insert("loveQuestion", null, contentValues);
            ((TextView) findViewById(R.id.loveQuestionsText)).setText(question.text);
        }

        // The quote panel repeats the question flow against loveQuote, the quotes table and the
        // quote mappers and filters; questionIndex is reused to hold the quote column.
        final String today = df.format(date);
        QuoteEntry quoteEntry = null;
        databaseHelper.openDatabase();
        cursor = ((SQLiteDatabase) databaseHelper.second).rawQuery("SELECT * FROM loveQuote", null);
        questionIndex = cursor.getColumnIndex("quote");
        dateIndex = cursor.getColumnIndex("createDate");
        while(cursor.moveToNext()) {
            String dateData = cursor.getString(dateIndex);
            if(today.equals(dateData)) {
                quoteEntry = new QuoteEntry(cursor.getString(questionIndex), dateData);
                break;
            }
        }
        cursor.close();
        if(quoteEntry != null) {
            ((TextView) findViewById(R.id.loveQuoteText)).setText(quoteEntry.quoteText);
        } else {
            AppDatabase appDatabase = new AppDatabase(this, 1);
            String[] quotes = getResources().getStringArray(R.array.LoveQuotes);
            SQLiteDatabase readableDatabase = appDatabase.getReadableDatabase();
            Cursor quoteCursor = readableDatabase.rawQuery("SELECT  * FROM quotes", null);
            boolean needsSeeding = false;
            int itemCount = quoteCursor.getCount();
            quoteCursor.close();
            // Same seeding rule as for questions: fewer rows than the LoveQuotes array means the
            // whole array is inserted.
            if(itemCount < quotes.length) {
                needsSeeding = true;
            }

            if(needsSeeding) {
                for (String q : quotes) {
                    appDatabase.insertQuote(q, QuoteSource.INTERNAL);
                }
            }
            List quotesList = (List) appDatabase.getQuotes().parallelStream()
                    .map(new MappingFunction(3, FunctionWrapper.QUOTE_MAPPER))
                    .filter(new PredicateAdapter(3, FunctionWrapper.QUOTE_FILTER))
                    .collect(Collectors.toList());

            // Nothing matched the first filter, try the second one
            if (quotesList.size() == 0) {
                quotesList = (List) appDatabase.getQuotes().parallelStream()
                        .map(new MappingFunction(4, FunctionWrapper.QUOTE_RETRY_MAPPER))
                        .filter(new PredicateAdapter(4, FunctionWrapper.QUOTE_RETRY_FILTER))
                        .collect(Collectors.toList());
            }
            Collections.shuffle(quotesList);

            // As with the question, the chosen quote is stored with today's date so it is reused
            // until the date string changes.
            final QuoteItem quoteItem = (QuoteItem) quotesList.get(0);
            String formattedDate = df.format(date);
            ContentValues contentValues = new ContentValues();
            contentValues.put("quote", quoteItem.text);
            contentValues.put("createDate", formattedDate);
            ((SQLiteDatabase) databaseHelper.second).insert("loveQuote", null, contentValues);
            ((TextView) findViewById(R.id.loveQuoteText)).setText(quoteItem.text);
        }


        // Show the relationship duration
        updateRelationText();
        // Taps on the duration text and on the add-date prompt go to two different
        // HomeNavigationListener cases; updateRelationText decides which of the pair is visible.
        final TextView relationText = findViewById(R.id.homeRelationText);
        final TextView addDateText = findViewById(R.id.homeRelationText2);
        relationText.setOnClickListener(new HomeNavigationListener(this, 4));
        addDateText.setOnClickListener(new HomeNavigationListener(this, 5));


        boolean showEmailPopup = preferences.getBoolean("ShowEmailPopup", false);
        int appCount = preferences.getInt("AppCount", 0);

        // The feedback dialog appears once AppCount exceeds 2 unless ShowEmailPopup is already
        // true; AppCount defaults to 0 here, unlike in the interstitial check.
        if(!showEmailPopup && appCount > 2) {
            FeedbackDialog emailDialog = new FeedbackDialog(this, preferences, 1);
            emailDialog.show();
        }

        // The loveTimeline table is created before the timeline calls below read or change it.
        DatabaseHelper db = DatabaseHelper.getInstance(this);
        db.openDatabase();
        ((SQLiteDatabase) db.second).execSQL("CREATE TABLE IF NOT EXISTS loveTimeline (id INTEGER PRIMARY KEY, title VARCHAR, startDate VARCHAR, icon INT)");
        db = DatabaseHelper.getInstance(this);
        db.addNotificationColumn();


        // Entries lacking a notificationId get a random UUID, are saved, then scheduled; later
        // launches find the id set and skip them, so each entry is scheduled here only once.
        for(TimeLineEntry timelineEntry : DatabaseHelper.getInstance(this).queryTimelines()) {
            if(TextUtils.isEmpty(timelineEntry.notificationId)) {
                timelineEntry.notificationId = UUID.randomUUID().toString();
                DatabaseHelper.getInstance(this).updateTimeline(timelineEntry);
                NotificationScheduler scheduler = new NotificationScheduler(preferences, this.getApplicationContext(), 1, 1);
                scheduler.schedule(timelineEntry);
            }
        }

        // Send user info to the backend
        String userId = preferences.getString("userId", "");

        // The time zone and country code are sent only when a user id exists and the
        // timeZoneCountryCodeSent flag is still false.
        if (!StringChecks.isEmpty(userId) && !preferences.getBoolean("timeZoneCountryCodeSent", false)) {
            UserDataHelper userDataHelper = new UserDataHelper(preferences, this.getApplicationContext());
            userDataHelper.sendTimeZoneCountryCode(userId);
        }

        String userId2 = preferences.getString("userId", "");

        // If the package lookup fails, the version stays empty and the URL ends in a bare slash
        // after the user id.
        String appVersion = "";
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            appVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }


        // Create the URL
        String url = "https://api.sample-backend.example/users/" + userId2 + "/" + appVersion ;

        // The POST goes out only with a stored user id and carries an empty JSON object; the user
        // id and version name travel in the path.
        if (!StringChecks.isEmpty(userId2)) {
            // Create the JSON object for the request body
            JSONObject requestBody = new JSONObject();

            // Make the request
            new NetworkClient(this, 2).postJson(url, 1, requestBody, new AppStateHolder(this, 24));
        }

    }



    @Override
    public final void onResume() {

        super.onResume();
        updateNotification();

        // Broadcasting APPWIDGET_UPDATE with every current AnniversaryAppWidget id asks each
        // placed widget to refresh whenever this screen resumes.
        Intent intent = new Intent(this, AnniversaryAppWidget.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        int[] ids = AppWidgetManager.getInstance(getApplication())
                .getAppWidgetIds(new ComponentName(getApplication(), AnniversaryAppWidget.class));
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        sendBroadcast(intent);

        // A fresh receiver is created on each resume and kept in alarm so onPause unregisters that
        // same instance; the two calls must stay paired, since unregisterReceiver throws for a
        // receiver that is not registered.
        alarm = new AlarmReceiver();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        intentFilter.addAction(Intent.ACTION_BOOT_COMPLETED);
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED);

        // ACTION_TIME_TICK reaches only receivers registered at runtime, so the minute tick
        // arrives only while this screen is resumed.
        registerReceiver(alarm, intentFilter);
    }

    @Override
    public final void onPause() {
        super.onPause();
        unregisterReceiver(alarm);
    }


    /**
     * Shows the formatted time since StartDate, or a tap-to-add prompt when none is stored;
     * onCreate calls it, and it is public so it can run again after the date changes.
     */
    public final void updateRelationText() {
        String startDateText = preferences.getString("StartDate", "");
        final TextView relationText = findViewById(R.id.homeRelationText);
        final TextView addDateText = findViewById(R.id.homeRelationText2);

        if (startDateText != null && !startDateText.isEmpty()) {
            relationText.setVisibility(View.VISIBLE);
            addDateText.setVisibility(View.GONE);
            try {
                Date startDate;

                // StartDate is stored as dd-MM-yyyy, not the dd/MM/yyyy used for daily rows, and
                // is parsed with the first configured locale.
                java.text.DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", getResources().getConfiguration().getLocales().get(0));

                Date currentDate = new Date();

                startDate = dateFormat.parse(startDateText);
                // On a parse failure only the stack trace is printed; the relation text stays
                // visible with whatever it already showed.
                if(startDate != null) {
                    DateTextFormatter dateTextFormatter = new DateTextFormatter(preferences, getResources());
                    relationText.setText(dateTextFormatter.formatDetailed(startDate, currentDate, true, true, true));
                }

            } catch (ParseException ex) {
                ex.printStackTrace();
            }
        } else {
            relationText.setVisibility(View.GONE);
            addDateText.setVisibility(View.VISIBLE);
            addDateText.setText(getResources().getString(R.string.ClickToAddDate));
        }
    }

    /**
     * Opens a date picker preset to the stored start date, or to today when none is stored or it
     * fails to parse; the picked value goes to HomeDateSetListener.
     */
    public final void showDatePicker() {

        String startDateText = preferences.getString("StartDate", "");

        Calendar cal = Calendar.getInstance();
        int day = cal.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, so March (2) becomes 3 here and goes back to 2 when the
        // dialog is built; a parsed MM such as 03 gives 3 and follows the same path.
        int month = cal.get(Calendar.MONTH) + 1;
        int year = cal.get(Calendar.YEAR);

        if(startDateText != null && !startDateText.isEmpty()) {
            try {
                Date dt = new SimpleDateFormat("dd-MM-yyyy", getResources().getConfiguration().getLocales().get(0)).parse(startDateText);
                day = Integer.parseInt(DateFormat.format("dd", dt).toString());
                month = Integer.parseInt(DateFormat.format("MM", dt).toString());
                year = Integer.parseInt(DateFormat.format("yyyy", dt).toString());
            } catch (ParseException ex) {
                ex.printStackTrace();
            }
        }
        HomeDateSetListener listener = new HomeDateSetListener(this, this);

        DatePickerDialog dialog = new DatePickerDialog(this, listener, year, month - 1, day);
        // Capping the picker at the current time keeps the start date from lying in the future.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();

    }

    // Update custom notification
    public final void updateNotification() {
        // ShowNotification defaults to true, as on the settings screen; the layout and the flag go
        // to UserDataHelper, which applies the state.
        boolean showNotification = preferences.getBoolean("ShowNotification", true);
        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.custom_notification);
        new UserDataHelper(preferences, this).setNotificationState(contentView, showNotification);
    }


}
