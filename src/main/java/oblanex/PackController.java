/*
 * Holds an app Context and the PackProgressStore, both fixed at construction.
 */
package oblanex;

import android.content.Context;

/** Controls the packs of one app: its context and the progress store it reports to. */
public final class PackController {
    public final Context context;
    public final PackProgressStore progressStore;

    public PackController(Context context, PackProgressStore progressStore) {
        this.context = context;
        this.progressStore = progressStore;
    }
}
