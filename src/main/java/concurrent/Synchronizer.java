/*
 * Holds a future's volatile value, waiters and listeners. Class loading binds field updaters by
 * name to these fields and to Waiter's fields; if any lookup fails, SynchronizedStrategy is used
 * instead.
 */
package concurrent;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A future's state: its value (null until set), the queue of waiting threads and its listeners,
 * all changed through {@link #atomicHelper}.
 */
public class Synchronizer {
    public static final AtomicHelper atomicHelper;

    static {
        AtomicHelper helper;
        // newUpdater needs each named field to exist, be volatile and have the given type.
        // Renaming value, waiters or listeners, or Waiter's owner or next, makes it throw, and the
        // fallback is then chosen silently.
        try {
            helper = new AtomicUpdaterStrategy(
                    AtomicReferenceFieldUpdater.newUpdater(Waiter.class, Thread.class, "owner"),
                    AtomicReferenceFieldUpdater.newUpdater(Waiter.class, Waiter.class, "next"),
                    AtomicReferenceFieldUpdater.newUpdater(Synchronizer.class, Waiter.class, "waiters"),
                    AtomicReferenceFieldUpdater.newUpdater(Synchronizer.class, ListenerNode.class, "listeners"),
                    AtomicReferenceFieldUpdater.newUpdater(Synchronizer.class, Object.class, "value"));
        } catch (Throwable t) {
            helper = new SynchronizedStrategy();
        }
        atomicHelper = helper;
    }

    public volatile Object value;
    public volatile Waiter waiters;
    public volatile ListenerNode listeners;
}
