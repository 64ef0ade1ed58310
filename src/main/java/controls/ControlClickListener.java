/*
 * Carries out one of five actions on the quotes deck of QuotesActivity, reading the top card
 * position from its CardStackLayoutManager. A status is saved through saveQuoteStatus before the
 * card animation starts, so the stored status belongs to the card being moved.
 */
package controls;

import android.content.Intent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.quotes.QuoteStatus;

import com.torverex.lovelydays.lovequotes.quotes.activity.QuotesActivity;
import com.yuyakaido.android.cardstackview.CardStackLayoutManager;
import com.yuyakaido.android.cardstackview.Direction;
import com.yuyakaido.android.cardstackview.RewindAnimationSetting;
import com.yuyakaido.android.cardstackview.SwipeAnimationSetting;

/**
 * The buttons of the quotes deck, the twin of QuestionsClickListener: action 0 toggles the drawer,
 * 1 skips (dislikes), 2 rewinds, 3 likes and 4 shares the top quote.
 */
public final class ControlClickListener implements View.OnClickListener {
    public final QuotesActivity activity;
    public final int action;

    public ControlClickListener(QuotesActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        final QuotesActivity quotesActivity = this.activity;
        final CardStackLayoutManager manager = quotesActivity.getCardStackLayoutManager();
        // Index of the top card in quotes. The checks below compare it with 0 and with
        // quotes.length.
        final int top = manager.getTopPosition();
        if (action == 0) {
            // The drawer is toggled at the start edge.
            final DrawerLayout drawerLayout = (DrawerLayout) quotesActivity.drawerLayoutLazy.getValue();
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawers();
            } else {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        } else if (action == 2) {
            // The card brought back becomes not seen again.
            if (top > 0) {
                quotesActivity.saveQuoteStatus(top - 1, QuoteStatus.NOT_SEEN);
                manager.setRewindAnimationSetting(new RewindAnimationSetting(Direction.Bottom, 500, new DecelerateInterpolator()));
                quotesActivity.getCardStackView().rewind();
            }
        } else if (top < quotesActivity.quotes.length) {
            if (action == 4) {
                // Shares the top quote's text as plain text through the system chooser.
                final Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Love Quotes");
                intent.putExtra(Intent.EXTRA_TEXT, quotesActivity.quotes[top].text);
                quotesActivity.startActivity(Intent.createChooser(intent, "share via"));
            } else {
                // Skip saves DISLIKED and swipes left, like saves LIKED and swipes right.
                final boolean like = action == 3;
                quotesActivity.saveQuoteStatus(top, like ? QuoteStatus.LIKED : QuoteStatus.DISLIKED);
                // The animation setting is set before swipe is called, so the swipe runs with this
                // direction.
                manager.setSwipeAnimationSetting(new SwipeAnimationSetting(like ? Direction.Right : Direction.Left, 500, new AccelerateInterpolator()));
                quotesActivity.getCardStackView().swipe();
            }
        }
    }
}
