/*
 * A persistent, left-leaning list of context elements. element is the newest: get checks it first,
 * while fold visits left first, so elements are folded oldest to newest.
 */
package app.coroutine;

import kotlin.jvm.functions.Function2;

/** A context of several elements: the ones in left, then element. */
final class CombinedContext implements CoroutineContext {
    private final CoroutineContext left;
    private final Element element;

    CombinedContext(CoroutineContext left, Element element) {
        this.left = left;
        this.element = element;
    }

    @Override
    public Element get(Key key) {
        Element found = element.get(key);
        return found != null ? found : left.get(key);
    }

    @Override
    public Object fold(Object initial, Function2 operation) {
        return operation.invoke(left.fold(initial, operation), element);
    }

    @Override
    public CoroutineContext plus(CoroutineContext other) {
        return ContextOps.plus(this, other);
    }

    @Override
    public CoroutineContext minusKey(Key key) {
        if (element.get(key) != null) {
            return left;
        }
        CoroutineContext newLeft = left.minusKey(key);
        // Returns this when the key was absent, so callers can compare by identity. If left
        // shrinks to empty, only element remains. Example: for (A+B)+C, removing B's key keeps C
        // and shrinks left to A, giving A+C.
        return newLeft == left ? this : newLeft == EmptyCoroutineContext.EMPTY ? element : new CombinedContext(newLeft, element);
    }
}
