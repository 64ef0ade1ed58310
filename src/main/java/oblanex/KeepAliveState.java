/*
 * Tracks a keep-alive flag together with an object that, after refresh, exists exactly while the
 * flag is on.
 */
package oblanex;

/** Whether the service is kept alive, and the registration that lasts while it is. */
public final class KeepAliveState {
    public Object registration;
    public boolean keepingAlive;

    // Registers while keeping alive and drops the registration otherwise.
    public void refresh() {
        // An existing registration is kept, so repeated refreshes while alive do not replace it.
        if (keepingAlive && registration == null) {
            registration = new Object();
        } else if (!keepingAlive) {
            registration = null;
        }
    }
}
