/*
 * Implemented by the caller of a load to receive either the value or a failure status code.
 */
package callback;

/** Told the loaded value, or the status of a failed load. */
public interface LoadListener {
    void onLoaded(Object value);

    void onLoadFailed(int status);
}
