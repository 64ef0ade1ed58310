package com.google.firebase.crashlytics.internal.model;

/** Stand-in for Firebase Crashlytics' report model (not served here): the report sent as is. */
public class CrashlyticsReport {
}
