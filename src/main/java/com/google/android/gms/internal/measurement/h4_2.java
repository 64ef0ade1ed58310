package com.google.android.gms.internal.measurement;

import android.database.ContentObserver;

/** Marks the Gservices cache stale when the provider changes. */
public final class h4_2 extends ContentObserver {
    public final int kind;

    public h4_2(int kind) {
        super(null);
        this.kind = kind;
    }

    @Override
    public void onChange(boolean selfChange) {
        GservicesCache.invalidated.set(true);
    }
}
