/*
 * A single-method receiver of Event objects, usable as a lambda target.
 */
package events;

/** Receives the events passed on to it. */
public interface EventSink {
    void dispatch(Event event);
}
