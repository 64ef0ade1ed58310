/*
 * Implements AtomicHelper's compare-and-set and plain-write operations with monitor locks instead
 * of field updaters. Each cas method locks the given synchronizer, compares its field to the
 * expected reference with ==, writes the update only on a match, and returns whether it wrote.
 * putThread and putNext set the waiter's fields directly.
 */
package concurrent;

/**
 * {@link AtomicHelper} implementation using atomic field reference
 * updates, emulated using {@code synchronized} blocks.
 */
public final class SynchronizedStrategy extends AtomicHelper {

    public SynchronizedStrategy() {
    }

    @Override
    public final void putThread(Waiter waiter, Thread owner) {
        // A plain assignment with no lock, and owner and next are declared volatile in Waiter.
        waiter.owner = owner;
    }

    @Override
    public final void putNext(Waiter waiter, Waiter next) {
        waiter.next = next;
    }

    @Override
    public final boolean casValue(Synchronizer synchronizer, Object expect, Object update) {
        synchronized (synchronizer) {
            if (synchronizer.value == expect) {
                synchronizer.value = update;
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean casWaiters(Synchronizer synchronizer, Waiter expect, Waiter update) {
        synchronized (synchronizer) {
            if (synchronizer.waiters == expect) {
                synchronizer.waiters = update;
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean casListeners(Synchronizer synchronizer, ListenerNode expect, ListenerNode update) {
        synchronized (synchronizer) {
            if (synchronizer.listeners == expect) {
                synchronizer.listeners = update;
                return true;
            }
            return false;
        }
    }
}
