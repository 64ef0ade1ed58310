/*
 * Holds the saved locals of a FlowCollectorStep.collect call, which may suspend through
 * SuspendSlot.suspendUntilResumed. These are the slot, emitter, Job handle, a first value and an
 * owner step, plus the resume result and label. On resume it sets the label's sign bit and
 * re-enters stepper.collect with a null emitter.
 */
package flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.Job;

public final class StepResumeContinuation extends ContinuationImpl {
    public final FlowCollectorStep stepper;
    public SuspendSlot slot;
    public FlowEmitter emitter;
    public Job handle;
    public Object first;
    public Object result;
    public FlowCollectorStep owner;
    public int label;

    public StepResumeContinuation(FlowCollectorStep stepper, Continuation continuation) {
        super(continuation);
        this.stepper = stepper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        int state = this.label;
        this.label = 0x80000000 | state;
        return this.stepper.collect(null, this);
    }
}
