/*
 * Runs the flow step classes synchronously through a completion continuation that ignores its
 * result, covering a filtered five-number flow, FlowFirst on it, and a SuspendSlot's allocation
 * and suspension.
 */
package flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import org.junit.Test;

public class FlowStepTest {
    /**
     * Shared completion for every call: it has an empty context and drops whatever it is resumed
     * with, so only the collectors' own records are checked.
     */
    private final Continuation<Object> done = new Continuation<Object>() {
        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
        }
    };

    @Test
    public void stepDropsWhileThePredicateHoldsAndFirstTakesOne() {
        // Emits 1 to 5 in order through the given collector, then finishes with Unit.
        FlowCollectorStep numbers = (collector, cont) -> {
            for (int i = 1; i <= 5; i++) {
                collector.emit(i, cont);
            }
            return Unit.INSTANCE;
        };
        // The predicate holds for 1 and 2, so those are dropped and 3, 4 and 5 reach the
        // collector.
        FlowCollectStep step = new FlowCollectStep(numbers, (value, cont) -> (Integer) value < 3);
        List<Object> got = new ArrayList<>();
        step.collect((value, cont) -> {
            got.add(value);
            return Unit.INSTANCE;
        }, done);
        assertEquals(Arrays.asList(3, 4, 5), got);
        // The first value that survives the dropping is 3.
        assertEquals(3, FlowFirst.first(step, done));
    }

    @Test
    public void slotWaitsOnlyWhenNothingIsPending() {
        SuspendSlot slot = new SuspendSlot();
        // A second allocation fails while the first still holds the slot.
        assertTrue(slot.allocateLocked(null));
        assertFalse(slot.allocateLocked(null));
        // The suspended marker shows that the wait really suspends, because nothing has resumed
        // the slot yet.
        assertSame(IntrinsicsKt.getCOROUTINE_SUSPENDED(), slot.suspendUntilResumed(new StepResumeContinuation(null, done)));
    }
}
