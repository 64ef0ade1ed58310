/*
 * Callback contract with one method for a JSON result and one for a failure.
 */
package app.ui;

import org.json.JSONObject;

public interface ResponseCallback {

    void onResponse(JSONObject result);

    void onError();

}
