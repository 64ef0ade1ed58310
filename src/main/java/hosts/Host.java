package hosts;

/** The target named in callbacks.Options. */
public interface Host {
}
