/*
 * A single-method callback that maps a finished Task to a result or a next Task.
 */
package app.dispatch;

import com.google.android.gms.tasks.Task;

/** Turns a finished operation into its result or a follow-up operation. */
public interface ResultHandler {
    Object handleResult(Task operation);
}
