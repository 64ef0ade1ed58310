/*
 * A single stateless continuation that forwards the task's result unchanged.
 */
package api;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/** Passes a reply bundle on, logging a failed one. */
public enum LogCallback implements Continuation<Bundle, Bundle> {
    INSTANCE;

    @Override
    public Bundle then(Task<Bundle> task) {
        if (!task.isSuccessful()) {
            Log.w("LogCallback", "Request failed", task.getException());
        }
        // A failed task is logged first; getResult then throws its failure, so the chain still
        // fails.
        return task.getResult();
    }
}
