package app.coroutine;

import static y6.d_2.i;

import s8.p_2;

import x3.z_2;

import a6.g_2;

/**
 * Element keyed by a single Key. Lookup and removal go to z_2, and plus goes to g_2.
 */
public abstract class AbstractContextElement implements Element {
    public final Key key;

    public AbstractContextElement(Key key) {
        this.key = key;
    }

    @Override
    public CoroutineContext minusKey(Key key) {
        return z_2.F(this, key);
    }

    @Override
    public Element get(Key key) {
        return z_2.v(this, key);
    }

    @Override
    public final Key getKey() {
        return this.key;
    }

    @Override
    public final Object fold(Object initial, p_2 operation) {
        // A single element folds by calling operation.g(initial, this) exactly once.
        return operation.g(initial, this);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext other) {
        i(other, "context");
        return g_2.v(this, other);
    }
}
