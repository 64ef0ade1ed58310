/*
 * Only one reason exists; DroppedEvent carries it together with a count.
 */
package telemetry;

/** Why events were dropped without being sent. */
public enum DropReason {
    INVALID_PAYLOD
}
