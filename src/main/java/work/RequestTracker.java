/*
 * HashMap is unsynchronized, so every read or write of pending needs that lock.
 */
package work;

import java.util.HashMap;
import java.util.Map;

/** Keeps the requests still running, by key; code locks the tracker while it changes them. */
public final class RequestTracker {
    public final Map<String, Object> pending = new HashMap<>();
}
