/*
 * Holds the listener holder, the two executor providers and a shared keep-alive state, and
 * switches keep-alive on that state. setKeepingAlive first records whether a registration exists,
 * then sets the flag and refreshes, each step under the state's own lock.
 */
package oblanex;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final  class AssetPackManager {

    public static final logs.LogWriter logger = new logs.LogWriter(1, "AssetPackManager");

    public final ListenerHolder listenerHandlerHolder;

    public final inject.Dependency executorProvider;

    public final KeepAliveState state;

    public final inject.Dependency backgroundExecutorProvider;

    public AssetPackManager(ListenerHolder listenerHandlerHolder, inject.Dependency executorProvider, KeepAliveState state, inject.Dependency backgroundExecutorProvider) {
        new Handler(Looper.getMainLooper());
        this.listenerHandlerHolder = listenerHandlerHolder;
        this.executorProvider = executorProvider;
        this.state = state;
        this.backgroundExecutorProvider = backgroundExecutorProvider;
    }

    public final void setKeepingAlive(boolean keepingAlive) {
        boolean hadRegistration;
        KeepAliveState current = this.state;
        synchronized (current) {
            hadRegistration = current.registration != null;
        }
        KeepAliveState state = this.state;
        synchronized (state) {
            state.keepingAlive = keepingAlive;
            state.refresh();
        }

        // Only a switch to keep-alive with no registration recorded beforehand queues a refresh
        // task; turning it off, or turning it on while a registration already exists, queues
        // nothing.
        if (keepingAlive && !hadRegistration) {
            ((Executor) ((inject.LazyDependency) backgroundExecutorProvider).get()).execute(new androidx.activity.KeepAliveRefreshTask(this, 27));
        }
    }
}
