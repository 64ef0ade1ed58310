/*
 * Abstract atomic writes and compare-and-set updates on a Synchronizer's value, waiter and
 * listener fields and on a Waiter's links, so Synchronizer can choose an implementation.
 */
package concurrent;

/**
 * The atomic operations a {@link Synchronizer} needs on its own fields and on its waiters.
 */
public abstract class AtomicHelper {
    public abstract void putThread(Waiter waiter, Thread thread);

    public abstract void putNext(Waiter waiter, Waiter next);

    public abstract boolean casListeners(Synchronizer synchronizer, ListenerNode expect, ListenerNode update);

    /**
     * Each cas method reports whether the field held expect and was set to update.
     */
    public abstract boolean casValue(Synchronizer synchronizer, Object expect, Object update);

    public abstract boolean casWaiters(Synchronizer synchronizer, Waiter expect, Waiter update);
}
