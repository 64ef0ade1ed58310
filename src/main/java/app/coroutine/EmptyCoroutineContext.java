package app.coroutine;

import static y6.d_2.i;

import java.io.Serializable;

import s8.p_2;

/**
 * Context with no elements. get always returns null, fold returns initial untouched, plus returns
 * the other context as is, and minusKey returns this.
 */
public final class EmptyCoroutineContext implements CoroutineContext, Serializable {
    public static final EmptyCoroutineContext EMPTY = new EmptyCoroutineContext();

    @Override
    public final Element get(Key key) {
        i(key, "key");
        return null;
    }

    @Override
    public final Object fold(Object initial, p_2 operation) {
        return initial;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        i(context, "context");
        return context;
    }

    @Override
    public final CoroutineContext minusKey(Key key) {
        i(key, "key");
        return this;
    }

    /**
     * Every instance hashes to 0, while equals keeps identity comparison, so use EMPTY.
     */
    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }
}
