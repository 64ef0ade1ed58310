/*
 * Walks the quote screens under Robolectric the way a user would, against an AppDatabase on the
 * test application. Helpers find a quote by exact text, store one with a forced status, let the
 * drawer's slide finish, and read the class of the next started activity. Each test builds one
 * screen, taps, confirms dialogs through ScreenSteps, and checks stored rows, list counts,
 * visibility and started intents. The submit test gives the active network Wi-Fi capabilities and
 * starts BackendStandIn, which it polls and stops in a finally block.
 */
package com.torverex.lovelydays.lovequotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.torverex.lovelydays.ScreenSteps.confirmLatestDialog;
import static com.torverex.lovelydays.ScreenSteps.idle;
import static com.torverex.lovelydays.ScreenSteps.tapRow;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.data.AppDatabase;
import app.quotes.QuoteSource;
import app.quotes.QuoteStatus;
import backend.BackendStandIn;
import cards.QuoteItem;
import com.google.android.material.navigation.NavigationView;
import com.torverex.lovelydays.R;
import com.torverex.lovelydays.lovequotes.dislikedquotes.DislikedQuotesActivity;
import com.torverex.lovelydays.lovequotes.likedquotes.LikedQuotesActivity;
import com.torverex.lovelydays.lovequotes.myquotes.MyQuotesActivity;
import com.torverex.lovelydays.lovequotes.newquote.NewQuoteActivity;
import com.torverex.lovelydays.lovequotes.options.OptionsActivity;
import com.torverex.lovelydays.lovequotes.quotes.activity.QuotesActivity;
import quote.Quote;

import java.time.Duration;
import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** The quote screens as a user goes through them. */
@RunWith(RobolectricTestRunner.class)
public class QuoteScreensTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The screens are expected to share this preferences file, so tests seed "language" and
     * "userId" here and read the ticks back.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("com.example.lovelydays", Context.MODE_PRIVATE);
    private final AppDatabase db = new AppDatabase(app, 1);
    /**
     * The bundled quote array is read once and serves as the expected count whenever the deck is
     * refilled.
     */
    private final String[] bundled = app.getResources().getStringArray(R.array.LoveQuotes);

    /**
     * Scans every stored quote for an exact text match and returns null when none matches, which
     * proves removal.
     */
    private Quote row(String text) {
        for (Quote q : (ArrayList<Quote>) db.getQuotes()) {
            if (q.quoteText.equals(text)) return q;
        }
        return null;
    }

    /**
     * Inserts the quote, then overwrites its status with the enum ordinal. The update matches
     * exact text, so every row sharing that text gets the status.
     */
    private void stored(String text, QuoteSource source, QuoteStatus status) {
        db.insertQuote(text, source);
        ContentValues values = new ContentValues();
        values.put("quoteStatus", status.ordinal());
        db.getWritableDatabase().update("quotes", values, "quoteText = ?", new String[]{text});
    }

    /** The drawer slides as it is drawn: lets the slide's time pass and takes its last step. */
    private static void settle(DrawerLayout drawer) {
        // Letting a second of looper time pass covers the slide's scheduled frames. computeScroll
        // then applies the drawer's final position, and idle runs anything that posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        idle();
    }

    private static String started(android.app.Activity activity) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each call sees the
        // next activity started after the one before.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void deckIsSeededAndPutsOwnQuotesFirstWithoutDislikes() {
        stored("Mine.", QuoteSource.EXTERNAL, QuoteStatus.NOT_SEEN);
        // A disliked bundled-style row is stored so the test can show that dislikes are stored but
        // never dealt.
        stored("Not for me.", QuoteSource.INTERNAL, QuoteStatus.DISLIKED);

        QuotesActivity deck = Robolectric.buildActivity(QuotesActivity.class).setup().get();

        // The bundled quotes are added beside the two stored rows. With 10 bundled that gives 12
        // rows but 11 cards, because the disliked one stays out.
        assertEquals(bundled.length + 2, db.getQuotes().size());
        assertEquals(bundled.length + 1, deck.quotes.length);
        assertEquals("Mine.", deck.quotes[0].text);
        for (QuoteItem item : deck.quotes) {
            assertFalse(item.text.equals("Not for me."));
        }
    }

    @Test
    public void likeSkipRewindAndShareActOnTheTopQuote() {
        // Nothing is seeded, so this relies on the activity filling an empty database before the
        // deck is read.
        QuotesActivity deck = Robolectric.buildActivity(QuotesActivity.class).setup().get();
        String first = deck.quotes[0].text;
        String second = deck.quotes[1].text;

        deck.findViewById(R.id.like_button).performClick();
        idle();
        deck.findViewById(R.id.skip_button).performClick();
        idle();
        assertEquals(QuoteStatus.LIKED, row(first).status);
        // A like stores LIKED on the first quote and a skip stores DISLIKED on the second, each
        // after idling lets the swipe finish.
        assertEquals(QuoteStatus.DISLIKED, row(second).status);

        deck.findViewById(R.id.rewind_button).performClick();
        idle();
        assertEquals(QuoteStatus.NOT_SEEN, row(second).status);
        // Rewind returns the skipped quote to NOT_SEEN and moves the top back from 2 to 1.
        assertEquals(1, deck.getCardStackLayoutManager().getTopPosition());

        deck.findViewById(R.id.shareButton).performClick();
        // The started chooser carries the send intent as EXTRA_INTENT; its text must be the
        // rewound quote now on top.
        Intent send = shadowOf(deck).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(second, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void afterTheLastQuoteADialogOffersToStartAgain() {
        QuotesActivity deck = Robolectric.buildActivity(QuotesActivity.class).setup().get();
        // Every quote, the last included, is liked by button here, and the restart dialog must
        // show after the final one.
        for (int i = 0; i < deck.quotes.length; i++) {
            deck.findViewById(R.id.like_button).performClick();
            idle();
        }
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        confirmLatestDialog();
        assertEquals(QuotesActivity.class.getName(), started(deck));
    }

    @Test
    @Config(qualifiers = "tr")
    public void aChangedLanguageRefillsTheDeckFromTheLocalQuotes() {
        // The stored "en" differs from the "tr" qualifier, so the activity sees a changed
        // language.
        prefs.edit().putString("language", "en").commit();
        stored("Mine.", QuoteSource.EXTERNAL, QuoteStatus.NOT_SEEN);

        QuotesActivity deck = Robolectric.buildActivity(QuotesActivity.class).setup().get();

        // After the change, the own quote is gone and exactly the bundled quotes are stored and
        // dealt.
        assertEquals("tr", prefs.getString("language", ""));
        assertNull(row("Mine."));
        assertEquals(bundled.length, db.getQuotes().size());
        assertEquals(bundled[0], row(bundled[0]).quoteText);
        assertEquals(bundled.length, deck.quotes.length);
    }

    @Test
    public void drawerOpensFromTheMenuButtonAndLeadsToTheQuoteScreens() {
        QuotesActivity deck = Robolectric.buildActivity(QuotesActivity.class).setup().get();
        DrawerLayout drawer = deck.findViewById(R.id.drawer_layout);
        // the deck's own bar stands alone, without the app's action bar above it
        assertNull(deck.getSupportActionBar());

        // The drawer slides open rather than snapping, so it only reports open after settle.
        deck.findViewById(R.id.hamburgerMenuButton).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        NavigationView navigation = deck.findViewById(R.id.navigation_view);
        // Selecting menu items by id starts their screens. After Options, the drawer must have
        // closed once its slide has settled.
        navigation.getMenu().performIdentifierAction(R.id.liked_quotes, 0);
        assertEquals(LikedQuotesActivity.class.getName(), started(deck));
        navigation.getMenu().performIdentifierAction(R.id.options, 0);
        assertEquals(OptionsActivity.class.getName(), started(deck));
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void likedListSetsATappedQuoteBackToNotSeen() {
        // One LIKED row gives the liked list exactly one entry to tap.
        stored("Liked.", QuoteSource.INTERNAL, QuoteStatus.LIKED);
        LikedQuotesActivity liked = Robolectric.buildActivity(LikedQuotesActivity.class).setup().get();
        ListView list = liked.findViewById(R.id.liked_quotes_listview);
        assertEquals(1, list.getAdapter().getCount());

        // Tapping and confirming sets the only row back to NOT_SEEN, which empties the list, shows
        // the no-data label and hides the list.
        tapRow(list, 0);
        confirmLatestDialog();

        assertEquals(QuoteStatus.NOT_SEEN, row("Liked.").status);
        assertEquals(View.VISIBLE, liked.findViewById(R.id.likedNoData).getVisibility());
        assertEquals(View.INVISIBLE, list.getVisibility());
    }

    @Test
    public void dislikedListSetsATappedQuoteBackToNotSeenAndKeepsTheOthers() {
        stored("Dull.", QuoteSource.INTERNAL, QuoteStatus.DISLIKED);
        // A second disliked quote keeps one row listed after the tap, so the no-data label stays
        // hidden.
        stored("Dreary.", QuoteSource.INTERNAL, QuoteStatus.DISLIKED);
        DislikedQuotesActivity disliked = Robolectric.buildActivity(DislikedQuotesActivity.class).setup().get();
        ListView list = disliked.findViewById(R.id.disliked_quotes_listview);

        tapRow(list, 0);
        confirmLatestDialog();

        assertEquals(QuoteStatus.NOT_SEEN, row("Dull.").status);
        assertEquals(QuoteStatus.DISLIKED, row("Dreary.").status);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(View.INVISIBLE, disliked.findViewById(R.id.dislikedNoData).getVisibility());
    }

    @Test
    public void aNewQuoteIsSavedAsOwnSentAndListedUnderMyQuotes() throws Exception {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        // The active network gets Wi-Fi capabilities, so any connectivity check the submit screen
        // makes sees a Wi-Fi connection.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
        BackendStandIn backend = BackendStandIn.start();
        try {
            // The backend knows user "u1" and the preferences hold the same id, giving the screen
            // a known user to send under.
            backend.users.put("u1", new JSONObject().put("userId", "u1"));
            prefs.edit().putString("userId", "u1").commit();
            NewQuoteActivity screen = Robolectric.buildActivity(NewQuoteActivity.class).setup().get();
            TextView text = screen.findViewById(R.id.new_quote_text);
            text.setText("You are my sunshine.");
            screen.findViewById(R.id.submit_button).performClick();
            confirmLatestDialog();

            // Once confirmed, the quote must be stored locally as EXTERNAL, the field cleared and
            // My Quotes opened.
            assertEquals(QuoteSource.EXTERNAL, row("You are my sunshine.").source);
            assertEquals("", text.getText().toString());
            assertEquals(MyQuotesActivity.class.getName(), started(screen));
            // The upload arrives off the test thread. The loop waits at most 500 rounds of 10 ms,
            // idling the looper each round, and ends early once the backend holds a quote.
            for (int i = 0; i < 500 && backend.quotes.isEmpty(); i++) {
                Thread.sleep(10);
                idle();
            }
            assertEquals("You are my sunshine.", backend.quotes.get(0).getString("text"));
        } finally {
            // Stopping in finally frees the backend even when an assertion fails.
            backend.stop();
        }
    }

    @Test
    public void myQuotesRemovesATappedQuote() {
        stored("Mine.", QuoteSource.EXTERNAL, QuoteStatus.NOT_SEEN);
        MyQuotesActivity mine = Robolectric.buildActivity(MyQuotesActivity.class).setup().get();
        ListView list = mine.findViewById(R.id.my_quotes_listview);
        // The single own quote must be listed before the tap; afterwards the row and the list
        // entry must both be gone.
        assertEquals(1, list.getAdapter().getCount());

        tapRow(list, 0);
        confirmLatestDialog();

        assertNull(row("Mine."));
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void optionsSaveTheTicksAndBothResetsRefillTheBundledQuotes() {
        // Both rows are LIKED, so the resets must act on source, not status.
        stored("Mine.", QuoteSource.EXTERNAL, QuoteStatus.LIKED);
        stored("Old bundled.", QuoteSource.INTERNAL, QuoteStatus.LIKED);
        OptionsActivity options = Robolectric.buildActivity(OptionsActivity.class).setup().get();
        ListView ticks = options.findViewById(R.id.optionsListView1);
        ListView resets = options.findViewById(R.id.optionsListView2);
        tapRow(ticks, 0);
        tapRow(ticks, 1);
        // Both ticks default to on, so reading with a default of true shows each tap stored false.
        assertFalse(prefs.getBoolean("BringMyQuotesFirst", true));
        assertFalse(prefs.getBoolean("DoNotBringMyDislikes", true));

        // The second reset keeps own quotes, drops old bundled ones, refills the bundled set (1 +
        // bundled rows) and removes the saved tick.
        tapRow(resets, 1);
        confirmLatestDialog();
        assertNotNull(row("Mine."));
        assertNull(row("Old bundled."));
        assertEquals(1 + bundled.length, db.getQuotes().size());
        assertFalse(prefs.contains("BringMyQuotesFirst"));

        // The first reset goes further and removes own quotes too, leaving only the bundled set.
        tapRow(resets, 0);
        confirmLatestDialog();
        assertNull(row("Mine."));
        assertEquals(bundled.length, db.getQuotes().size());
    }
}
