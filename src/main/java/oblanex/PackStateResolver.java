package oblanex;

/** Resolves pack states for the service's session callbacks. */
public interface PackStateResolver {
}
