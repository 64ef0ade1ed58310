package app.data;

import static y6.d_2.i;

import android.util.Log;

import app.callback.LogCallback;

import org.json.JSONException;
import org.json.JSONObject;

import y1.m_2;
import y1.n;
import y1.p_2;

public final class ResponseLogger implements n, m_2 {
    public final RequestCallback callback;

    public ResponseLogger(LogCallback callback) {
        this.callback = callback;
    }

    /**
     * Logs the raw body under the VOLLEY tag. A null response is skipped, and malformed JSON only
     * prints a stack trace, so this method does not throw on either.
     */
    @Override
    public final void b(String response) {
        i(callback, "$callback");

        if (response != null) {
            Log.i("VOLLEY", response);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject = new JSONObject(response);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Logs the error's string form under the same tag.
     */
    @Override
    public final void a(p_2 error) {
        i(callback, "$callback");
        i(error, "error");

        Log.e("VOLLEY", error.toString());
    }

}
