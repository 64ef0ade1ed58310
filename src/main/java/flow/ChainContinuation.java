package flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChainContinuation extends ContinuationImpl {
    public final DropWhileStage stage;
    public Object value;
    public DropWhileStage owner;
    public Object item;
    public int label;

    public ChainContinuation(DropWhileStage stage, Continuation continuation) {
        super(continuation);
        this.stage = stage;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        int i = this.label;
        // Setting the sign bit marks a resume, and the lower bits still hold the state.
        this.label = 0x80000000 | i;
        return this.stage.emit(null, this);
    }
}
