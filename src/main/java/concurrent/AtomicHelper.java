package concurrent;

/**
 * The atomic operations a {@link Synchronizer} needs on its own fields and on its waiters:
 * y = put thread, x = put next, c/d/b = compare-and-set of value, waiters, listeners.
 */
public abstract class AtomicHelper {
    public abstract void y(Waiter waiter, Thread thread);

    public abstract void x(Waiter waiter, Waiter next);

    public abstract boolean b(Synchronizer synchronizer, ListenerNode expect, ListenerNode update);

    public abstract boolean c(Synchronizer synchronizer, Object expect, Object update);

    public abstract boolean d(Synchronizer synchronizer, Waiter expect, Waiter update);
}
