/*
 * Main swipe screen for quotes. onCreate sets up the drawer, control buttons and ads, then calls
 * loadCards, optionally posts to a per-user endpoint, and syncs the language. loadCards seeds the
 * quotes table from the LoveQuotes string array and turns stored quotes into filtered, shuffled,
 * optionally sorted QuoteItems, which it stores in both quotes and the CardAdapter before
 * configuring the card stack. A left or right swipe writes DISLIKED or LIKED for the swiped card
 * through saveQuoteStatus, which indexes quotes by top position minus one, so both must keep the
 * same order. syncLanguage runs on create and resume, and it wipes and reloads the quotes when the
 * device language changes.
 */
package com.torverex.lovelydays.lovequotes.quotes.activity;

import android.app.ActivityManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import adapters.CardAdapter;

import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.MobileAds;


import quotes.QuotesBaseActivity;

import app.callback.StringCallback;

import cards.QuoteItem;

import strings.StringChecks;

import com.google.android.gms.ads.AdView;
import com.torverex.lovelydays.R;
import com.yuyakaido.android.cardstackview.CardStackLayoutManager;
import com.yuyakaido.android.cardstackview.CardStackView;
import com.yuyakaido.android.cardstackview.StackFrom;
import com.yuyakaido.android.cardstackview.SwipeableMethod;

import sorting.QuestionComparator;

import controls.ControlClickListener;
import app.questions.CardStackFactory;

import app.data.AppDatabase;
import app.data.DelayedLoader;
import app.data.MappingFunction;
import app.data.PredicateAdapter;



import quote.Quote;

import app.questions.DislikedFilter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import kotlin.Lazy;
import kotlin.LazyKt;

import functions.FunctionWrapper;

import network.NetworkClient;

import org.json.JSONObject;

import app.quotes.QuoteSource;
import app.quotes.QuoteStatus;

import strings.StringUtils;

import com.yuyakaido.android.cardstackview.CardStackListener;
import com.yuyakaido.android.cardstackview.Direction;


import app.ui.DialogActionListener;
import app.ui.MobileAdsInitListener;
import app.ui.NoOpDialogListener;

public final class QuotesActivity extends QuotesBaseActivity implements CardStackListener {
    /**
     * Empty placeholder; loadCards replaces it with an adapter over the loaded items.
     */
    public CardAdapter adapter = new CardAdapter(1);
    public SharedPreferences preferences;
    public final AppDatabase database = new AppDatabase(this, 1);
    public final Lazy drawerLayoutLazy = LazyKt.lazy(new CardStackFactory(this, 1));
    public final Lazy cardStackViewLazy = LazyKt.lazy(new CardStackFactory(this, 0));
    public final Lazy layoutManagerLazy = LazyKt.lazy(new CardStackFactory(this, 2));
    /**
     * Kept in the same order as the adapter's items, because swipe handling looks cards up here by
     * stack position.
     */
    public QuoteItem[] quotes = new QuoteItem[0];
    /**
     * Static, so it lasts across activity recreation within the process; it is cleared before the
     * delayed load starts, so that load runs at most once per process.
     */
    public static boolean adShown = true;

    public final CardStackView getCardStackView() {
        return (CardStackView) cardStackViewLazy.getValue();
    }

    public final CardStackLayoutManager getCardStackLayoutManager() {
        return (CardStackLayoutManager) layoutManagerLazy.getValue();
    }

    public final void loadCards() {
        final Resources resources = this.getResources();
        String[] predefinedQuotes = resources.getStringArray(R.array.LoveQuotes);
        AppDatabase db = this.database;
        SQLiteDatabase sqLiteDatabase = db.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT  * FROM quotes", null);
        int count = cursor.getCount();
        cursor.close();
        // Seeding inserts every predefined string, not only the missing ones; for example, 0 rows
        // and 50 strings inserts all 50.
        if (count < predefinedQuotes.length) {
            for (String q : predefinedQuotes) {
                db.insertQuote(q, QuoteSource.INTERNAL);
            }
        }
        // Passed to DislikedFilter, which decides per item whether it survives the filter below.
        final boolean doNotBringMyDislikes = this.preferences.getBoolean("DoNotBringMyDislikes", true);
        Stream<Quote> quotesStream = db.getQuotes().parallelStream();
        FunctionWrapper mapper = FunctionWrapper.INSTANCE;
        Stream<QuoteItem> quoteItemsStream = quotesStream.map(new MappingFunction(5, mapper));
        DislikedFilter dislikedFilter = new DislikedFilter(1, doNotBringMyDislikes);
        List<QuoteItem> allowedQuoteItems = (List<QuoteItem>) quoteItemsStream.filter(new PredicateAdapter(5, dislikedFilter))
                .collect(Collectors.toList());
        // Shuffle first, then a stable sort: items the comparator ranks equal keep their shuffled
        // order, and reverse then flips the whole list.
        Collections.shuffle(allowedQuoteItems);
        if (this.preferences.getBoolean("BringMyQuotesFirst", true)) {
            Collections.sort(allowedQuoteItems, new QuestionComparator(6));
            Collections.reverse(allowedQuoteItems);
        }
        final Collection<QuoteItem> quoteItemsSourceCollection = allowedQuoteItems;
        final QuoteItem[] quoteItems = new QuoteItem[0];
        // Passing a zero-length array makes toArray allocate a new array of the exact size.
        this.quotes = quoteItemsSourceCollection.toArray(quoteItems);
        this.adapter = new CardAdapter(allowedQuoteItems, 1);
        // Stack shows 3 cards, each offset by 8 and scaled by 0.95 from the one above; a swipe
        // counts at a 0.3 drag ratio and is allowed in any direction.
        this.getCardStackLayoutManager().setStackFrom(StackFrom.None);
        this.getCardStackLayoutManager().setVisibleCount(3);
        this.getCardStackLayoutManager().setTranslationInterval(8.0f);
        this.getCardStackLayoutManager().setScaleInterval(0.95f);
        this.getCardStackLayoutManager().setSwipeThreshold(0.3f);
        this.getCardStackLayoutManager().setMaxDegree(20.0f);
        this.getCardStackLayoutManager().setDirections(Direction.FREEDOM);
        this.getCardStackLayoutManager().setCanScrollHorizontal(true);
        this.getCardStackLayoutManager().setCanScrollVertical(true);
        this.getCardStackLayoutManager().setSwipeableMethod(SwipeableMethod.AutomaticAndManual);
        this.getCardStackLayoutManager().setOverlayInterpolator(new LinearInterpolator());
        this.getCardStackView().setLayoutManager(this.getCardStackLayoutManager());
        this.getCardStackView().setAdapter(this.adapter);
        final RecyclerView.ItemAnimator itemAnimator = this.getCardStackView().getItemAnimator();
        // Turning off change animations stops RecyclerView from cross-fading a card when its item
        // is updated.
        if (itemAnimator instanceof SimpleItemAnimator) {
            final SimpleItemAnimator simpleItemAnimator = (SimpleItemAnimator) itemAnimator;
            simpleItemAnimator.setSupportsChangeAnimations(false);
        }
    }

    /**
     * Updates the in-memory item and then the row whose id matches, writing quoteText as well as
     * the status ordinal. index must lie within 0..quotes.length-1.
     */
    public final void saveQuoteStatus(final int index, final QuoteStatus status) {
        final QuoteItem quote = this.quotes[index];
        quote.status = status;
        long id = quote.id;
        final String quoteText = quote.text;
        AppDatabase db = this.database;
        final SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
        final ContentValues newValues = new ContentValues();
        newValues.put("quoteText", quoteText);
        newValues.put("quoteStatus", status.ordinal());
        String[] whereArgs = {String.valueOf((int) id)};
        sqLiteDatabase.update("quotes", newValues, "id = ?", whereArgs);
    }

    @Override
    public final void onCardCanceled() {
        Log.d("CardStackView", "onCardCanceled: " + this.getCardStackLayoutManager().getTopPosition());
    }

    @Override
    public final void onCardAppeared(View view) {
    }

    @Override
    public final void onCardSwiped(final Direction direction) {
        // Once the top position reaches the adapter's item count, the end dialog is shown as well as saving the
        // last card's status.
        if (this.getCardStackLayoutManager().getTopPosition() >= this.adapter.getItemCount()) {
            final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setTitle(R.string.DialogHeader);
            dialogBuilder.setMessage(R.string.NoRemainingQuotesContent);
            // The dialog can only be closed through its buttons
            dialogBuilder.setCancelable(false);
            dialogBuilder.setPositiveButton(android.R.string.ok, new DialogActionListener(this, 5));
            dialogBuilder.setNegativeButton(android.R.string.cancel, new NoOpDialogListener(10));
            dialogBuilder.show();
        }
        Log.d("CardStackView",
                "onCardSwiped: p = " + this.getCardStackLayoutManager().getTopPosition() + ", d = " + direction);
        // Top position minus one is the card just swiped; for example, top 3 means quotes[2]. Up
        // and down swipes save nothing.
        if (this.getCardStackLayoutManager().getTopPosition() - 1 < this.quotes.length) {
            if (Direction.Left.compareTo(direction) == 0) {
                this.saveQuoteStatus(this.getCardStackLayoutManager().getTopPosition() - 1, QuoteStatus.DISLIKED);
            } else if (Direction.Right.compareTo(direction) == 0) {
                this.saveQuoteStatus(this.getCardStackLayoutManager().getTopPosition() - 1, QuoteStatus.LIKED);
            }
        }
    }

    @Override
    public final void onCardRewound() {
        Log.d("CardStackView", "onCardRewound: " + this.getCardStackLayoutManager().getTopPosition());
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
        // An open start drawer takes the back press and is closed instead of leaving the screen.
        if (((DrawerLayout) this.drawerLayoutLazy.getValue()).isDrawerOpen(GravityCompat.START)) {
            ((DrawerLayout) this.drawerLayoutLazy.getValue()).closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quotes);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setTaskDescription(new ActivityManager.TaskDescription());
        }
        MobileAds.initialize(this, new MobileAdsInitListener(2));
        // Must be set before loadCards and syncLanguage, which both read preferences.
        this.preferences = getSharedPreferences("com.example.lovelydays", Context.MODE_PRIVATE);
        this.setupDrawer((DrawerLayout) this.drawerLayoutLazy.getValue());
        findViewById(R.id.skip_button).setOnClickListener(new ControlClickListener(this, 1));
        findViewById(R.id.rewind_button).setOnClickListener(new ControlClickListener(this, 2));
        findViewById(R.id.like_button).setOnClickListener(new ControlClickListener(this, 3));
        // Runs after setupDrawer and before the user request, so cards appear whether or not the
        // network call succeeds.
        this.loadCards();
        final Button hamburgerMenuButton = this.findViewById(R.id.hamburgerMenuButton);
        hamburgerMenuButton.setOnClickListener(new ControlClickListener(this, 0));
        findViewById(R.id.shareButton).setOnClickListener(new ControlClickListener(this, 4));

        // An empty default means no user id is stored, so no request is made.
        String userId = this.preferences.getString("userId", "");
        if (!StringChecks.isNullOrEmpty(userId)) {
            String url = StringUtils.concat("https://api.backend.example/users/", userId);
            JSONObject params = new JSONObject();
            NetworkClient networkClient = new NetworkClient(this);
            networkClient.postJsonWithCallback(url, params, new StringCallback(1));
        }

        final AdView adView = this.findViewById(R.id.adView);
        final AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adView.loadAd(adRequestBuilder.build());
        int appCount = preferences.getInt("AppCount", 1);

        // Only when the stored AppCount is above 1 (it defaults to 1) and this process has not
        // already started the delayed load.
        if (appCount > 1 && QuotesActivity.adShown) {
            QuotesActivity.adShown = false;
            new DelayedLoader(1).start(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        }
        // Runs after loadCards, so a language change replaces the cards that were just built.
        syncLanguage();
    }

    @Override
    public final void onResume() {
        super.onResume();
        syncLanguage();
    }

    // Stores the device language and reloads the quotes when it has changed
    public final void syncLanguage() {
        // Empty default, so the first run takes the blank branch: it records the language and does
        // not reload.
        String language = preferences.getString("language", "");
        String currentLanguage = Locale.getDefault().getLanguage();
        if (language == null || StringChecks.isBlank(language)) {
            SharedPreferences.Editor editor = this.preferences.edit();
            if (editor != null) {
                SharedPreferences.Editor updatedEditor = editor.putString("language", currentLanguage);
                if (updatedEditor != null) {
                    updatedEditor.apply();
                }
            }
        } else if (!Objects.equals(language, currentLanguage)) {
            SharedPreferences.Editor editor = this.preferences.edit();
            if (editor != null) {
                SharedPreferences.Editor updatedEditor = editor.putString("language", currentLanguage);
                if (updatedEditor != null) {
                    updatedEditor.apply();
                }
            }
            AppDatabase db = this.database;
            // Iterates over the list returned by getQuotes while deleting each quote through
            // deleteQuote.
            for (Quote quote : (ArrayList<Quote>) db.getQuotes()) {
                db.deleteQuote(quote);
            }
            loadCards();
        }
    }
}
