package guard;

/** Marks work run under a guard. */
public interface GuardedWork {
}
