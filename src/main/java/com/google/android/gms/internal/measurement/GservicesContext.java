/*
 * Wraps one Context that is fixed at construction and exposed as a public final field.
 */
package com.google.android.gms.internal.measurement;

import android.content.Context;

/** The context whose content resolver the Gservices cache reads. */
public final class GservicesContext {
    public final Context context;

    public GservicesContext(Context context) {
        this.context = context;
    }
}
