/*
 * Reads the value of a finished future, so that an interrupt cannot abort the read.
 */
package app.futures

import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

/** The value of a future that is already done (Guava's Futures.getDone). */
object FutureUtils {
    @JvmStatic
    @Throws(ExecutionException::class)
    fun getDone(future: Future<*>): Any? {
        // A future that is not yet done fails at once with IllegalStateException instead of
        // blocking.
        check(future.isDone) { "Future was expected to be done: $future" }
        var interrupted = false
        try {
            while (true) {
                try {
                    return future.get()
                } catch (e: InterruptedException) {
                    interrupted = true
                }
            }
        } finally {
            // An interrupt during get is retried, and the flag is restored on exit so callers
            // still see it.
            if (interrupted) Thread.currentThread().interrupt()
        }
    }
}
