/*
 * Holds the saved SafeCollector, last resume result and state label for an AbstractFlow.collect
 * call. On resume it sets the label's sign bit and calls collect again with a null collector and
 * this frame.
 */
package flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.flow.AbstractFlow;
import kotlinx.coroutines.flow.internal.SafeCollector;

public final class CollectContinuation extends ContinuationImpl {
    public final AbstractFlow body;
    public SafeCollector outer;
    public Object result;
    public int label;

    public CollectContinuation(AbstractFlow body, Continuation continuation) {
        super(continuation);
        this.body = body;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        int state = this.label;
        this.label = 0x80000000 | state;
        return this.body.collect(null, this);
    }
}
