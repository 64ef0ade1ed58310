package app.coroutine;

import static y6.d_2.i;

import app.function.FunctionWrapper;
import s8.l_2;

public abstract class ContextKey implements Key {
    public final Key baseKey;
    public final l_2 transform;

    public ContextKey(Key base, FunctionWrapper trans) {
        i(base, "baseKey");
        this.transform = trans;
        // Nested keys collapse to the root, so any chain of ContextKey shares one baseKey.
        this.baseKey = base instanceof ContextKey ? ((ContextKey) base).baseKey : base;
    }

    public final Element applyTransform(Element element) {
        i(element, "element");
        return (Element) transform.i(element);
    }
}
