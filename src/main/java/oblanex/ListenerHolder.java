package oblanex;

/** Holds the handler state of the pack listeners. */
public final class ListenerHolder {
}
