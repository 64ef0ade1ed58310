/*
 * Reports the final outcome of one session to the PackSessionClient. The session is looked up when
 * the task runs, so its id must still be registered. The client comes from the manager's source,
 * which must be a CachedSource for the cast to hold.
 */
package oblanex;

import java.util.Collections;

import inject.CachedSource;

/** Tells the client that a session reached its final status 4, 5 or 6. */
public final class SessionUpdateTask implements Runnable {
    public final SessionManager manager;
    public final int sessionId;
    public final int kind;

    public SessionUpdateTask(SessionManager manager, int sessionId, int kind) {
        this.manager = manager;
        this.sessionId = sessionId;
        this.kind = kind;
    }

    @Override
    public void run() {
        PackState packState = manager.getSession(sessionId).packState;
        PackSessionClient client = (PackSessionClient) ((CachedSource) manager.clientSource).call();
        // Status 4 completes the session, 5 fails it and 6 cancels its pack; any other status
        // sends nothing.
        if (packState.status == 4) {
            client.completeSession(sessionId, packState.packName);
        } else if (packState.status == 5) {
            client.failSession(sessionId);
        } else if (packState.status == 6) {
            client.cancelPacks(Collections.singletonList(packState.packName));
        }
    }
}
