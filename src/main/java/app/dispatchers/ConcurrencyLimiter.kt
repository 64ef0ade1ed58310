/*
 * Tasks go into a lock-free queue first. A dispatch claims a worker slot under the lock only while
 * fewer than parallelism workers run, and that worker then drains the queue.
 */
package app.dispatchers

import app.dispatch.DispatchRunnable
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Runs at most parallelism of its tasks at once on the delegate dispatcher; each worker is a
 * DispatchRunnable that keeps taking tasks until none is left.
 */
class ConcurrencyLimiter(@JvmField val delegate: CoroutineDispatcher, private val parallelism: Int) : CoroutineDispatcher() {
    private val queue = ConcurrentLinkedQueue<Runnable>()
    private var workers = 0

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        queue.add(block)
        synchronized(this) {
            // At the limit the task stays queued, and a running worker picks it up before it
            // releases its slot.
            if (workers >= parallelism) return
            workers++
        }
        val task = nextTaskOrRelease() ?: return
        delegate.dispatch(this, DispatchRunnable(this, WORKER, task))
    }

    /** The next task, or null after giving up this worker's place when the queue is empty. */
    fun nextTaskOrRelease(): Runnable? {
        while (true) {
            queue.poll()?.let { return it }
            synchronized(this) {
                // The slot is released before the emptiness check, so a concurrent dispatch can
                // claim it. If a task slipped in meanwhile, this worker takes the slot back and
                // loops.
                workers--
                if (queue.isEmpty()) return null
                workers++
            }
        }
    }

    companion object {
        const val WORKER = 21
    }
}
