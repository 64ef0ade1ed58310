/*
 * Packs several unrelated callbacks into one class: each interface method casts target and extra
 * to the types it needs, and kind picks a branch where a method serves two roles. It launches the
 * review flow when a review request succeeds, sends drawer menu picks to screens and closes the
 * drawer, fans events out to two sinks, and drops a finished request from a tracker. It also
 * records drop counts or deletes stored events. Whoever builds an instance must match kind, target
 * and extra to the method it will receive, or the casts fail.
 */
package callbacks2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import androidx.drawerlayout.widget.DrawerLayout;

import app.dispatch.ResultHandler;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.torverex.lovelydays.HomeActivity;
import com.torverex.lovelydays.MainActivity;
import com.torverex.lovelydays.R;
import com.torverex.lovelydays.draroro.BaseActivity;
import com.torverex.lovelydays.draroro.dislikedquestions.DislikedQuestionsActivity;
import com.torverex.lovelydays.draroro.likedquestions.LikedQuestionsActivity;
import com.torverex.lovelydays.draroro.myquestions.MyQuestionsActivity;
import com.torverex.lovelydays.draroro.newquestion.NewQuestionActivity;
import com.torverex.lovelydays.draroro.options.OptionsActivity;
import com.torverex.lovelydays.draroro.questions.activity.QuestionsActivity;
import com.torverex.lovelydays.lovequotes.dislikedquotes.DislikedQuotesActivity;
import com.torverex.lovelydays.lovequotes.likedquotes.LikedQuotesActivity;
import com.torverex.lovelydays.lovequotes.myquotes.MyQuotesActivity;
import com.torverex.lovelydays.lovequotes.newquote.NewQuoteActivity;
import com.torverex.lovelydays.lovequotes.quotes.activity.QuotesActivity;

import events.Event;
import events.EventSink;

import eventstore.EventDatabase;

import java.util.Map;
import java.util.Set;

import com.google.android.material.navigation.NavigationView;

import quotes.QuotesBaseActivity;

import sync.GuardedCall;

import telemetry.DropReason;

import transport.DroppedEvent;
import transport.UploadWorker;

import work.RequestTracker;

public final class MultiCallback implements GuardedCall, EventSink, ResultHandler, OnCompleteListener, NavigationView.OnNavigationItemSelectedListener {
    /**
     * Only onNavigationItemSelected (7 against any other value) and run (1 against any other
     * value) read kind; the other methods ignore it.
     */
    public final int kind;
    public final Object target;
    public final Object extra;
    public MultiCallback(Object target, int kind, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onComplete(Task task) {
        final Activity activity = (MainActivity) this.target;
        final ReviewManager manager = (ReviewManager) this.extra;
        // An unsuccessful task is ignored: getResult is never called and no review flow is shown.
        if (task.isSuccessful()) {
            ReviewInfo info = (ReviewInfo) task.getResult();
            // Shows Play's review flow over the activity.
            manager.launchReviewFlow(activity, info);
        }
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        final int kind = this.kind;
        final Object extra = this.extra;
        final Object target = this.target;
        // Kind 7 serves the questions drawer of a BaseActivity; any other kind serves the quotes
        // drawer of a QuotesBaseActivity. Both branches send mainPage to HomeActivity.
        switch (kind) {
            case 7: {
                final Context context = (BaseActivity) target;
                final DrawerLayout drawerLayout = (DrawerLayout) extra;
                Intent intent;
                // An id with no case starts nothing, but the drawer is still closed below.
                switch (item.getItemId()) {
                    case R.id.create_question:
                        intent = new Intent(context, NewQuestionActivity.class);
                        context.startActivity(intent);
                        break;
                    case R.id.disliked_questions:
                        intent = new Intent(context, DislikedQuestionsActivity.class);
                        context.startActivity(intent);
                        break;
                    case R.id.liked_questions:
                        intent = new Intent(context, LikedQuestionsActivity.class);
                        context.startActivity(intent);
                        break;
                    case R.id.loveQuestions:
                        intent = new Intent(context, QuestionsActivity.class);
                        context.startActivity(intent);
                        break;
                    case R.id.mainPage:
                        intent = new Intent(context, HomeActivity.class);
                        context.startActivity(intent);
                        break;
                    case R.id.my_questions:
                        intent = new Intent(context, MyQuestionsActivity.class);
                        context.startActivity(intent);
                        break;
                    // The quotes branch also handles R.id.options, but it opens a different
                    // OptionsActivity that it names by its full package.
                    case R.id.options:
                        intent = new Intent(context, OptionsActivity.class);
                        context.startActivity(intent);
                        break;
                    default:
                        break;
                }
                // Drawers close after the intent has been started, whatever the item was.
                drawerLayout.closeDrawers();
                break;
            }
            default: {
                final Context context = (QuotesBaseActivity) target;
                final DrawerLayout drawerLayout = (DrawerLayout) extra;
                Intent intent;
                switch (item.getItemId()) {
                    case R.id.create_quote:
                        intent = new Intent(context, NewQuoteActivity.class);
                        context.startActivity(intent);
                        break;
                    case R.id.disliked_quotes:
                        intent = new Intent(context, DislikedQuotesActivity.class);
                        context.startActivity(intent);
                        break;
                    case R.id.liked_quotes:
                        intent = new Intent(context, LikedQuotesActivity.class);
                        context.startActivity(intent);
                        break;
                    case R.id.loveQuotes:
                        intent = new Intent(context, QuotesActivity.class);
                        context.startActivity(intent);
                        break;
                    case R.id.mainPage:
                        intent = new Intent(context, HomeActivity.class);
                        context.startActivity(intent);
                        break;
                    case R.id.my_quotes:
                        intent = new Intent(context, MyQuotesActivity.class);
                        context.startActivity(intent);
                        break;
                    case R.id.options:
                        intent = new Intent(context,
                                com.torverex.lovelydays.lovequotes.options.OptionsActivity.class);
                        context.startActivity(intent);
                        break;
                    default:
                        break;
                }
                drawerLayout.closeDrawers();
                break;
            }
        }
        // Returns true for every item, unmatched ids included, which tells the navigation view to
        // show it as selected.
        return true;
    }

    @Override
    public final void dispatch(Event event) {
        ((EventSink) this.target).dispatch(event);
        ((EventSink) this.extra).dispatch(event);
    }

    @Override
    public final Object handleResult(Task value) {
        // Removes the request key from the tracker and returns the task it was given unchanged.
        final RequestTracker target = (RequestTracker) this.target;
        String extra = (String) this.extra;
        // Locking on the tracker serializes this removal with any other code that synchronizes on
        // the same tracker.
        synchronized (target) {
            target.pending.remove(extra);
            return value;
        }
    }

    @Override
    public final Object run() {
        // Kind 1 deletes stored events and every other kind records drop counts; both paths return
        // null.
        switch (this.kind) {
            default: {
                final UploadWorker uploader = (UploadWorker)this.target;
                final Map map = (Map)this.extra;
                for (final Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    // Each map value must be an Integer or the cast fails; it is widened to long,
                    // so an entry ("k", 3) records 3L under key "k".
                    final long longValue = ((Integer) entry.getValue()).intValue();
                    // Every entry gets the same drop reason, whatever its key.
                    final DropReason reason = DropReason.INVALID_PAYLOD;
                    final String key = (String) entry.getKey();
                    // Drop records go to metricsStore, while the kind 1 deletion uses eventStore.
                    final EventDatabase store = uploader.metricsStore;
                    store.recordDropped(new DroppedEvent(longValue, key, reason));
                }

                return null;
            }
            case 1: {
                final UploadWorker uploader = (UploadWorker) this.target;
                final Iterable iterable = (Iterable) this.extra;
                final EventDatabase store = uploader.eventStore;
                // An empty iterable runs no SQL at all.
                if (iterable.iterator().hasNext()) {
                    // The whole id set is removed in a single DELETE whose IN clause toIdList
                    // builds from the iterable.
                    final StringBuilder sb = new StringBuilder("DELETE FROM events WHERE _id in ");
                    sb.append(EventDatabase.toIdList(iterable));
                    store.getDatabase().compileStatement(sb.toString()).execute();
                }

                return null;
            }
        }
    }
}
