/*
 * Covers the dispatch layer: a delayed interstitial loader on the main looper, TaskCallback kinds
 * picked by an int and driven by DispatchRunnable, an extraction service that merges a session and
 * drains a task queue, and a ConcurrencyLimiter. Every executor is either inline or a list that
 * collects posted runnables. That lets each outcome be asserted right after run without waiting on
 * other threads.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import app.data.DelayedLoader;
import app.extraction.ExtractionService;
import app.extraction.ExtractionTask;
import app.extraction.ExtractorLoop;
import app.extraction.MergeTask;
import app.extraction.PatchTask;
import app.extraction.SessionRegistry;
import app.inject.CachedProvider;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oblanex.PackProgressStore;
import oblanex.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableTest {
    @Test
    public void delayedLoaderShowsTheInterstitialOnceItHasLoaded() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A delay of 0 lets the load finish during the first idle.
        DelayedLoader loader = new DelayedLoader(0);
        loader.start(activity, "unit");
        // Idling runs the load, and the callback is attached only afterwards, so it counts the
        // show and nothing earlier.
        shadowOf(Looper.getMainLooper()).idle();
        int[] shown = {0};
        loader.interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                shown[0]++;
            }
        });
        // Advancing 10 ms shows the loaded ad once, and an idle looper afterwards means nothing
        // further was posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        assertEquals(1, shown[0]);
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }

    @Test
    public void taskKindsCallTheirListenerAndCarryTheContinuationsOutcome() {
        List<Object> got = new ArrayList<>();
        // Runnable::run executes the listener on the calling thread, so got is filled by the time
        // run returns.
        TaskCallback success = new TaskCallback(Runnable::run, (OnSuccessListener<Object>) got::add);
        // Kind 2 hands the finished task's result to the success listener.
        new DispatchRunnable(success, 2, Tasks.forResult("done")).run();
        assertEquals("done", got.get(0));

        TaskCallback chained = new TaskCallback(Runnable::run, null);
        // Kind 3 runs the continuation held in lock and copies the outcome of the task it returns
        // into source.
        chained.lock = (com.google.android.gms.tasks.SuccessContinuation<Object, Object>) r -> Tasks.forResult(r + "!");
        new DispatchRunnable(chained, 3, Tasks.forResult("next")).run();
        assertEquals("next!", chained.source.getTask().getResult());

        TaskCallback nothing = new TaskCallback(Runnable::run, null);
        nothing.lock = (com.google.android.gms.tasks.SuccessContinuation<Object, Object>) r -> null;
        new DispatchRunnable(nothing, 3, Tasks.forResult("next")).run();
        // A continuation that returns null fails the task with this message instead of leaving it
        // pending.
        assertEquals("Continuation returned null", nothing.source.getTask().getException().getMessage());

        TaskCompletionSource<Object> computed = new TaskCompletionSource<>();
        // Kind 4 runs a Callable and puts the exception it throws into the given completion
        // source.
        new DispatchRunnable((java.util.concurrent.Callable<Object>) () -> { throw new IllegalStateException("no"); }, 4, computed).run();
        assertEquals("no", computed.getTask().getException().getMessage());
    }

    @Test
    public void aMergedSessionRunsTheExtractorLoopOverEveryQueuedTask() {
        SessionManager manager = new SessionManager(null, new PackProgressStore());
        Iterator<ExtractionTask> queue = List.<ExtractionTask>of(new PatchTask(5), new MergeTask(5)).iterator();
        List<ExtractionTask> patched = new ArrayList<>();
        List<ExtractionTask> merged = new ArrayList<>();
        // The queue supplier returns null once both tasks are taken, which ends the loop. The
        // patch and merge tasks reach their own consumers, and the other handlers do nothing.
        ExtractorLoop loop = new ExtractorLoop(new CachedProvider(SessionRegistry::new), () -> queue.hasNext() ? queue.next() : null,
                patched::add, task -> { }, merged::add, task -> { }, task -> { }, (id, e) -> kotlin.Unit.INSTANCE);
        Bundle session = new Bundle();
        session.putInt("session_id", 5);
        session.putStringArrayList("pack_names", new ArrayList<>(List.of("maps")));

        // Kind 10 registers session 5 with the manager and runs the loop until the queue is empty,
        // and looping is false again when it returns.
        new DispatchRunnable(session, 10, new ExtractionService(manager, loop)).run();
        assertEquals(5, manager.getSession(5).sessionId);
        assertEquals(1, patched.size());
        assertEquals(1, merged.size());
        assertFalse(loop.looping.get());
    }

    @Test
    public void limiterRunsItsTasksOnOneWorker() {
        List<Runnable> posted = new ArrayList<>();
        // With parallelism 1 the limiter hands a single worker to the wrapped executor.
        app.dispatchers.ConcurrencyLimiter limiter = new app.dispatchers.ConcurrencyLimiter(
                kotlinx.coroutines.ExecutorsKt.from(posted::add), 1);
        List<String> ran = new ArrayList<>();
        limiter.dispatch(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, () -> ran.add("a"));
        limiter.dispatch(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, () -> ran.add("b"));
        // The second dispatch is queued behind the first instead of being posted, so the one
        // posted runnable runs both in order.
        assertEquals(1, posted.size());
        posted.get(0).run();
        assertEquals(List.of("a", "b"), ran);
    }
}
