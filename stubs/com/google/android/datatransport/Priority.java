package com.google.android.datatransport;

/** Stand-in for Google DataTransport's Priority. */
public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
