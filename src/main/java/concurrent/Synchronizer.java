package concurrent;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.concurrent.locks.LockSupport;

/**
 * A future's state: its value (null until set), the queue of waiting threads and its listeners,
 * all changed through {@link #atomicHelper}.
 */
public class Synchronizer {
    public static final AtomicHelper atomicHelper;

    static {
        AtomicHelper helper;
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

    /** Sets the value once (from null) and wakes every waiting thread. */
    public final boolean set(Object newValue) {
        if (!atomicHelper.c(this, null, newValue)) {
            return false;
        }
        Waiter head;
        do {
            head = waiters;
        } while (!atomicHelper.d(this, head, Waiter.sentinel));
        for (Waiter w = head; w != null; w = w.next) {
            Thread thread = w.owner;
            if (thread != null) {
                w.owner = null;
                LockSupport.unpark(thread);
            }
        }
        return true;
    }

    /** Waits until a value is set, then returns it. */
    public final Object get() throws InterruptedException {
        Waiter node = new Waiter();
        Waiter head;
        do {
            head = waiters;
            if (head == Waiter.sentinel) {
                return value;
            }
            atomicHelper.x(node, head);
        } while (!atomicHelper.d(this, head, node));
        while (value == null) {
            LockSupport.park(this);
            if (Thread.interrupted()) {
                throw new InterruptedException();
            }
        }
        return value;
    }
}
