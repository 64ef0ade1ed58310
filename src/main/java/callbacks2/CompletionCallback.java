/*
 * Bridges a completion notification into either a future completer or a coroutine continuation,
 * chosen by kind. invoke, the Kotlin one-argument function entry point, passes the cause to
 * onComplete. With kind 0, a null cause completes the future with the Deferred's value, a
 * cancellation cancels it, and any other throwable fails it. Any other kind resumes the
 * continuation with extra.
 */
package callbacks2;

import concurrent.FutureCompleter;
import concurrent.FutureRef;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.Deferred;

/**
 * Extends Lambda with arity 1 so an instance can be passed wherever a one-argument Kotlin function
 * is expected.
 */
public final class CompletionCallback extends Lambda implements Function1 {
    /**
     * Kind 0 drives a FutureCompleter and any other value resumes a Continuation; it also decides
     * how target and extra are cast.
     */
    public final int kind;

    public final Object target;
    public final Object extra;

    public CompletionCallback(Object target, int kind, Deferred extra) {
        super(1);
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final Object invoke(final Object cause) {
        final Unit unit = Unit.INSTANCE;
        // Both branches call onComplete the same way, so kind does not matter here; cause must be
        // null or a Throwable or the cast fails, and the result is always Unit.
        switch (this.kind) {
            case 0: {
                this.onComplete((Throwable) cause);
                break;
            }
            default: {
                this.onComplete((Throwable) cause);
                break;
            }
        }
        return unit;
    }

    public final void onComplete(final Throwable t) {
        final int kind = this.kind;
        final Object extra = this.extra;
        final Object target = this.target;
        switch (kind) {
            case 0: {
                // A non-null cause means failure or cancellation; null is the success path.
                if (t != null) {
                    final boolean cancelled = t instanceof CancellationException;
                    final FutureCompleter completer = (FutureCompleter)target;
                    if (cancelled) {
                        // attemptedSetting is set before the delegate call, so it is true even
                        // when future is already null or the delegate refuses the outcome.
                        completer.attemptedSetting = true;
                        final FutureRef future = completer.future;
                        // The three references are cleared only when the delegate accepts the
                        // outcome; if cancel, setException or set returns false they are kept.
                        if (future != null && future.delegate.cancel(true)) {
                            completer.tag = null;
                            completer.future = null;
                            completer.cancellationFuture = null;
                        }
                    } else {
                        completer.attemptedSetting = true;
                        final FutureRef future = completer.future;
                        if (future != null && future.delegate.setException(t)) {
                            completer.tag = null;
                            completer.future = null;
                            completer.cancellationFuture = null;
                        }
                    }
                } else {
                    final FutureCompleter completer = (FutureCompleter)target;
                    // The value is read from the Deferred only on the null-cause path, so extra
                    // must be a Deferred for kind 0.
                    final Object value = ((Deferred)extra).getCompleted();
                    completer.attemptedSetting = true;
                    final FutureRef future = completer.future;
                    if (future != null && future.delegate.set(value)) {
                        completer.tag = null;
                        completer.future = null;
                        completer.cancellationFuture = null;
                    }
                }
                return;
            }
            // Non-zero kinds ignore t and resume the continuation with extra as its result object.
            default:
                ((Continuation)target).resumeWith(extra);
                return;
        }
    }
}
