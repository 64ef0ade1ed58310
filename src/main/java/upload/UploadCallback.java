/*
 * Receives the url, status, error, response bytes and headers of each request.
 */
package upload;

import java.util.Map;

/** Told the outcome of one upload request. */
public interface UploadCallback {
    void onLogEvent(String url, int status, Throwable error, byte[] response, Map headers);
}
