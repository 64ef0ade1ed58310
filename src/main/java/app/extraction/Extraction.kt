/*
 * Declares the parts of an asset-pack extraction pipeline. Steps are typed objects tagged with a
 * session id, a queue yields them one by one, and ExtractorLoop holds one processor per step type.
 * ExtractorLoop reports a failure with its session id to the listener given at construction.
 * ExtractionService pairs the loop with the session manager, and IntentRelay passes broadcast
 * intents to a single listener.
 */
package app.extraction

import android.content.Intent
import android.util.Log
import app.inject.CachedProvider
import java.util.concurrent.atomic.AtomicBoolean
import oblanex.SessionManager

/** One step of extracting an asset-pack session. */
open class ExtractionTask(@JvmField val sessionId: Int)
class PatchTask(sessionId: Int) : ExtractionTask(sessionId)
class VerifySliceTask(sessionId: Int) : ExtractionTask(sessionId)
class MergeTask(sessionId: Int) : ExtractionTask(sessionId)
class ExtractChunkTask(sessionId: Int) : ExtractionTask(sessionId)
class VerifyPackTask(sessionId: Int) : ExtractionTask(sessionId)

/** A failed step; sessionId < 0 when no session is concerned. */
class ExtractionException(message: String?, @JvmField val sessionId: Int) : RuntimeException(message)

/** Runs the steps of one kind. */
fun interface TaskProcessor {
    fun process(task: ExtractionTask)
}

/** Gives the next step, or null when none is left. */
fun interface TaskQueue {
    fun next(): ExtractionTask?
}

/** The ids of the sessions that failed. */
class SessionRegistry {
    @JvmField val failed = HashSet<Int>()

    fun markFailed(sessionId: Int) {
        // The ids are kept in a set, so marking the same session twice keeps one entry.
        failed.add(sessionId)
    }
}

/** Writes formatted lines to the Android log at the given priority. */
class ExtractionLogger(private val tag: String) {
    fun log(priority: Int, format: String, vararg args: Any?) {
        // Formatting uses the default locale, and a format that does not match args throws before
        // anything is logged.
        Log.println(priority, tag, String.format(format, *args))
    }
}

/** Runs every queued step with the processor of its kind; one loop at a time. */
class ExtractorLoop(
    @JvmField val sessionRegistryProvider: CachedProvider,
    @JvmField val taskQueue: TaskQueue,
    @JvmField val patcher: TaskProcessor,
    @JvmField val sliceVerifier: TaskProcessor,
    @JvmField val merger: TaskProcessor,
    @JvmField val chunkExtractor: TaskProcessor,
    @JvmField val packVerifier: TaskProcessor,
    private val failureListener: (Int, Exception) -> Unit,
) {
    @JvmField val looping = AtomicBoolean(false)

    /**
     * Calls the listener on the caller's thread, and nothing is caught here.
     */
    fun reportFailure(sessionId: Int, e: Exception) = failureListener(sessionId, e)

    companion object {
        @JvmField val LOG = ExtractionLogger("ExtractorLoop")
    }
}

/** The extraction service: its state store (the session manager), its loop and its registered listeners. */
class ExtractionService(@JvmField val stateStore: SessionManager, @JvmField val extractorLoop: ExtractorLoop) {
    /**
     * A HashSet without locking, so a listener added twice is held only once.
     */
    @JvmField val listeners = HashSet<Any?>()
}

/** Receives the intents an IntentRelay forwards. */
fun interface IntentListener {
    fun onReceive(intent: Intent?)
}

/** Forwards broadcast intents to its listener. */
class IntentRelay(@JvmField val listener: IntentListener)
