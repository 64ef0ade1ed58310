package com.google.firebase.crashlytics.internal.common;

/** Stand-in for Firebase Crashlytics' on-demand report counter; the report queue only keeps it. */
public final class OnDemandCounter {
}
