/*
 * Untyped supplier: get() returns an Object that callers must cast.
 */
package oblanex;

public interface ValueSource {
    Object get();
}
