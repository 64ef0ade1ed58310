/*
 * Immutable pair of a status code and a pack name. The class is not final, so subclasses can
 * extend it.
 */
package oblanex;

/** A pack status event: the status and the pack name. */
public class PackEvent {
    public final int status;
    public final String name;

    public PackEvent(int status, String name) {
        this.status = status;
        this.name = name;
    }
}
