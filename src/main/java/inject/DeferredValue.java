package inject;

/** A value that is made on first use. */
public interface DeferredValue {
}
