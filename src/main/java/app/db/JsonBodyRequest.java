/*
 * A Volley string request that sends a fixed text body encoded as UTF-8 and declares it as JSON.
 * The reply still reaches the listener as a string.
 */
package app.db;

import java.nio.charset.StandardCharsets;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public final class JsonBodyRequest extends StringRequest {
    public final String body;

    public JsonBodyRequest(int method, String url, Response.Listener<String> jsonResponseListener, Response.ErrorListener errorListener, String body) {
        super(method, url, jsonResponseListener, errorListener);
        this.body = body;
    }

    @Override
    public final byte[] getBody() {
        // Volley calls this when it sends the request, so a null body fails at that point.
        return this.body.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public final String getBodyContentType() {
        return "application/json; charset=utf-8";
    }
}
