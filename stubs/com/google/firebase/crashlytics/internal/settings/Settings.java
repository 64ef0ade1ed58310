package com.google.firebase.crashlytics.internal.settings;

/**
 * Stand-in for Firebase Crashlytics' settings: the on-demand upload rate (per minute, also the
 * queue size), the back-off base and the back-off step in seconds.
 */
public final class Settings {
    public final double onDemandUploadRatePerMinute;
    public final double onDemandBackoffBase;
    public final long onDemandBackoffStepDurationSeconds;

    public Settings(double onDemandUploadRatePerMinute, double onDemandBackoffBase, long onDemandBackoffStepDurationSeconds) {
        this.onDemandUploadRatePerMinute = onDemandUploadRatePerMinute;
        this.onDemandBackoffBase = onDemandBackoffBase;
        this.onDemandBackoffStepDurationSeconds = onDemandBackoffStepDurationSeconds;
    }
}
