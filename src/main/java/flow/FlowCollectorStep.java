package flow;

public interface FlowCollectorStep {
    /**
     * May return COROUTINE_SUSPENDED instead of finishing at once.
     */
    Object collect(FlowEmitter flowEmitter, k8.d_2 continuation);
}
