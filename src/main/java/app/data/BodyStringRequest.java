/*
 * Sends a preset string body by POST with a JSON content type and UTF-8 encoding, and passes the
 * reply as a String to the listener. The mode field only picks a branch in getBody, and both
 * branches produce the same bytes.
 */
package app.data;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public final class BodyStringRequest extends StringRequest {
    public final int requestMode;
    public final String bodyText;

    /**
     * The HTTP method is always POST whatever mode is; mode is kept only for getBody.
     */
    public BodyStringRequest(String url, String body, Response.Listener<String> listener, Response.ErrorListener errorListener, int mode) {
        super(
                Request.Method.POST,
                url,
                listener,
                errorListener
        );

        this.requestMode = mode;
        bodyText = body;
    }

    @Override
    public final String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public final byte[] getBody() {

        // Case 1 and default encode bodyText to UTF-8 in the same way, so every requestMode yields
        // identical bytes; a null bodyText throws NullPointerException at getBytes.
        switch (requestMode) {
            default:
                Charset charset = StandardCharsets.UTF_8;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(charset, "UTF_8");
                byte[] bytes = bodyText.getBytes(charset);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                return bytes;

            case 1:
                Charset charset2 = StandardCharsets.UTF_8;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(charset2, "UTF_8");
                byte[] bytes2 = bodyText.getBytes(charset2);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bytes2, "this as java.lang.String).getBytes(charset)");
                return bytes2;
        }

    }

}
