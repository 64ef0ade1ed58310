/*
 * Checks three MultiCallback roles picked by its arguments and an int kind: fanning one event out
 * to two sinks, removing a finished request from a RequestTracker, and two UploadWorker jobs
 * against a Robolectric SQLite event store.
 */
package callbacks2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import events.Event;
import events.EventSink;

import eventstore.EventDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import transport.UploadWorker;

import work.RequestTracker;

@RunWith(RobolectricTestRunner.class)
public class MultiCallbackTest {
    @Test
    public void dispatchReachesBothSinks() {
        List<String> seen = new ArrayList<>();
        EventSink first = e -> seen.add("first");
        EventSink second = e -> seen.add("second");
        // Sinks run in constructor order, the first before the second.
        new MultiCallback(first, 0, second).dispatch(new Event() { });
        assertEquals(Arrays.asList("first", "second"), seen);
    }

    @Test
    public void finishedRequestLeavesTheTracker() {
        RequestTracker tracker = new RequestTracker();
        Task<String> task = Tasks.forResult("token");
        tracker.pending.put("key", task);
        // The task is returned unchanged and its key leaves the pending map.
        assertSame(task, new MultiCallback(tracker, 0, "key").handleResult(task));
        assertFalse(tracker.pending.containsKey("key"));
    }

    @Test
    public void kindOneDeletesEventsOtherKindsCountDrops() {
        EventDatabase store = new EventDatabase(RuntimeEnvironment.getApplication(), "events.db");
        for (long id = 1; id <= 3; id++) {
            ContentValues values = new ContentValues();
            values.put("_id", id);
            store.getDatabase().insert("events", null, values);
        }
        // One store fills both of the worker's store arguments.
        UploadWorker worker = new UploadWorker(store, store);
        // Kind 1 deletes the listed ids, so of 1 to 3 only 2 is left.
        new MultiCallback(worker, 1, Arrays.asList(1L, 3L)).run();
        assertEquals("2", single(store, "SELECT group_concat(_id) FROM events"));

        Map<String, Integer> drops = new LinkedHashMap<>();
        drops.put("crash", 2);
        // Kind 0 adds up the dropped counts: two runs of 2 crash drops leave a single row holding
        // 4, not two rows.
        new MultiCallback(worker, 0, drops).run();
        new MultiCallback(worker, 0, drops).run();
        assertEquals("crash INVALID_PAYLOD 4",
                single(store, "SELECT log_source || ' ' || reason || ' ' || events_dropped_count FROM log_event_dropped"));
    }

    /**
     * Returns the first column of the first row, so it suits only queries that give one row.
     */
    private static String single(EventDatabase store, String sql) {
        try (Cursor c = store.getDatabase().rawQuery(sql, null)) {
            c.moveToFirst();
            return c.getString(0);
        }
    }
}
