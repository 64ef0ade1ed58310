package flow;

import l0.x_2;

public final class CollectContinuation extends m8.c_2 {
    public final x_2 body;
    public e9.f_2 outer;
    public Object result;
    public int label;

    public CollectContinuation(x_2 body, k8.d_2 continuation) {
        super(continuation);
        this.body = body;
    }

    @Override
    public final Object k(Object obj) {
        this.result = obj;
        int i = this.label;
        // The sign bit flags this frame as resumed, and the low bits keep the state.
        this.label = 0x80000000 | i;
        return this.body.b(null, this);
    }
}
