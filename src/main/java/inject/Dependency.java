package inject;

/** A dependency handed to a class that builds it lazily. */
public interface Dependency {
}
