package flow;

import l0.u_2;

import s8.p_2;

import t8.l_2;

public final class FlowCollectStep implements FlowCollectorStep {

    public final FlowCollectorStep upstream;

    public final p_2 context;

    public FlowCollectStep(j_2 upstream, u_2 operation) {
        this.upstream = upstream;
        this.context = operation;
    }

    @Override
    public final Object collect(FlowEmitter outer, k8.d_2 frame) {
        l_2 ref = new l_2();
        f_2 stage = new f_2(ref, outer, this.context);

        Object objCollect = this.upstream.collect(stage, frame);
        // COROUTINE_SUSPENDED passes through unchanged; any other upstream result is replaced by
        // i8.g_2.a.
        return objCollect == l8.a_2.COROUTINE_SUSPENDED ? objCollect : i8.g_2.a;
    }
}
