/*
 * Thin wrapper holding the ResolvableFuture that a FutureCompleter completes.
 */
package concurrent;

import androidx.concurrent.futures.ResolvableFuture;

/** The future a {@link FutureCompleter} completes, held through its delegate. */
public final class FutureRef {
    public final ResolvableFuture delegate;

    public FutureRef(ResolvableFuture delegate) {
        this.delegate = delegate;
    }
}
