package flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.Unit;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.flow.internal.AbstractSharedFlowSlot;
import kotlinx.coroutines.internal.Symbol;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class SuspendSlot extends AbstractSharedFlowSlot {
    /** The state of a slot that is in use and not waiting. */
    public static final Symbol NONE = new Symbol("NONE");

    /**
     * Atomic access to _state, which starts at emptyState and is swapped for the waiting
     * continuation.
     */
    public static final AtomicReferenceFieldUpdater<SuspendSlot, Object> UPDATER = AtomicReferenceFieldUpdater.newUpdater(SuspendSlot.class, Object.class, "_state");
    private volatile Object _state;

    public final Object suspendUntilResumed(StepResumeContinuation stepResumeContinuation) {
        boolean installed = true;
        CancellableContinuationImpl cancellable = new CancellableContinuationImpl(IntrinsicsKt.intercepted(stepResumeContinuation), 1);
        cancellable.initCancellability();
        Symbol emptyState = NONE;
        // retry until the continuation is stored or another state was set
        while (true) {
            if (UPDATER.compareAndSet(this, emptyState, cancellable)) {
                break;
            }
            if (UPDATER.get(this) != emptyState) {
                installed = false;
                break;
            }
        }
        Unit unit = Unit.INSTANCE;
        // Another state was set first, so resume at once with unit instead of waiting.
        if (!installed) {
            cancellable.resumeWith(unit);
        }
        Object result = cancellable.getResult();
        // COROUTINE_SUSPENDED means still waiting; otherwise unit is returned.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return unit;
    }

    /** Takes a free slot (no state) for a collector, which starts with no pending value. */
    @Override
    public final boolean allocateLocked(Object flow) {
        if (_state != null) {
            return false;
        }
        _state = NONE;
        return true;
    }

    /** Frees the slot; no waiter has to be resumed. */
    @Override
    public final Continuation[] freeLocked(Object flow) {
        _state = null;
        return new Continuation[0];
    }
}
