/*
 * Key that pairs a base key with a Function1 applied to elements; applyTransform runs that
 * function on an element and casts the result back to Element.
 */
package app.coroutine;

import static kotlin.jvm.internal.Intrinsics.checkNotNullParameter;

import kotlin.jvm.functions.Function1;

public abstract class ContextKey implements Key {
    public final Key baseKey;
    public final Function1 transform;

    public ContextKey(Key baseKey, Function1 transform) {
        checkNotNullParameter(baseKey, "baseKey");
        this.transform = transform;
        // A ContextKey base is replaced by its own baseKey, which its constructor already
        // flattened, so the stored baseKey is never a ContextKey however deep the nesting.
        this.baseKey = baseKey instanceof ContextKey ? ((ContextKey) baseKey).baseKey : baseKey;
    }

    public final Element applyTransform(Element element) {
        checkNotNullParameter(element, "element");
        return (Element) transform.invoke(element);
    }
}
