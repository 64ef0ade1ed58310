package concurrent;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * {@link AtomicHelper} implementation using a number of
 * {@link java.util.concurrent.atomic.AtomicReferenceFieldUpdater}s.
 */
public final class AtomicUpdaterStrategy extends AtomicHelper {
    /** The {@link java.util.concurrent.atomic.AtomicReferenceFieldUpdater} for the
     * {@link ListenerNode} reference. */
    public final AtomicReferenceFieldUpdater<Synchronizer, ListenerNode>
            listenerUpdater;
    /** The {@link java.util.concurrent.atomic.AtomicReferenceFieldUpdater} for the
     * waiters queue reference. */
    public final AtomicReferenceFieldUpdater<Synchronizer, Waiter>
            waitersUpdater;
    /** The {@link java.util.concurrent.atomic.AtomicReferenceFieldUpdater} for the
     * synchronizer value reference. */
    public final AtomicReferenceFieldUpdater<Synchronizer, Object>
            valueUpdater;
    /** The {@link java.util.concurrent.atomic.AtomicReferenceFieldUpdater} for the
     * next waiters reference. */
    public final AtomicReferenceFieldUpdater<Waiter, Waiter>
            nextUpdater;
    /** The {@link java.util.concurrent.atomic.AtomicReferenceFieldUpdater} for the
     * waiting thread reference. */
    public final AtomicReferenceFieldUpdater<Waiter, Thread>
            threadUpdater;

    /**
     * Create a new {@link AtomicUpdaterStrategy} that uses each of the
     * passed-in {@link java.util.concurrent.atomic.AtomicReferenceFieldUpdater}s
     * for atomic field reference updates.
     */
    public AtomicUpdaterStrategy(AtomicReferenceFieldUpdater<Waiter, Thread> threadUpdater,
                          AtomicReferenceFieldUpdater<Waiter, Waiter> nextUpdater,
                          AtomicReferenceFieldUpdater<Synchronizer, Waiter> waitersUpdater,
                          AtomicReferenceFieldUpdater<Synchronizer, ListenerNode> listenerUpdater,
                          AtomicReferenceFieldUpdater<Synchronizer, Object> valueUpdater) {
        // The constructor takes the updaters in a different order from the field declarations:
        // thread, next, waiters, listener, value.
        this.threadUpdater = threadUpdater;
        this.nextUpdater = nextUpdater;
        this.waitersUpdater = waitersUpdater;
        this.listenerUpdater = listenerUpdater;
        this.valueUpdater = valueUpdater;
    }

    @Override
    public final boolean casListeners(Synchronizer synchronizer, ListenerNode curr, ListenerNode next) {
        while (true) {
            if (this.listenerUpdater.compareAndSet(synchronizer, curr, next)) {
                return true;
            }
            if (this.listenerUpdater.get(synchronizer) != curr) {
                return false;
            }
        }
    }

    @Override
    public final boolean casValue(Synchronizer synchronizer, Object curr, Object next) {
        while (true) {
            if (this.valueUpdater.compareAndSet(synchronizer, curr, next)) {
                return true;
            }
            if (this.valueUpdater.get(synchronizer) != curr) {
                return false;
            }
        }
    }

    @Override
    public final boolean casWaiters(Synchronizer synchronizer, Waiter curr, Waiter next) {
        while (true) {
            if (this.waitersUpdater.compareAndSet(synchronizer, curr, next)) {
                return true;
            }
            if (this.waitersUpdater.get(synchronizer) != curr) {
                return false;
            }
        }
    }

    @Override
    public final void putNext(Waiter waiter, Waiter next) {
        // lazySet is an ordered store whose visibility to other threads may lag behind a volatile
        // write.
        this.nextUpdater.lazySet(waiter, next);
    }

    @Override
    public final void putThread(Waiter waiter, Thread thread) {
        // Records the waiting thread with a lazySet ordered store.
        this.threadUpdater.lazySet(waiter, thread);
    }
}
