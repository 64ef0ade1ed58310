package app.request

import kotlin.coroutines.CoroutineContext

/** The client whose service (a coroutine context, e.g. a dispatcher) runs requests. */
class RequestClient(@JvmField val service: CoroutineContext)

/** Requests go through its client. */
class RequestRepository(@JvmField val client: RequestClient)
