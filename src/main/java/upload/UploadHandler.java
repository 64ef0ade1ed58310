/*
 * Receives whether the upload finished, along with its status, error and response.
 */
package upload;

/** Handles the result of an upload. */
public interface UploadHandler {
    void onUploadResult(boolean finished, int status, Throwable error, byte[] response);
}
