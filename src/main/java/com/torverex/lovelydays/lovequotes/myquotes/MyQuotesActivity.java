/*
 * Lists the stored quotes whose quoteSource column is 1, regardless of their status, or shows a
 * no-data view when none match. onCreate sets up the layout, drawer, hidden action bar, ad and
 * menu button. It hides the list early, then reads the matching rows into Quote objects through a
 * new AppDatabase helper and closes the cursor and database. Only when rows were read is the list
 * shown again and given its adapter and a MyQuestionItemClickListener. This listener, unlike the
 * one used for status-based lists, receives no no-data or title view.
 */
package com.torverex.lovelydays.lovequotes.myquotes;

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

import app.draroro.lists.QuestionListAdapter;

import kotlin.Lazy;

import java.util.ArrayList;

import kotlin.io.CloseableKt;

import app.data.AppDatabase;

import views.ViewProvider;

import myquestionlist.MyQuestionItemClickListener;

import kotlin.LazyKt;

import quotes.QuotesBaseActivity;

import app.quotes.QuoteSource;
import app.quotes.QuoteStatus;

import quote.Quote;

import com.google.android.gms.ads.AdRequest;

public final class MyQuotesActivity extends QuotesBaseActivity {
    /**
     * Read once in onCreate after setContentView, where the value is cast to DrawerLayout.
     */
    public final Lazy drawerLayout = LazyKt.lazy(new ViewProvider(this, 9));
    public final AppDatabase database = new AppDatabase(this, 1);
    public static final int privateMode = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Android requires this call before the activity sets itself up and throws
        // SuperNotCalledException without it.
        super.onCreate(savedInstanceState);
        // Must come first so the findViewById calls below find the views of this layout instead of
        // returning null.
        setContentView(R.layout.activity_my_quotes);
        getSharedPreferences("com.example.lovelydays", Context.MODE_PRIVATE);
        setupDrawer((DrawerLayout) this.drawerLayout.getValue());
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can be null for a theme without an action bar, hence the check.
        if (actionBar != null) {
            actionBar.hide();
        }
        AdView adView = findViewById(R.id.adView);
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        // Requests a banner with a default AdRequest carrying no extra targeting.
        adView.loadAd(adRequestBuilder.build());
        findViewById(R.id.hamburgerMenuButton_myquotes).setOnClickListener(new HamburgerMenuClickListener(this, 9));
        final TextView titleTextView = findViewById(R.id.title_textview);
        titleTextView.setText(getResources().getString(R.string.my_quotes));
        final ListView quotesListView = findViewById(R.id.my_quotes_listview);
        // The list stays INVISIBLE unless the query below returns rows.
        quotesListView.setVisibility(View.INVISIBLE);
        final QuestionListAdapter questionListAdapter = new QuestionListAdapter(getApplicationContext(), 5);
        Context applicationContext = getApplicationContext();
        SQLiteOpenHelper appDatabase = new AppDatabase(applicationContext, 1);
        ArrayList quotes = new ArrayList();
        SQLiteDatabase writableDatabase = appDatabase.getWritableDatabase();
        // Filters on quoteSource rather than quoteStatus, so the result can hold quotes of any
        // status; no placeholders, so selectionArgs is null.
        Cursor cursor = writableDatabase.rawQuery("SELECT  * FROM quotes where quoteSource=1", null);
        try {
            // For an empty result moveToFirst is false, nothing is added, and the empty branch at
            // the end runs.
            if (cursor.moveToFirst()) {
                do {
                    // Columns are read by name and enums are rebuilt by ordinal, e.g. quoteSource
                    // 1 gives QuoteSource.values()[1]; an ordinal out of range throws and ends up
                    // in the catch.
                    Quote quote = new Quote(cursor.getInt(cursor.getColumnIndex("id")), cursor.getString(cursor.getColumnIndex("quoteText")), QuoteStatus.values()[cursor.getInt(cursor.getColumnIndex("quoteStatus"))], QuoteSource.values()[cursor.getInt(cursor.getColumnIndex("quoteSource"))]);
                    quotes.add(quote);
                } while (cursor.moveToNext());
            }
        } catch (Throwable e) {
            // Closes the cursor with the thrown error as the cause, which keeps any close failure
            // as suppressed, then rethrows the original error.
            try {
                throw e;
            } catch (Throwable rethrown) {
                CloseableKt.closeFinally(cursor, e);
                throw rethrown;
            }
        }
        // Normal path: the cursor closes with a null cause, then the database closes.
        CloseableKt.closeFinally(cursor, null);
        writableDatabase.close();
        // Looked up as a plain View, since only its visibility is changed.
        final View myQuotesNoData = findViewById(R.id.myQuotesNoData);
        if (!quotes.isEmpty()) {
            // Made VISIBLE here because it was hidden before the query ran.
            quotesListView.setVisibility(View.VISIBLE);
            myQuotesNoData.setVisibility(View.INVISIBLE);
            questionListAdapter.setQuotes(quotes);
            quotesListView.setAdapter(questionListAdapter);
            // This listener gets only the adapter, the list and the trailing 1, not the title or
            // the no-data view.
            quotesListView.setOnItemClickListener(new MyQuestionItemClickListener(this, questionListAdapter, quotesListView, 1));
            return;
        }
        // No rows: the no-data view is shown, and the list, title and header divider are hidden.
        myQuotesNoData.setVisibility(View.VISIBLE);
        quotesListView.setVisibility(View.INVISIBLE);
        titleTextView.setVisibility(View.INVISIBLE);
        findViewById(R.id.header_divider).setVisibility(View.INVISIBLE);
    }
}
