package flow;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.flow.internal.AbortFlowException;

public final class CollectorEmitter implements FlowEmitter {

    public final Ref.ObjectRef collector;

    public CollectorEmitter(Ref.ObjectRef collector) {
        this.collector = collector;
    }

    @Override
    public final Object emit(Object obj, Continuation frame) {
        this.collector.element = obj;
        // Keeps the value, then throws AbortFlowException carrying this emitter, so upstream stops after one
        // emit.
        throw new AbortFlowException(this);
    }
}
