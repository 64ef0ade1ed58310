/*
 * Lists the stored quotes whose quoteStatus column is 1, or shows a no-data text when none match.
 * onCreate builds the screen in a fixed order: layout, drawer, action bar, ad, menu button, then
 * title. It then loads the rows into Quote objects through a new AppDatabase helper, closing the
 * cursor and database before it touches the views. The adapter is filled only when at least one
 * row was read, and the click listener is given the adapter, list, no-data text and title view.
 */
package com.torverex.lovelydays.lovequotes.likedquotes;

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

public final class LikedQuotesActivity extends QuotesBaseActivity {
    /**
     * Evaluated once, on the first getValue() in onCreate, which runs after the layout has been
     * inflated.
     */
    public final Lazy drawerLayout = LazyKt.lazy(new ViewProvider(this, 8));
    public final AppDatabase database = new AppDatabase(this, 1);
    public static final int privateMode = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Required by Android before any other setup; skipping it throws SuperNotCalledException.
        super.onCreate(savedInstanceState);
        // Every view lookup below depends on this layout being set first; before it, findViewById
        // returns null.
        setContentView(R.layout.activity_liked_quotes);
        getSharedPreferences("com.example.lovelydays", Context.MODE_PRIVATE);
        setupDrawer((DrawerLayout) this.drawerLayout.getValue());
        ActionBar actionBar = getSupportActionBar();
        // The null check covers themes without an action bar, where getSupportActionBar returns
        // null.
        if (actionBar != null) {
            actionBar.hide();
        }
        AdView adView = findViewById(R.id.adView);
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        // Requests a banner using a default AdRequest with no extra parameters.
        adView.loadAd(adRequestBuilder.build());
        findViewById(R.id.hamburgerMenuButton_likedquotes).setOnClickListener(new HamburgerMenuClickListener(this, 8));
        final TextView titleTextView = findViewById(R.id.title_textview);
        titleTextView.setText(getResources().getString(R.string.liked_quotes));
        final TextView likedNoData = findViewById(R.id.likedNoData);
        final ListView quotesListView = findViewById(R.id.liked_quotes_listview);
        final QuestionListAdapter questionListAdapter = new QuestionListAdapter(getApplicationContext(), 4);
        Context applicationContext = getApplicationContext();
        SQLiteOpenHelper appDatabase = new AppDatabase(applicationContext, 1);
        ArrayList quotes = new ArrayList();
        SQLiteDatabase writableDatabase = appDatabase.getWritableDatabase();
        // Selects only rows whose quoteStatus column is 1; null selectionArgs because the SQL has
        // no placeholders.
        Cursor cursor = writableDatabase.rawQuery("SELECT  * FROM quotes where quoteStatus=1", null);
        try {
            // An empty result makes moveToFirst return false, so no Quote is built and the list
            // stays empty.
            if (cursor.moveToFirst()) {
                do {
                    // Enum fields come from stored ordinals, e.g. quoteSource 0 gives
                    // QuoteSource.values()[0]; a stored value beyond the enum's size throws, and
                    // the catch closes the cursor before rethrowing.
                    Quote quote = new Quote(cursor.getInt(cursor.getColumnIndex("id")), cursor.getString(cursor.getColumnIndex("quoteText")), QuoteStatus.values()[cursor.getInt(cursor.getColumnIndex("quoteStatus"))], QuoteSource.values()[cursor.getInt(cursor.getColumnIndex("quoteSource"))]);
                    quotes.add(quote);
                } while (cursor.moveToNext());
            }
        } catch (Throwable e) {
            // Passes the failure to closeFinally so a second error from close is kept as
            // suppressed on the first, and the first is rethrown unchanged.
            try {
                throw e;
            } catch (Throwable rethrown) {
                CloseableKt.closeFinally(cursor, e);
                throw rethrown;
            }
        }
        // Reached only when reading succeeded; closes the cursor without a cause and then the
        // database.
        CloseableKt.closeFinally(cursor, null);
        writableDatabase.close();
        // When rows exist, the no-data text is made INVISIBLE and the method returns. The code
        // below therefore runs only for zero rows.
        if (!quotes.isEmpty()) {
            likedNoData.setVisibility(View.INVISIBLE);
            questionListAdapter.setQuotes(quotes);
            quotesListView.setAdapter(questionListAdapter);
            // Receives the same adapter, list and text views that were set up here, along with the
            // trailing 3.
            quotesListView.setOnItemClickListener(new QuestionItemClickListener(this, questionListAdapter, quotesListView, likedNoData, titleTextView, 3));
            return;
        }
        // No liked quotes: the no-data text becomes VISIBLE, and the list, title and title
        // divider are hidden.
        likedNoData.setVisibility(View.VISIBLE);
        quotesListView.setVisibility(View.INVISIBLE);
        titleTextView.setVisibility(View.INVISIBLE);
        findViewById(R.id.title_horizontal_view).setVisibility(View.INVISIBLE);
    }
}
