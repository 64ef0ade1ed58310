package flow;

import t8.m_2;

public final class CollectorEmitter implements FlowEmitter {

    public final m_2 collector;

    public CollectorEmitter(m_2 collector) {
        this.collector = collector;
    }

    @Override
    public final Object emit(Object obj, k8.d_2 frame) {
        this.collector.n = obj;
        // Keeps the value, then throws e9.a_2 carrying this emitter, so upstream stops after one
        // emit.
        throw new e9.a_2(this);
    }
}
