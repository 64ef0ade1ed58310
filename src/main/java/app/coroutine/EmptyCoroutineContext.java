/*
 * Context holding no elements, shared through the EMPTY singleton: lookups give null, fold hands
 * back the initial value, plus returns the other context unchanged and minusKey returns this.
 */
package app.coroutine;

import static kotlin.jvm.internal.Intrinsics.checkNotNullParameter;

import java.io.Serializable;

import kotlin.jvm.functions.Function2;

public final class EmptyCoroutineContext implements CoroutineContext, Serializable {
    public static final EmptyCoroutineContext EMPTY = new EmptyCoroutineContext();

    @Override
    public final Element get(Key key) {
        checkNotNullParameter(key, "key");
        return null;
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        // There are no elements, so operation is never invoked and initial comes back as is.
        return initial;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        checkNotNullParameter(context, "context");
        return context;
    }

    @Override
    public final CoroutineContext minusKey(Key key) {
        checkNotNullParameter(key, "key");
        return this;
    }

    @Override
    public final int hashCode() {
        // Every instance hashes to 0, as there is no content to hash.
        return 0;
    }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }
}
