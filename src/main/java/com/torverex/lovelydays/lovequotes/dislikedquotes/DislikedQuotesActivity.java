/*
 * Shows the stored quotes whose quoteStatus column is 2 as a clickable list, or a no-data message
 * when there are none. onCreate first sets up the layout, drawer, hidden action bar, banner ad and
 * menu button. It then reads the matching rows through a new AppDatabase helper into Quote objects
 * and closes the cursor and the database. Last, it picks which views to show. With rows, the
 * adapter and the item click listener are given the same list view, no-data text and title view.
 */
package com.torverex.lovelydays.lovequotes.dislikedquotes;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdView;
import com.torverex.lovelydays.R;

import menu.HamburgerMenuClickListener;

import app.draroro.lists.QuestionItemClickListener;
import app.draroro.lists.QuestionListAdapter;

import kotlin.Lazy;

import java.util.ArrayList;

import kotlin.io.CloseableKt;

import app.data.AppDatabase;

import views.ViewProvider;

import kotlin.LazyKt;

import quotes.QuotesBaseActivity;

import app.quotes.QuoteSource;
import app.quotes.QuoteStatus;

import quote.Quote;

import com.google.android.gms.ads.AdRequest;

public final class DislikedQuotesActivity extends QuotesBaseActivity {
    /**
     * The lazy value is first read in onCreate, after setContentView has run; the cast there needs
     * a DrawerLayout.
     */
    public final Lazy drawerLayout = LazyKt.lazy(new ViewProvider(this, 7));
    public final AppDatabase database = new AppDatabase(this, 1);
    public static final int privateMode = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Android requires this call and throws SuperNotCalledException without it.
        super.onCreate(savedInstanceState);
        // Must come before every findViewById and the drawer read below, since lookups return null
        // until a layout is set.
        setContentView(R.layout.activity_disliked_quotes);
        getSharedPreferences("com.example.lovelydays", Context.MODE_PRIVATE);
        setupDrawer((DrawerLayout) this.drawerLayout.getValue());
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar, so the null check is
        // needed.
        if (actionBar != null) {
            actionBar.hide();
        }
        AdView adView = findViewById(R.id.adView);
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        // Loads a banner with a default request that has no extra targeting.
        adView.loadAd(adRequestBuilder.build());
        findViewById(R.id.hamburgerMenuButton_dislikedquotes).setOnClickListener(new HamburgerMenuClickListener(this, 7));
        final TextView titleTextView = findViewById(R.id.title_textview);
        titleTextView.setText(getResources().getString(R.string.disliked_quotes));
        final TextView dislikedNoData = findViewById(R.id.dislikedNoData);
        final ListView quotesListView = findViewById(R.id.disliked_quotes_listview);
        final QuestionListAdapter questionListAdapter = new QuestionListAdapter(getApplicationContext(), 3);
        Context applicationContext = getApplicationContext();
        SQLiteOpenHelper appDatabase = new AppDatabase(applicationContext, 1);
        ArrayList quotes = new ArrayList();
        SQLiteDatabase writableDatabase = appDatabase.getWritableDatabase();
        // No bind arguments are used, so selectionArgs is null; only rows with quoteStatus equal
        // to 2 come back.
        Cursor cursor = writableDatabase.rawQuery("SELECT  * FROM quotes where quoteStatus=2", null);
        try {
            // moveToFirst returns false for an empty result, which skips the loop and leaves
            // quotes empty.
            if (cursor.moveToFirst()) {
                do {
                    // Stored ints map back to enums by ordinal, e.g. quoteStatus 2 gives
                    // QuoteStatus.values()[2]; an out-of-range int throws
                    // ArrayIndexOutOfBoundsException, which the catch below handles.
                    Quote quote = new Quote(cursor.getInt(cursor.getColumnIndex("id")), cursor.getString(cursor.getColumnIndex("quoteText")), QuoteStatus.values()[cursor.getInt(cursor.getColumnIndex("quoteStatus"))], QuoteSource.values()[cursor.getInt(cursor.getColumnIndex("quoteSource"))]);
                    quotes.add(quote);
                } while (cursor.moveToNext());
            }
        } catch (Throwable e) {
            // Closes the cursor with the original throwable as the cause, so an exception from
            // close is added as suppressed, then rethrows that same throwable.
            try {
                throw e;
            } catch (Throwable rethrown) {
                CloseableKt.closeFinally(cursor, e);
                throw rethrown;
            }
        }
        // Success path: the cursor is closed with no cause, then the database handle opened by
        // this helper is closed.
        CloseableKt.closeFinally(cursor, null);
        writableDatabase.close();
        // Invisible views keep their layout space.
        if (!quotes.isEmpty()) {
            // With rows, only the no-data text is hidden; the list and title keep the visibility
            // the layout gave them.
            dislikedNoData.setVisibility(View.INVISIBLE);
            questionListAdapter.setQuotes(quotes);
            quotesListView.setAdapter(questionListAdapter);
            quotesListView.setOnItemClickListener(new QuestionItemClickListener(this, questionListAdapter, quotesListView, dislikedNoData, titleTextView, 2));
        } else {
            // Empty result: only the no-data text remains visible, while the list, title and title
            // divider are hidden.
            dislikedNoData.setVisibility(View.VISIBLE);
            quotesListView.setVisibility(View.INVISIBLE);
            titleTextView.setVisibility(View.INVISIBLE);
            findViewById(R.id.title_horizontal_view).setVisibility(View.INVISIBLE);
        }
    }
}
