package com.google.android.gms.internal.measurement;

import android.content.Context;

/** The context whose content resolver the Gservices cache reads. */
public final class o4_2 {
    public final Context n;

    public o4_2(Context context) {
        this.n = context;
    }
}
