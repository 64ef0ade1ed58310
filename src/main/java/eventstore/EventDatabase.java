/*
 * SQLiteOpenHelper at schema version 1. It creates the events table and the log_event_dropped
 * table, keyed by log source and reason. recordDropped keeps a running total for each key, and
 * toIdList formats ids as a parenthesized list.
 */
package eventstore;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Iterator;

import transport.DroppedEvent;

/** SQLite store of the events waiting for upload and of the counts of dropped events. */
public final class EventDatabase extends SQLiteOpenHelper {
    public EventDatabase(Context context, String name) {
        super(context, name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY)");
        db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason TEXT NOT NULL,"
                + " events_dropped_count INTEGER NOT NULL, PRIMARY KEY (log_source, reason))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }

    /** Adds the event's count to the count kept for its log source and reason. */
    public void recordDropped(DroppedEvent event) {
        Object[] args = {event.count, event.logSource, event.reason.name()};
        // The placeholders are numbered to match args: ?1 is the count, ?2 the source and ?3 the
        // reason name. The first drop for a pair inserts its count and later ones add to it, so 3
        // and then 2 leaves 5.
        getDatabase().execSQL("INSERT INTO log_event_dropped VALUES (?2, ?3, ?1) ON CONFLICT (log_source, reason)"
                + " DO UPDATE SET events_dropped_count = events_dropped_count + ?1", args);
    }

    /** The ids as SQL list text, e.g. "(1, 2)". */
    public static String toIdList(Iterable ids) {
        // An empty iterable gives "()".
        StringBuilder sb = new StringBuilder("(");
        Iterator it = ids.iterator();
        while (it.hasNext()) {
            sb.append(it.next());
            if (it.hasNext()) {
                sb.append(", ");
            }
        }
        return sb.append(')').toString();
    }
}
