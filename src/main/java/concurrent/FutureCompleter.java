/*
 * Ties a tag to the FutureRef it completes. attemptedSetting marks that an outcome was offered,
 * and each instance gets its own fresh cancellationFuture.
 */
package concurrent;

import androidx.concurrent.futures.ResolvableFuture;

/**
 * Completes one future once. After the future takes an outcome the references are dropped;
 * attemptedSetting records that an outcome was offered at all.
 */
public final class FutureCompleter {
    public Object tag;
    public FutureRef future;
    public ResolvableFuture cancellationFuture = ResolvableFuture.create();
    public boolean attemptedSetting;

    public FutureCompleter(Object tag, FutureRef future) {
        this.tag = tag;
        this.future = future;
    }
}
