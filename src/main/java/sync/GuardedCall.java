/*
 * A single-method interface, so a lambda can supply the guarded work.
 */
package sync;

/** The critical section a synchronization guard runs; its result is handed back to the caller. */
public interface GuardedCall {
    Object run();
}
