/*
 * Holds the saved locals, last resume result and state label for a DropWhileStage.emit call. On
 * resume it sets the label's sign bit and re-enters emit with a null value and this frame.
 */
package flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChainContinuation extends ContinuationImpl {
    public final DropWhileStage stage;
    public Object result;
    public DropWhileStage owner;
    public Object item;
    public int label;

    public ChainContinuation(DropWhileStage stage, Continuation continuation) {
        super(continuation);
        this.stage = stage;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        int state = this.label;
        this.label = 0x80000000 | state;
        return this.stage.emit(null, this);
    }
}
