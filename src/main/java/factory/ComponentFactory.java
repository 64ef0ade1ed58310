package factory;

/** Marks a class that builds components. */
public interface ComponentFactory {
}
