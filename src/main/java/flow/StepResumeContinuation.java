package flow;

import b9.v0_2;

public final class StepResumeContinuation extends m8.c_2 {
    public final j_2 stepper;
    public SuspendSlot slot;
    public FlowEmitter emitter;
    public v0_2 handle;
    public Object first;
    public Object value;
    public j_2 owner;
    public int label;

    public StepResumeContinuation(j_2 stepper, k8.d_2 continuation) {
        super(continuation);
        this.stepper = stepper;
    }

    @Override
    public final Object k(Object obj) {
        this.value = obj;
        int i = this.label;
        // Flags the resume and re-enters stepper.collect with this frame, passing a null emitter.
        this.label = 0x80000000 | i;
        return this.stepper.collect(null, this);
    }
}
