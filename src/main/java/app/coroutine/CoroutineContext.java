package app.coroutine;

import s8.p_2;

/**
 * Elements looked up by Key. EmptyCoroutineContext is the identity for plus.
 */
public interface CoroutineContext {
    Element get(Key key);

    Object fold(Object initial, p_2 operation);

    CoroutineContext plus(CoroutineContext other);

    CoroutineContext minusKey(Key key);
}
