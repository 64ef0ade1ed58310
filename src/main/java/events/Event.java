package events;

/** An event handed to a callbacks.Callback or an EventSink. */
public interface Event {
}
