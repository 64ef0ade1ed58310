/*
 * Collects a flow until its first value and returns that value, throwing NoSuchElementException
 * when the flow finishes empty. It creates a holder seeded with a private sentinel and hands the
 * flow a CollectorEmitter over that holder. Both are kept in the frame so that a resumed call can
 * find them. The abort exception that ends collection is caught, its ownership is checked against
 * this emitter, and the stored value is read.
 */
package flow;

import java.util.NoSuchElementException;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.flow.internal.AbortFlowException;
import kotlinx.coroutines.flow.internal.FlowExceptions_commonKt;

/**
 * The first value a flow emits: a {@link CollectorEmitter} keeps it and aborts the flow. Its
 * suspension frame is {@link StepContinuation}; on resume the flow argument is not needed.
 */
public final class FlowFirst {
    /**
     * A sentinel no emitted value can equal, null included, so an emitted null still counts as
     * found.
     */
    private static final Object NOTHING = new Object();

    private FlowFirst() {
    }

    public static Object first(FlowCollectorStep flow, Continuation completion) {
        StepContinuation frame;
        if (completion instanceof StepContinuation && (((StepContinuation) completion).label & 0x80000000) != 0) {
            frame = (StepContinuation) completion;
            frame.label -= 0x80000000;
        } else {
            frame = new StepContinuation(completion);
        }
        Ref.ObjectRef found;
        try {
            if (frame.label == 0) {
                ResultKt.throwOnFailure(frame.result);
                found = new Ref.ObjectRef();
                found.element = NOTHING;
                CollectorEmitter emitter = new CollectorEmitter(found);
                // Stored before collect, so the resumed path and the catch block both read the
                // same holder and emitter.
                frame.collector = found;
                frame.emitter = emitter;
                frame.label = 1;
                if (flow.collect(emitter, frame) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return IntrinsicsKt.getCOROUTINE_SUSPENDED();
                }
            } else {
                found = frame.collector;
                ResultKt.throwOnFailure(frame.result);
            }
        } catch (AbortFlowException e) {
            // checkOwnership rethrows an abort that another collector raised, so only this
            // emitter's abort ends collection normally.
            FlowExceptions_commonKt.checkOwnership(e, frame.emitter);
            found = frame.collector;
        }
        // Reached both on normal completion and after the abort; only the sentinel shows that
        // nothing was emitted.
        if (found.element == NOTHING) {
            throw new NoSuchElementException("Expected at least one element");
        }
        return found.element;
    }
}
