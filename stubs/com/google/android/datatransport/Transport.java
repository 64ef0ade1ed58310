package com.google.android.datatransport;

/**
 * Stand-in for Google DataTransport's Transport (the library is not served here): hands events to
 * a backend and tells the callback when each is scheduled (null) or failed (the exception).
 */
public interface Transport<T> {
    void schedule(Event<T> event, TransportScheduleCallback callback);
}
