/*
 * On a service error for a notifyModuleCompleted request, resets the service connection, logs the
 * error code and reissues the notification with one fewer retry. The task given to this callback
 * is not completed in this error path.
 */
package oblanex;

import android.os.Bundle;
import android.util.Log;

public final class ErrorRetryCallback extends ServiceCallback {

    public final int moduleIndex;

    public final String moduleName;

    public final int retriesLeft;

    public final AssetPackService manager;

    public ErrorRetryCallback(AssetPackService assetPackService, com.google.android.gms.tasks.TaskCompletionSource completion, int moduleIndex, String moduleName, int retriesLeft) {
        super(assetPackService, completion);
        this.manager = assetPackService;
        this.moduleIndex = moduleIndex;
        this.moduleName = moduleName;
        this.retriesLeft = retriesLeft;
    }

    @Override
    public final void onError(Bundle bundle) {
        AssetPackService manager = this.manager;
        manager.connection.reset();
        Object[] args = new Object[1];
        args[0] = bundle.getInt("error_code");
        AssetPackService.logger.write(Log.ERROR, "onError(%d), retrying notifyModuleCompleted...", args);
        int retries = retriesLeft;
        // With retriesLeft 2, an error reissues the call passing 1; with 0 the error is only
        // logged and nothing is reissued.
        if (retries > 0) {
            manager.notifyModuleCompleted(moduleIndex, retries - 1, moduleName);
        }
    }
}
