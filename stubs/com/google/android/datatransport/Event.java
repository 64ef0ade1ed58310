package com.google.android.datatransport;

/** Stand-in for Google DataTransport's Event: a payload and the priority it is sent with. */
public final class Event<T> {
    private final T payload;
    private final Priority priority;

    public Event(T payload, Priority priority) {
        this.payload = payload;
        this.priority = priority;
    }

    public T getPayload() {
        return payload;
    }

    public Priority getPriority() {
        return priority;
    }
}
