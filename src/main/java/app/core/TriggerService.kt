/*
 * Serialises trigger registrations: requests wait in queue, and scheduleNext passes one at a time
 * to the register function. The queue and the flag have no locking. Instead the service is bound
 * to the thread that built it, and checkThread rejects calls from any other thread.
 */
package app.core

import android.net.Uri
import android.util.Log
import java.util.ArrayDeque
import java.util.concurrent.Future

/** A measurement trigger to register. */
class TriggerRequest(@JvmField val uri: Uri)

/** Logs at one Android log priority. */
class TriggerLog(private val priority: Int) {
    fun log(value: Any?, message: String) {
        // Each line is tagged TriggerService and reads as the message, a colon, then the value.
        Log.println(priority, "TriggerService", "$message: $value")
    }
}

/** Error and verbose logging of a TriggerService. */
class TriggerLogger {
    @JvmField val error = TriggerLog(Log.ERROR)
    @JvmField val verbose = TriggerLog(Log.VERBOSE)
}

/**
 * Registers triggers one at a time, on the thread that made it: scheduleNext starts the next
 * queued request through register unless one is registering.
 */
class TriggerService(private val register: (TriggerRequest) -> Future<*>) {
    private val thread = Thread.currentThread()
    private val logger = TriggerLogger()
    @JvmField val queue = ArrayDeque<TriggerRequest>()
    @JvmField var registering = false

    fun checkThread() = check(Thread.currentThread() === thread) { "Not on the service thread" }

    fun logger() = logger

    fun scheduleNext() {
        checkThread()
        if (!registering) {
            val next = queue.poll() ?: return
            // The flag is set before register runs, so a nested scheduleNext starts nothing. The
            // queue moves on only once registering is false again.
            registering = true
            register(next)
        }
    }
}

/** One trigger registration in flight: the request and the service that started it. */
class TriggerRegistration(@JvmField val request: TriggerRequest, @JvmField val service: TriggerService)
