/*
 * Mutable boolean holder whose public flag can change after construction.
 */
package oblanex;

public final class KeepAliveFlag {

    public boolean enabled;

    public KeepAliveFlag(boolean enabled) {
        this.enabled = enabled;
    }

}
