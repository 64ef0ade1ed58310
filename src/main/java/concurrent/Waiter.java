package concurrent;

/**
 * Linked list node class used to store waiting threads in the
 * {@link Synchronizer} queue.
 */
public final class Waiter {
    /** A sentinel waiter that holds no thread. */
    public static final Waiter sentinel = new Waiter(0);
    /**
     * AtomicReferenceFieldUpdater requires these fields to be volatile, and volatile also makes
     * the plain writes in SynchronizedStrategy visible.
     */
    public volatile Waiter next;
    public volatile Thread owner;

    /**
     * Must be constructed on the thread that will wait.
     */
    public Waiter() {
        // Records the current thread as the waiting thread.
        Synchronizer.atomicHelper.putThread(this, Thread.currentThread());
    }

    /** Creates a waiter without a thread, used for the sentinel. */
    public Waiter(int i) {}
}
