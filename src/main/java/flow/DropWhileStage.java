/*
 * Forwards a flow's values downstream after dropping the leading run for which the suspend
 * predicate returns true. emit is a hand-written suspend state machine. Label 0 is a fresh call,
 * label 2 resumes after the predicate suspended, and labels 1 and 3 resume after a downstream emit
 * suspended. The matched flag is shared by reference, so once one value fails the predicate, every
 * later emit skips the predicate and goes straight downstream.
 */
package flow;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

/**
 * The collector of {@link FlowCollectStep}: drops values while the suspend predicate holds, then
 * passes every value on. Its suspension frame is {@link ChainContinuation}.
 */
public final class DropWhileStage implements FlowEmitter {
    /**
     * Set to true by the first value that fails the predicate and never cleared here; the Ref lets
     * the creator share it across emits.
     */
    public final Ref.BooleanRef matched;
    public final FlowEmitter downstream;
    public final Function2 predicate;

    public DropWhileStage(Ref.BooleanRef matched, FlowEmitter downstream, Function2 predicate) {
        this.matched = matched;
        this.downstream = downstream;
        this.predicate = predicate;
    }

    @Override
    public Object emit(Object value, Continuation completion) {
        ChainContinuation frame;
        // A frame with its top bit set is this method's own continuation being resumed, so it is
        // reused with the bit cleared; any other completion gets a fresh frame.
        if (completion instanceof ChainContinuation && (((ChainContinuation) completion).label & 0x80000000) != 0) {
            frame = (ChainContinuation) completion;
            frame.label -= 0x80000000;
        } else {
            frame = new ChainContinuation(this, completion);
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        Object result = frame.result;
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                if (matched.element) {
                    frame.label = 1;
                    return downstream.emit(value, frame) == suspended ? suspended : Unit.INSTANCE;
                }
                // The value is saved in the frame because a resumed call reads it back from there
                // rather than from the parameter.
                frame.owner = this;
                frame.item = value;
                frame.label = 2;
                result = predicate.invoke(value, frame);
                if (result == suspended) {
                    return suspended;
                }
                break;
            // Resumed after the predicate suspended: result now holds the predicate's Boolean, and
            // the value comes back from the frame.
            case 2:
                value = frame.item;
                ResultKt.throwOnFailure(result);
                break;
            // Labels 1 and 3 resume after a downstream emit suspended; all that is left is to
            // rethrow a failure.
            default:
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
        }
        // For example, with predicate x < 3 on 1, 2, 5, 1: 1 and 2 are dropped, 5 sets matched and
        // is emitted, and the later 1 passes through the matched branch without being tested.
        if (!(Boolean) result) {
            matched.element = true;
            frame.label = 3;
            if (downstream.emit(value, frame) == suspended) {
                return suspended;
            }
        }
        return Unit.INSTANCE;
    }
}
