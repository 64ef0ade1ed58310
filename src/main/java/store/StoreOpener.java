/*
 * Holds the Android Context and StoreConfig a store is opened with; both are fixed at
 * construction.
 */
package store;

import android.content.Context;

/** Opens a store in the given context with the given settings. */
public final class StoreOpener {
    public final Context context;
    public final StoreConfig config;

    public StoreOpener(Context context, StoreConfig config) {
        this.context = context;
        this.config = config;
    }
}
