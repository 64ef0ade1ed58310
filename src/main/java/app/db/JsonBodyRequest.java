package app.db;

import java.nio.charset.StandardCharsets;

import z1.i_2;

public final class JsonBodyRequest extends i_2 {
    public final String body;

    public JsonBodyRequest(int method, String url, JsonResponseListener jsonResponseListener, JsonResponseListener errorListener, String body) {
        super(method, url, jsonResponseListener, errorListener);
        this.body = body;
    }

    /**
     * Sends the body as UTF-8 bytes; a null body throws NullPointerException.
     */
    @Override
    public final byte[] d() {
        return this.body.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public final void e() {
    }
}
