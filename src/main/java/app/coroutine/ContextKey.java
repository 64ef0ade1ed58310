package app.coroutine;

import static kotlin.jvm.internal.Intrinsics.checkNotNullParameter;

import kotlin.jvm.functions.Function1;

public abstract class ContextKey implements Key {
    public final Key baseKey;
    public final Function1 transform;

    public ContextKey(Key base, Function1 trans) {
        checkNotNullParameter(base, "baseKey");
        this.transform = trans;
        // Nested keys collapse to the root, so any chain of ContextKey shares one baseKey.
        this.baseKey = base instanceof ContextKey ? ((ContextKey) base).baseKey : base;
    }

    public final Element applyTransform(Element element) {
        checkNotNullParameter(element, "element");
        return (Element) transform.invoke(element);
    }
}
