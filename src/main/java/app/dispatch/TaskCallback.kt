/*
 * Maps a task's success, failure and cancel callbacks onto source. Whichever callback arrives
 * first decides the outcome, because later try-calls are ignored. source was built with the token
 * of cancellation, so cancelling that token cancels source's task.
 */
package app.dispatch

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.concurrent.Executor

/**
 * One listener entry of a task: DispatchRunnable kinds 0-2 call [listener] under [lock]. For kind 3
 * [lock] holds the success continuation, and this entry completes its own task ([source]) with the
 * outcome of the task the continuation returns.
 */
class TaskCallback(@JvmField val executor: Executor, @JvmField var listener: Any?) :
    OnSuccessListener<Any?>, OnFailureListener, OnCanceledListener {
    /**
     * Starts as a fresh object; it is var and untyped so that kind 3 can replace it.
     */
    @JvmField var lock: Any = Any()
    private val cancellation = CancellationTokenSource()
    @JvmField val source = TaskCompletionSource<Any?>(cancellation.token)

    /**
     * Returns false when source has already completed.
     */
    fun fail(e: Exception) = source.trySetException(e)

    fun cancel() = cancellation.cancel()

    override fun onSuccess(result: Any?) {
        source.trySetResult(result)
    }

    override fun onFailure(e: Exception) {
        fail(e)
    }

    override fun onCanceled() {
        cancel()
    }
}
