package app.request

/** One request: the suspend work it runs. */
class RequestData(@JvmField val work: suspend () -> Unit)
