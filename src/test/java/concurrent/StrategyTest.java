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
            assertTrue(helper.c(future, null, first));
            assertFalse(helper.c(future, new Object(), "other"));
            assertEquals(first, future.value);
            Waiter waiter = new Waiter();
            assertTrue(helper.d(future, null, waiter));
            assertFalse(helper.d(future, null, Waiter.sentinel));
            assertEquals(waiter, future.waiters);
        }
    }

    @Test
    public void setWakesAWaitingThread() throws Exception {
        Synchronizer future = new Synchronizer();
        Object[] got = new Object[1];
        Thread waiter = new Thread(() -> {
            try {
                got[0] = future.get();
            } catch (InterruptedException ignored) {
            }
        });
        waiter.start();
        while (future.waiters == null) {
            Thread.yield();
        }
        assertTrue(future.set("done"));
        assertFalse(future.set("again"));
        waiter.join(5000);
        assertEquals("done", got[0]);
    }
}
