package app.db;

import android.util.Log;

import app.ui.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

import y1.m_2;
import y1.n;
import y1.p_2;

public final class JsonResponseListener implements n, m_2 {
    public final ResponseCallback listener;

    public JsonResponseListener(ResponseCallback responseCallback) {
        this.listener = responseCallback;
    }

    @Override
    public final void a(p_2 error) {
        Log.e("VOLLEY", error.toString());
        this.listener.onError();
    }

    @Override
    public final void b(String str) {
        Log.i("VOLLEY", str);
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject = new JSONObject(str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unparseable text still reaches onResponse, as an empty JSONObject. onError is called
        // only from a.
        this.listener.onResponse(jSONObject);
    }
}
