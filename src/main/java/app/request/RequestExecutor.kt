/*
 * Suspends the caller until work finishes, and any exception thrown by work propagates to the
 * caller.
 */
package app.request

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/** Runs a request's work in the given service context and waits for it. */
object RequestExecutor {
    suspend fun execute(service: CoroutineContext, request: RequestData) = withContext(service) { request.work() }
}
