/*
 * Memoizes a ValueSource behind this object's lock.
 */
package inject;

/** Calls its source once and gives the same value on every later call. */
public final class CachedSource implements DeferredValue, ValueSource {
    private final ValueSource source;
    private Object value;

    public CachedSource(ValueSource source) {
        this.source = source;
    }

    @Override
    public synchronized Object call() {
        // The method is synchronized, so concurrent first calls run the source only once. A null
        // result is not kept, so the source is called again on the next call.
        if (value == null) {
            value = source.call();
        }
        return value;
    }
}
