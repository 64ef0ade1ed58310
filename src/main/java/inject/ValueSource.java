/*
 * Single-method supplier that CachedSource and LazyDependency call to produce their value.
 */
package inject;

/** Gives a value when called. */
public interface ValueSource {
    Object call();
}
