package flow;

import t8.m_2;

public final class StepContinuation extends m8.c_2 {
    public m_2 collector;
    public Object value;
    public CollectorEmitter emitter;
    public int label;

    protected StepContinuation() {
        super(null);
    }

    @Override
    public final Object k(Object obj) {
        this.value = obj;
        int i = this.label;
        // The sign bit marks the resume before re-entering a6.g_2.j.
        this.label = 0x80000000 | i;
        return a6.g_2.j(null, this);
    }
}
