/*
 * Holds the suspended state of FlowFirst.first. This is the object ref that receives the value,
 * the CollectorEmitter in use, the last resume result and a label. On resume it stores the result
 * and calls FlowFirst.first again with a null argument and this frame.
 */
package flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.jvm.internal.Ref;

public final class StepContinuation extends ContinuationImpl {
    public Ref.ObjectRef collector;
    public Object result;
    public CollectorEmitter emitter;
    public int label;

    protected StepContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        int state = this.label;
        // The sign bit marks the resume before re-entering FlowFirst.first.
        this.label = 0x80000000 | state;
        return FlowFirst.first(null, this);
    }
}
