/*
 * Default handlers for asset-pack service callbacks that only log through AssetPackService.logger;
 * subclasses override the ones they need. Only onError touches the shared TaskCompletionSource,
 * failing it with the bundle's error code.
 */
package oblanex;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;

/** Base of the service callbacks: each logs the call; an error fails the pending result. */
public class ServiceCallback {
    public final AssetPackService service;
    public final TaskCompletionSource completion;

    public ServiceCallback(AssetPackService service, TaskCompletionSource completion) {
        this.service = service;
        this.completion = completion;
    }

    public void onTransferComplete(Bundle bundle, Bundle extras) {
        AssetPackService.logger.write(Log.INFO, "onNotifyChunkTransferred(%s)", new Object[]{bundle});
    }

    public void onError(Bundle bundle) {
        // getInt gives 0 when the bundle has no error_code key.
        int errorCode = bundle.getInt("error_code");
        AssetPackService.logger.write(Log.ERROR, "onError(%d)", new Object[]{errorCode});
        // trySetException makes an error that arrives after the task has already finished a no-op
        // instead of an exception.
        completion.trySetException(new IllegalStateException("Asset pack error " + errorCode));
    }

    public void onGetSessionStates(ArrayList bundles) {
        AssetPackService.logger.write(Log.INFO, "onGetSessionStates", new Object[0]);
    }

    public void onKeepAlive(Bundle bundle, Bundle extras) {
        // getBoolean gives false when keep_alive is missing.
        AssetPackService.logger.write(Log.INFO, "onKeepAlive(%b)", new Object[]{bundle.getBoolean("keep_alive")});
    }
}
