/*
 * onChange ignores selfChange and only sets the shared invalidated flag; with super(null) there is
 * no Handler, so onChange runs on whichever thread delivers the change.
 */
package com.google.android.gms.internal.measurement;

import android.database.ContentObserver;

/** Marks the Gservices cache stale when the provider changes. */
public final class GservicesObserver extends ContentObserver {
    public final int kind;

    public GservicesObserver(int kind) {
        super(null);
        this.kind = kind;
    }

    @Override
    public void onChange(boolean selfChange) {
        GservicesCache.invalidated.set(true);
    }
}
