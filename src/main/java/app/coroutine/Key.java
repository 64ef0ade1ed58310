package app.coroutine;

/** Identifies one kind of {@link Element} in a {@link CoroutineContext}. */
public interface Key {
}
