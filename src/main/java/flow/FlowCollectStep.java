package flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

public final class FlowCollectStep implements FlowCollectorStep {

    public final FlowCollectorStep upstream;

    public final Function2 context;

    public FlowCollectStep(FlowCollectorStep upstream, Function2 operation) {
        this.upstream = upstream;
        this.context = operation;
    }

    @Override
    public final Object collect(FlowEmitter outer, Continuation frame) {
        Ref.BooleanRef ref = new Ref.BooleanRef();
        DropWhileStage stage = new DropWhileStage(ref, outer, this.context);

        Object objCollect = this.upstream.collect(stage, frame);
        // COROUTINE_SUSPENDED passes through unchanged; any other upstream result is replaced by
        // Unit.
        return objCollect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect : Unit.INSTANCE;
    }
}
