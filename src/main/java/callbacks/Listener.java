/*
 * Single-method callback that receives a finished Result through onFinished.
 */
package callbacks;

import results.Result;

public interface Listener {
    void onFinished(Result result);
}
