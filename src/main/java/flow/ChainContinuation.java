package flow;

public final class ChainContinuation extends m8.c_2 {
    public final f_2 stage;
    public Object value;
    public f_2 owner;
    public Object item;
    public int label;

    public ChainContinuation(f_2 stage, k8.d_2 continuation) {
        super(continuation);
        this.stage = stage;
    }

    @Override
    public final Object k(Object obj) {
        this.value = obj;
        int i = this.label;
        // Setting the sign bit marks a resume, and the lower bits still hold the state.
        this.label = 0x80000000 | i;
        return this.stage.emit(null, this);
    }
}
