package app.data;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import y1.m_2;
import y1.n;

import z1.i_2;

/**
 * Request whose body is bodyText, sent as UTF-8 bytes.
 */
public final class BodyStringRequest extends i_2 {
    public final int requestMode;
    public final String bodyText;

    public BodyStringRequest(String url, String body, n listener, m_2 errorListener, int mode) {
        super(
                1,
                url,
                listener,
                errorListener
        );

        this.requestMode = mode;
        bodyText = body;
    }

    @Override
    public final void e() {}

    /**
     * Both branches encode the same way, so requestMode never changes the bytes. A null bodyText
     * throws NullPointerException at getBytes.
     */
    @Override
    public final byte[] d() {

        switch (requestMode) {
            default:
                String str = bodyText;
                Charset charset = StandardCharsets.UTF_8;
                y6.d_2.h(charset, "UTF_8");
                byte[] bytes = str.getBytes(charset);
                y6.d_2.h(bytes, "this as java.lang.String).getBytes(charset)");
                return bytes;

            case 1:
                String str2 = bodyText;
                Charset charset2 = StandardCharsets.UTF_8;
                y6.d_2.h(charset2, "UTF_8");
                byte[] bytes2 = str2.getBytes(charset2);
                y6.d_2.h(bytes2, "this as java.lang.String).getBytes(charset)");
                return bytes2;
        }

    }

}
