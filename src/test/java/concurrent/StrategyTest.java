/*
 * Checks that both compare-and-swap helpers, the static Synchronizer.atomicHelper and a
 * SynchronizedStrategy, change a fresh Synchronizer's value and waiters only when the field still
 * holds the expected value.
 */
package concurrent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StrategyTest {
    @Test
    public void bothStrategiesSwapOnlyFromTheExpectedValue() {
        for (AtomicHelper helper : new AtomicHelper[] {Synchronizer.atomicHelper, new SynchronizedStrategy()}) {
            Synchronizer future = new Synchronizer();
            Object first = new Object();
            assertTrue(helper.casValue(future, null, first));
            // The value is now first, so a swap expecting a new Object fails and first stays in
            // place.
            assertFalse(helper.casValue(future, new Object(), "other"));
            assertEquals(first, future.value);
            Waiter waiter = new Waiter();
            assertTrue(helper.casWaiters(future, null, waiter));
            assertFalse(helper.casWaiters(future, null, Waiter.sentinel));
            assertEquals(waiter, future.waiters);
        }
    }
}
