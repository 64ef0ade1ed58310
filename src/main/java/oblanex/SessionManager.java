/*
 * Registry of asset-pack sessions keyed by id. It also holds a lazily made client for reporting
 * how sessions end and the shared progress store. runLocked and runInTransaction both synchronize
 * on this manager, so tasks passed to either never overlap. Lookups of an unknown id throw instead
 * of returning null.
 */
package oblanex;

import android.os.Bundle;

import app.db.DatabaseHelper;

import java.util.ArrayList;
import java.util.HashMap;

import inject.DeferredValue;
import logs.LogWriter;

/** The asset-pack sessions by id, the client that ends them and the progress store. */
public final class SessionManager {
    public static final LogWriter logger = new LogWriter(3, "SessionManager");

    public final HashMap<Integer, PackSlice> sessions = new HashMap<>();
    public final DeferredValue clientSource;
    public final PackProgressStore progressStore;

    public SessionManager(DeferredValue clientSource, PackProgressStore progressStore) {
        this.clientSource = clientSource;
        this.progressStore = progressStore;
    }

    public PackSlice getSession(int sessionId) {
        PackSlice session = sessions.get(sessionId);
        // HashMap.get gives null for a missing id; the exception names the id, so callers never
        // receive a null session.
        if (session == null) {
            throw new IllegalStateException(String.format("Unknown session %d", sessionId));
        }
        return session;
    }

    /**
     * Synchronized on this manager, the same lock that runInTransaction uses.
     */
    public synchronized void runLocked(Runnable task) {
        task.run();
    }

    /** Runs one of DatabaseHelper's session merges (kind 27) while no other task holds the sessions. */
    public synchronized Object runInTransaction(DatabaseHelper work) {
        return work.call();
    }

    // The first pack a session bundle names.
    public static String getPackName(Bundle bundle) {
        ArrayList<String> packNames = bundle.getStringArrayList("pack_names");
        // A missing list and an empty one are both rejected; when several packs are named, only
        // the first is used.
        if (packNames == null || packNames.isEmpty()) {
            throw new IllegalStateException("Session without pack received.");
        }
        return packNames.get(0);
    }
}
