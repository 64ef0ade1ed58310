package app.coroutine;

import static kotlin.jvm.internal.Intrinsics.checkNotNullParameter;

import kotlin.jvm.functions.Function2;

/**
 * Element keyed by a single Key. Lookup, removal and plus go to ContextOps.
 */
public abstract class AbstractContextElement implements Element {
    public final Key key;

    public AbstractContextElement(Key key) {
        this.key = key;
    }

    @Override
    public CoroutineContext minusKey(Key key) {
        return ContextOps.minusKey(this, key);
    }

    @Override
    public Element get(Key key) {
        return ContextOps.get(this, key);
    }

    @Override
    public final Key getKey() {
        return this.key;
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        // A single element folds by calling operation.invoke(initial, this) exactly once.
        return operation.invoke(initial, this);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext other) {
        checkNotNullParameter(other, "context");
        return ContextOps.plus(this, other);
    }
}
