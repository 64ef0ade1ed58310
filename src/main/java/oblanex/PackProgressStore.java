/*
 * Mutable map from pack name to progress. HashMap is not synchronized, so concurrent writers need
 * their own lock.
 */
package oblanex;

import java.util.HashMap;
import java.util.Map;

/** Download progress per pack name, from 0.0 to 1.0. */
public final class PackProgressStore {
    public final Map<String, Double> progress = new HashMap<>();
}
