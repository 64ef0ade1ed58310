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
 * Adapts a completion signal. Kind 0 copies an outcome into a FutureCompleter; any other kind
 * resumes target with extra.
 */
public final class CompletionCallback extends Lambda implements Function1 {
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
    public final Object invoke(final Object o) {
        final Unit a = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                this.onComplete((Throwable) o);
                break;
            }
            default: {
                this.onComplete((Throwable) o);
                break;
            }
        }
        return a;
    }

    public final void onComplete(final Throwable t) {
        final int kind = this.kind;
        final Object extra = this.extra;
        final Object target = this.target;
        switch (kind) {
            case 0: {
                // Null means success, and only then is the deferred value read. A
                // CancellationException cancels the future with interruption; any other throwable
                // becomes its exception.
                if (t != null) {
                    final boolean b = t instanceof CancellationException;
                    final FutureCompleter completer = (FutureCompleter)target;
                    if (b) {
                        // attemptedSetting is set before the attempt, whether or not the future
                        // accepts it.
                        completer.attemptedSetting = true;
                        final FutureRef b2 = completer.future;
                        if ((b2 != null && b2.delegate.cancel(true)) ? true : false) {
                            // References are dropped only when the future took this outcome. If it
                            // was already complete, they are kept.
                            completer.tag = null;
                            completer.future = null;
                            completer.cancellationFuture = null;
                        }
                    } else {
                        completer.attemptedSetting = true;
                        final FutureRef b3 = completer.future;
                        if ((b3 != null && b3.delegate.setException(t)) ? true : false) {
                            completer.tag = null;
                            completer.future = null;
                            completer.cancellationFuture = null;
                        }
                    }
                } else {
                    final FutureCompleter completer = (FutureCompleter)target;
                    final Object c = ((Deferred)extra).getCompleted();
                    completer.attemptedSetting = true;
                    final FutureRef b4 = completer.future;
                    if ((b4 != null && b4.delegate.set(c)) ? true : false) {
                        completer.tag = null;
                        completer.future = null;
                        completer.cancellationFuture = null;
                    }
                }
                return;
            }
            default:
                ((Continuation)target).resumeWith(extra);
                return;
        }
    }
}
