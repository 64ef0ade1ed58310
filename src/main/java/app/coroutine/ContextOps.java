/*
 * Static helpers that the context types delegate their default lookup, removal and merge to.
 */
package app.coroutine;

/**
 * The default context operations: an element answers for its own key only, and plus puts the
 * other context's elements over this one's (a later element replaces one with the same key).
 */
final class ContextOps {
    private ContextOps() {
    }

    static Element get(Element element, Key key) {
        // Keys are compared by identity, so each key must be one shared instance.
        return element.getKey() == key ? element : null;
    }

    static CoroutineContext minusKey(Element element, Key key) {
        return element.getKey() == key ? EmptyCoroutineContext.EMPTY : element;
    }

    static CoroutineContext plus(CoroutineContext context, CoroutineContext other) {
        if (other == EmptyCoroutineContext.EMPTY) {
            return context;
        }
        // Each element of other has its key removed from the accumulated context and is then
        // appended, so it becomes the newest. Example: (A+B) plus B' gives A+B'.
        return (CoroutineContext) other.fold(context, (acc, element) -> {
            CoroutineContext removed = ((CoroutineContext) acc).minusKey(((Element) element).getKey());
            return removed == EmptyCoroutineContext.EMPTY ? element : new CombinedContext(removed, (Element) element);
        });
    }
}
