/*
 * Runnable that delivers a loaded value to a LoadListener, so the delivery can be posted to
 * whichever thread runs it.
 */
package loading;

import app.db.DatabaseHelper;

import callback.LoadListener;

/** Hands a loaded value to its listener when run. */
public final class SuccessNotifier implements Runnable {
    public final DatabaseHelper owner;
    public final LoadListener listener;
    public final Object value;
    public final int kind;

    public SuccessNotifier(DatabaseHelper owner, LoadListener listener, Object value, int kind) {
        this.owner = owner;
        this.listener = listener;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only onLoaded is called; failures reach the listener through FailureNotifier's
        // onLoadFailed instead.
        listener.onLoaded(value);
    }
}
