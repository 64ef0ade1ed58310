package flow;

import b9.y_2;

import com.google.android.gms.internal.measurement.p4_2;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class SuspendSlot extends e9.c_2 {
    /**
     * Atomic access to _state, which starts at emptyState and is swapped for the waiting
     * continuation.
     */
    public static final AtomicReferenceFieldUpdater<SuspendSlot, Object> UPDATER = AtomicReferenceFieldUpdater.newUpdater(SuspendSlot.class, Object.class, "_state");
    private volatile Object _state;

    public final Object suspendUntilResumed(StepResumeContinuation stepResumeContinuation) {
        boolean installed = true;
        b9.g_2 cancellable = new b9.g_2(1, y6.d_2.t(stepResumeContinuation));
        cancellable.u();
        boolean assertionsEnabled = y_2.a;
        a6.y_2 emptyState = p4_2.d;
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
        i8.g_2 unit = i8.g_2.a;
        // Another state was set first, so resume at once with unit instead of waiting.
        if (!installed) {
            boolean assertionsEnabledAgain = y_2.a;
            cancellable.h(unit);
        }
        Object objT = cancellable.t();
        // COROUTINE_SUSPENDED means still waiting; otherwise unit is returned.
        if (objT == l8.a_2.COROUTINE_SUSPENDED) {
            return objT;
        }
        return unit;
    }
}
