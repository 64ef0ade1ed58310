/*
 * Checks CompletionCallback kind 0, which moves a finished deferred's outcome into a
 * ResolvableFuture through a FutureCompleter.
 */
package callbacks2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.concurrent.futures.ResolvableFuture;

import concurrent.FutureCompleter;
import concurrent.FutureRef;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.CompletableDeferred;

import org.junit.Test;

public class CompletionCallbackTest {
    @Test
    public void outcomeGoesIntoTheFuture() throws Exception {
        CompletableDeferred<Object> deferred = CompletableDeferredKt.CompletableDeferred(null);
        deferred.complete("value");
        ResolvableFuture<Object> future = ResolvableFuture.create();
        FutureCompleter completer = new FutureCompleter("tag", new FutureRef(future));
        // A null cause means normal completion, so the deferred's value goes into the future, and
        // the completer then marks the attempt and drops its future reference.
        new CompletionCallback(completer, 0, deferred).invoke(null);
        assertEquals("value", future.get());
        assertTrue(completer.attemptedSetting);
        assertNull(completer.future);

        ResolvableFuture<Object> cancelled = ResolvableFuture.create();
        // A CancellationException cause cancels the future even though the deferred itself holds a
        // value.
        new CompletionCallback(new FutureCompleter("tag", new FutureRef(cancelled)), 0, deferred)
                .invoke(new CancellationException());
        assertTrue(cancelled.isCancelled());
    }
}
