/*
 * The context argument is not read; the calling thread's handler is used, and it falls back to the
 * thread's group when none is set.
 */
package app.coroutine;

/**
 * Hands a failure no coroutine caught to the current thread's uncaught-exception handler.
 */
public final class CoroutineErrors {
    private CoroutineErrors() {
    }

    public static void handle(Throwable t, CoroutineContext context) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, t);
    }
}
