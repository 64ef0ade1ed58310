/*
 * Runs one of many small jobs, chosen by the integer kind passed at construction. The meaning of
 * target and payload depends on kind: most branches cast them to a task callback and a Task, an
 * icon delegate and a text field, an extraction service, a delayed ad loader and an Activity, or a
 * concurrency limiter and a Runnable. Task-listener kinds deliver results while holding the
 * callback's lock. The extraction kind runs a guarded loop that drains a task queue. The default
 * kind keeps pulling work from a limiter, and it is the only branch that reassigns payload.
 */
package app.dispatch

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.AutoCompleteTextView
import android.widget.EditText
import app.core.TriggerRegistration
import app.coroutine.CoroutineErrors
import app.coroutine.EmptyCoroutineContext
import app.data.DelayedLoader
import app.db.DatabaseHelper
import app.dispatchers.ConcurrencyLimiter
import app.endicon.DropdownIconDelegate
import app.endicon.EndIconListener
import app.endicon.FieldIconDelegate
import app.endicon.InputIconDelegate
import app.endicon.PopupStateListener
import app.extraction.ExtractChunkTask
import app.extraction.ExtractionException
import app.extraction.ExtractionService
import app.extraction.ExtractionTask
import app.extraction.ExtractorLoop
import app.extraction.IntentRelay
import app.extraction.MergeTask
import app.extraction.PatchTask
import app.extraction.SessionRegistry
import app.extraction.VerifyPackTask
import app.extraction.VerifySliceTask
import app.futures.FutureUtils
import app.inject.CachedProvider
import app.nodes.ValueNode
import app.state.StateSnapshot
import app.text.DescriptionBuilder
import app.state.ViewStateBinder
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.Direction
import java.util.HashSet
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.Future

/**
 * Both fields are untyped, so a wrong pairing of kind, target and payload fails with
 * ClassCastException only when run executes, not when the object is built.
 */
class DispatchRunnable(@JvmField val target: Any?, @JvmField val kind: Int, @JvmField var payload: Any?) :
    Runnable {

    /**
     * Builds the same object with payload given first; for example DispatchRunnable(task,
     * callback, 0) equals DispatchRunnable(callback, 0, task).
     */
    constructor(payload: Any?, target: Any?, kind: Int) : this(target, kind, payload)

    /**
     * Kinds 0 to 20 have explicit branches; every other value, including negative ones, falls to
     * the limiter loop at the end.
     */
    override fun run() {
        // Only kind 6 assigns and reads this.
        var popupShowing: Boolean
        when (kind) {
            // The listener is read and invoked under the callback's lock, so delivery is
            // serialised with any other code that synchronises on that lock; a null listener makes
            // the call do nothing.
            0 -> synchronized((target as TaskCallback).lock) {
                ((target as TaskCallback).listener as OnCompleteListener<Any?>?)?.onComplete(payload as Task<Any?>)
            }
            // The failed task's exception is fetched and asserted non-null before the listener
            // receives it.
            1 -> synchronized((target as TaskCallback).lock) {
                val listener = (target as TaskCallback).listener as OnFailureListener?
                if (listener != null) {
                    val e = (payload as Task<*>).exception
                    Preconditions.checkNotNull(e)
                    listener.onFailure(e!!)
                }
            }
            // Task.getResult throws for a task that did not succeed, so this kind expects a
            // successful payload task.
            2 -> synchronized((target as TaskCallback).lock) {
                ((target as TaskCallback).listener as OnSuccessListener<Any?>?)?.onSuccess((payload as Task<*>).result)
            }
            // In this kind the lock field holds a SuccessContinuation rather than a monitor; it
            // receives the previous task's result and returns the task whose outcome is copied
            // into target.
            3 -> {
                // A RuntimeExecutionException is unwrapped to its cause when that cause is an Exception.
                // Cancellation cancels target instead of failing it.
                val nextTask: Task<Any?>? = try {
                    ((target as TaskCallback).lock as SuccessContinuation<Any?, Any?>).then((payload as Task<*>).result)
                } catch (e: RuntimeExecutionException) {
                    (target as TaskCallback).fail(if (e.cause is Exception) e.cause as Exception else e)
                    return
                } catch (e: CancellationException) {
                    (target as TaskCallback).cancel()
                    return
                } catch (e: Exception) {
                    (target as TaskCallback).fail(e)
                    return
                }
                // A continuation that returns null fails target with a NullPointerException
                // instead of leaving it pending forever.
                if (null != nextTask) {
                    // This executor runs listeners on whatever thread completes nextTask, with no
                    // thread hop.
                    val executor = Executor { it.run() }
                    // target is registered as the success, failure and cancel listener, so each
                    // possible outcome of nextTask is mirrored into it.
                    nextTask.addOnSuccessListener(executor, target as TaskCallback)
                    nextTask.addOnFailureListener(executor, target as OnFailureListener)
                    nextTask.addOnCanceledListener(executor, target as OnCanceledListener)
                } else {
                    (target as TaskCallback).fail(NullPointerException("Continuation returned null"))
                }
            }
            // Runs the Callable and settles the completion source. Exceptions are passed through
            // unchanged; other Throwables are wrapped in RuntimeException because setException
            // accepts only an Exception.
            4 -> try {
                (payload as TaskCompletionSource<Any?>).setResult((target as Callable<*>).call())
            } catch (e: Exception) {
                (payload as TaskCompletionSource<Any?>).setException(e)
            } catch (e: Throwable) {
                (payload as TaskCompletionSource<Any?>).setException(RuntimeException(e))
            }
            // Detaches the delegate's watcher from the field; kinds 7 and 8 do the same for the
            // dropdown and input delegate types.
            5 -> (payload as EditText).removeTextChangedListener(
                ((target as EndIconListener).delegate as FieldIconDelegate).textWatcher
            )
            6 -> {
                // The view's real popup state is passed to the delegate's callback first, and only
                // then stored in the delegate's field.
                popupShowing =
                    (payload as AutoCompleteTextView).isPopupShowing
                ((target as PopupStateListener).delegate as DropdownIconDelegate).onPopupStateChanged(popupShowing)
                // Sync internal state with views.
                ((target as PopupStateListener).delegate as DropdownIconDelegate).popupShowing = popupShowing
            }
            7 -> (payload as AutoCompleteTextView).removeTextChangedListener(
                ((target as EndIconListener).delegate as DropdownIconDelegate).textWatcher
            )
            8 -> (payload as EditText).removeTextChangedListener(
                ((target as EndIconListener).delegate as InputIconDelegate).textWatcher
            )
            // Iterates a copy of the listener set while holding the service's monitor; an empty
            // set does nothing.
            9 -> synchronized(payload as ExtractionService) {
                val iterator = HashSet<Any?>((payload as ExtractionService).listeners).iterator()
                if (iterator.hasNext()) {
                    Preconditions.checkNotNull(iterator.next())
                    // No listener type is expected to be registered here.
                    throw NullPointerException()
                }
            }
            10 -> {
                val stateStore = (payload as ExtractionService).stateStore
                // The extractor loop runs only when the transaction, built from the Bundle in
                // target, returns true.
                if ((stateStore.runInTransaction(DatabaseHelper(
                        stateStore,
                        27, target as Bundle?
                    ))) as Boolean
                ) {
                    val extractorLoop = (payload as ExtractionService).extractorLoop
                    val registryProvider = extractorLoop.sessionRegistryProvider
                    val logger = ExtractorLoop.LOG
                    logger.log(Log.DEBUG, "Run extractor loop", *arrayOfNulls<Any>(0))
                    val looping = extractorLoop.looping
                    // compareAndSet lets at most one loop run at a time; a caller that finds
                    // looping already true logs a warning and returns at once.
                    if (looping.compareAndSet(false, true)) {
                        while (true) {
                            // A failure while fetching becomes a null task, which ends the loop
                            // below; when the exception carries a sessionId of 0 or more, that
                            // session is first marked failed and reported.
                            val task: ExtractionTask? = try {
                                extractorLoop.taskQueue.next()
                            } catch (e: ExtractionException) {
                                logger.log(Log.ERROR, "Error while getting next extraction task: %s", e.message)
                                val sessionId = e.sessionId
                                if (sessionId >= 0) {
                                    ((registryProvider as CachedProvider).get() as SessionRegistry).markFailed(sessionId)
                                    extractorLoop.reportFailure(sessionId, e)
                                }
                                null
                            }

                            try {
                                // Each known task type goes to its own processor; an unknown type
                                // is logged and skipped, and the loop moves on to the next task.
                                if (null != task) {
                                    if (task is PatchTask) {
                                        extractorLoop.patcher.process(task)
                                    } else if (task is VerifySliceTask) {
                                        extractorLoop.sliceVerifier.process(task)
                                    } else if (task is MergeTask) {
                                        extractorLoop.merger.process(task)
                                    } else if (task is ExtractChunkTask) {
                                        extractorLoop.chunkExtractor.process(task)
                                    } else if (task is VerifyPackTask) {
                                        extractorLoop.packVerifier.process(task)
                                    } else {
                                        logger.log(
                                            Log.ERROR,
                                            "Unknown task type: %s",
                                            task.javaClass.name
                                        )
                                    }
                                } else {
                                    // looping is cleared before the break, so a later run of this
                                    // kind can start a new loop. A null task covers both an empty
                                    // queue and a fetch error.
                                    looping.set(false)
                                    break
                                }
                            } catch (e: Exception) {
                                // An exception while processing fails only that task's session;
                                // the loop continues with the next task.
                                logger.log(
                                    Log.ERROR,
                                    "Error during extraction task: %s", e.message
                                )
                                ((registryProvider as CachedProvider).get() as SessionRegistry).markFailed(task!!.sessionId)
                                extractorLoop.reportFailure(task!!.sessionId, e)
                            }
                        }
                    } else {
                        logger.log(Log.WARN, "runLoop already looping; return", *arrayOfNulls<Any>(0))
                    }
                }
            }
            // Forwards the Intent in target, which may be null, to the relay's listener.
            11 -> (payload as IntentRelay).listener.onReceive(target as Intent?)
            12 -> {
                // Same delivery as kind 0, with the null check on the listener written out.
                synchronized((target as TaskCallback).lock) {
                    if ((target as TaskCallback).listener != null) {
                        ((target as TaskCallback).listener as OnCompleteListener<Any?>).onComplete(payload as Task<Any?>)
                    }
                }
            }
            13 -> {
                synchronized((target as TaskCallback).lock) {
                    if ((target as TaskCallback).listener != null) {
                        val callback = (target as TaskCallback).listener as OnFailureListener
                        // The exception is read while synchronised on the task object itself,
                        // inside the callback's lock.
                        val error = synchronized(payload as Task<*>) {
                            (payload as Task<*>).exception
                        }
                        callback.onFailure(error!!)
                    }
                }
            }
            14 -> synchronized((target as TaskCallback).lock) {
                if ((target as TaskCallback).listener != null) {
                    ((target as TaskCallback).listener as OnSuccessListener<Any?>).onSuccess((payload as Task<*>).result)
                }
            }
            15 -> {
                // ExecutionException is unwrapped to its cause, while a RuntimeException or Error
                // is kept as it is; a successful getDone leaves failed false.
                var failed = false
                var cause: Throwable? = null
                try {
                    FutureUtils.getDone(payload as Future<*>)
                } catch (e: ExecutionException) {
                    failed = true
                    cause = e.cause
                } catch (e: RuntimeException) {
                    failed = true
                    cause = e
                } catch (e: Error) {
                    failed = true
                    cause = e
                }
                val registration = target as TriggerRegistration
                // The thread check comes before service state is touched. registering is cleared
                // and scheduleNext is called whether registration succeeded or failed, so a
                // failure does not block later registrations.
                registration.service.checkThread()
                val service = registration.service
                service.registering = false
                service.scheduleNext()
                if (failed) {
                    registration.service.logger().error.log(
                        cause,
                        "registerTriggerAsync failed with throwable"
                    )
                } else {
                    registration.service.logger().verbose.log(
                        registration.request.uri,
                        "registerTriggerAsync ran. uri"
                    )
                }
            }
            // Both arguments are passed as nullable to the static bind.
            16 ->
                ViewStateBinder.bind(
                    target as ViewStateBinder?,
                    payload as StateSnapshot?
                )
            // If the interstitial is not loaded yet, this same runnable is reposted on the
            // loader's handler after 2 ms, so it keeps polling until the ad exists.
            17 -> {
                val interstitial = (target as DelayedLoader).interstitial
                if (interstitial != null) {
                    interstitial.show(payload as Activity)
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.")
                    (target as DelayedLoader).handler.postDelayed(this, 2)

                }
            }
            // Same polling as kind 17 with the roles swapped: payload is the loader and target is
            // the Activity. Kind 19 repeats this branch exactly.
            18 -> {
                val interstitial = (payload as DelayedLoader).interstitial
                if (interstitial != null) {
                    interstitial.show(target as Activity)
                    return
                } else {
                    (payload as DelayedLoader).handler.postDelayed(this, 2)
                }
            }
            19 -> {
                val interstitial = (payload as DelayedLoader).interstitial
                if (interstitial != null) {
                    interstitial.show(target as Activity)
                    return
                } else {
                    (payload as DelayedLoader).handler.postDelayed(this, 2)
                }
            }
            // The swipe is reported before the new top card appears.
            20 -> {
                (target as CardStackLayoutManager).cardStackListener.onCardSwiped(payload as Direction?)
                // The card is reported only when the top view is non-null after the swipe.
                if ((target as CardStackLayoutManager).topView != null) {
                    (target as CardStackLayoutManager).cardStackListener.onCardAppeared((target as CardStackLayoutManager).topView)
                }
            }
            else -> {
                // extraTasks counts tasks taken from the limiter after the first one. Once it reaches 16 it
                // is never reset, so from the 16th extra task on, needsDispatch is checked after
                // every task.
                var extraTasks = 0
                // Runs the current task, then asks the limiter for another one; a null answer ends
                // the loop.
                while (true) {
                    try {
                        (payload as Runnable).run()
                    } catch (t: Throwable) {
                        // A Throwable from one task is handed to CoroutineErrors, so it does not
                        // stop the tasks queued behind it.
                        CoroutineErrors.handle(t, EmptyCoroutineContext.EMPTY)
                    }
                    val next: Runnable? = (target as ConcurrencyLimiter).nextTaskOrRelease()
                    if (next == null) {
                        break
                    }
                    // Storing next in payload means that a redispatched run of this object starts
                    // with the task that has not run yet. For example, at the first check 16 tasks
                    // have run and the 17th is waiting in payload.
                    payload = next
                    extraTasks++
                    if (extraTasks < 16) {
                        continue
                    }
                    // After a batch of tasks, hand the worker back to the dispatcher if it asks for it.
                    if ((target as ConcurrencyLimiter).delegate.isDispatchNeeded(target as ConcurrencyLimiter)) {
                        (target as ConcurrencyLimiter).delegate.dispatch(target as ConcurrencyLimiter, this)
                        break
                    }
                }
            }
        }
    }

    /**
     * Only kind 15 gets a custom description, which wraps the registration in a single node of a
     * DescriptionBuilder chain; every other kind uses the default toString.
     */
    override fun toString(): String {
        when (kind) {
            15 -> {
                val description = DescriptionBuilder(DispatchRunnable::class.java.simpleName)
                val registration = target as TriggerRegistration?
                val node = ValueNode()
                // Appends the node by linking it from the current tail and then moving tail to it;
                // the node's value is filled in afterwards.
                description.tail.next = node
                description.tail = node
                node.value = registration
                return description.toString()
            }
            else -> return super.toString()
        }
    }

}
