/*
 * Immutable pair; nothing here checks that a value is present when the status is 0.
 */
package loading;

/** A load's status (0 = success) and its value. */
public final class LoadResult {
    public final int status;
    public final Object value;

    public LoadResult(int status, Object value) {
        this.status = status;
        this.value = value;
    }
}
