/*
 * Collects an upstream step by wrapping the downstream emitter, the predicate and a boolean flag
 * in a DropWhileStage. Upstream then emits into that stage rather than straight into the caller's
 * emitter.
 */
package flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

public final class FlowCollectStep implements FlowCollectorStep {

    public final FlowCollectorStep upstream;

    public final Function2 predicate;

    public FlowCollectStep(FlowCollectorStep upstream, Function2 predicate) {
        this.upstream = upstream;
        this.predicate = predicate;
    }

    @Override
    public final Object collect(FlowEmitter outer, Continuation frame) {
        // A fresh flag for each collect call, so every collection starts with it false and none
        // shares state with another.
        Ref.BooleanRef matched = new Ref.BooleanRef();
        DropWhileStage stage = new DropWhileStage(matched, outer, this.predicate);

        Object result = this.upstream.collect(stage, frame);
        // COROUTINE_SUSPENDED passes through unchanged; any other upstream result is replaced by
        // Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
