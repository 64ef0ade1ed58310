/*
 * Keyed set of elements that can be looked up, folded, merged with another context, or reduced by
 * removing a key.
 */
package app.coroutine;

import kotlin.jvm.functions.Function2;

public interface CoroutineContext {
    Element get(Key key);

    Object fold(Object initial, Function2 operation);

    CoroutineContext plus(CoroutineContext other);

    CoroutineContext minusKey(Key key);
}
