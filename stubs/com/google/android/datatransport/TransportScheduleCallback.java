package com.google.android.datatransport;

/** Stand-in for Google DataTransport's schedule callback: null on success, else the error. */
public interface TransportScheduleCallback {
    void onSchedule(Exception error);
}
