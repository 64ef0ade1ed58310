/*
 * Wraps its source in a CachedSource, so get() shares that class's once-only, locked call.
 */
package inject;

/** Makes its value from the source on first get() and keeps it. */
public final class LazyDependency implements Dependency {
    private final CachedSource cached;

    public LazyDependency(ValueSource source) {
        this.cached = new CachedSource(source);
    }

    /**
     * Repeated calls return the same object as long as the source returned a non-null one.
     */
    public Object get() {
        return cached.call();
    }
}
