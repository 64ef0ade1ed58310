/*
 * An immutable record of a drop: count events from logSource lost for reason, all set once in the
 * constructor.
 */
package transport;

import telemetry.DropReason;

/** How many events of one log source were dropped, and why. */
public final class DroppedEvent {
    public final long count;
    public final String logSource;
    public final DropReason reason;

    public DroppedEvent(long count, String logSource, DropReason reason) {
        this.count = count;
        this.logSource = logSource;
        this.reason = reason;
    }
}
