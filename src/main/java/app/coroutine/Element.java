/*
 * Pairs a single context element with the key it answers to.
 */
package app.coroutine;

/** A context holding one element, found under its own key. */
public interface Element extends CoroutineContext {
    Key getKey();
}
