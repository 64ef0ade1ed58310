/*
 * Adapts Volley's string-reply and error callbacks to a ResponseCallback. Text that parses as a
 * JSON object is passed to onResponse, while network errors and unparseable replies both end in
 * onError.
 */
package app.db;

import android.util.Log;

import app.ui.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class JsonResponseListener implements Response.Listener<String>, Response.ErrorListener {
    public final ResponseCallback listener;

    public JsonResponseListener(ResponseCallback responseCallback) {
        this.listener = responseCallback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.e("VOLLEY", error.toString());
        this.listener.onError();
    }

    @Override
    public final void onResponse(String response) {
        Log.i("VOLLEY", response);
        JSONObject json;
        try {
            // Valid JSON whose top level is not an object, such as an array, also throws here.
            json = new JSONObject(response);
        } catch (JSONException e) {
            e.printStackTrace();
            // Unparseable text is a failed call, not an empty answer.
            this.listener.onError();
            return;
        }
        this.listener.onResponse(json);
    }
}
