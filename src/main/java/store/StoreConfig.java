package store;

/** Settings of a store; StoreOpener takes it. */
public final class StoreConfig {
}
