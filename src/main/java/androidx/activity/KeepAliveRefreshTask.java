/*
 * Runs a small job picked by kind. Only kind 27 does anything, so run is a no-op for every other
 * kind.
 */
package androidx.activity;

import oblanex.AssetPackManager;
import oblanex.KeepAliveState;

/** A task chosen by kind: 27 refreshes an AssetPackManager's keep-alive registration. */
public final class KeepAliveRefreshTask implements Runnable {
    public final Object owner;
    public final int kind;

    public KeepAliveRefreshTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 27) {
            KeepAliveState state = ((AssetPackManager) owner).state;
            // Locking the state object itself keeps refresh from overlapping any other code that
            // synchronizes on the same state.
            synchronized (state) {
                state.refresh();
            }
        }
    }
}
