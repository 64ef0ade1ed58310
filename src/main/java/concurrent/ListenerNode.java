package concurrent;

/** A node of a {@link Synchronizer}'s listener list. */
public final class ListenerNode {
}
