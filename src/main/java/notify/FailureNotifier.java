/*
 * Runnable that reports a failed load's status to a LoadListener; it is the failure counterpart of
 * SuccessNotifier.
 */
package notify;

import app.db.DatabaseHelper;

import callback.LoadListener;

/** Tells a listener the status of a failed load when run. */
public final class FailureNotifier implements Runnable {
    public final DatabaseHelper owner;
    public final LoadListener listener;
    public final int status;
    public final int kind;

    public FailureNotifier(DatabaseHelper owner, LoadListener listener, int status, int kind) {
        this.owner = owner;
        this.listener = listener;
        this.status = status;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only the status reaches the listener.
        listener.onLoadFailed(status);
    }
}
