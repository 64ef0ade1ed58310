/*
 * Serves as Volley's success and error listener at once: a non-null response is logged under the
 * VOLLEY tag and parsed as JSON, and an error is logged through its toString. The stored callback
 * is only null-checked in each handler.
 */
package app.data;

import static kotlin.jvm.internal.Intrinsics.checkNotNullParameter;

import android.util.Log;

import app.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ResponseLogger implements Response.Listener<String>, Response.ErrorListener {
    public final StringCallback callback;

    public ResponseLogger(StringCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(String response) {
        checkNotNullParameter(callback, "$callback");

        if (response != null) {
            Log.i("VOLLEY", response);
            JSONObject jsonObject = new JSONObject();
            // If the text is not valid JSON, the stack trace is printed and jsonObject stays the
            // empty object, so no exception reaches Volley.
            try {
                jsonObject = new JSONObject(response);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        checkNotNullParameter(callback, "$callback");
        checkNotNullParameter(error, "error");

        Log.e("VOLLEY", error.toString());
    }

}
