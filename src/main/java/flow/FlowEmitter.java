package flow;

public interface FlowEmitter {
    /**
     * May suspend, or throw to stop upstream as CollectorEmitter does.
     */
    Object emit(Object t, k8.d_2 continuation);
}
