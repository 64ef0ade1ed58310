// Stand-in (stubs/): Google Play services util: two bundles are equal when they hold equal values under the same keys.
package utils;

import android.os.Bundle;

import java.util.Objects;

public final class BundleUtils {
    public static boolean bundlesEqual(Bundle first, Bundle second) {
        if (first == null || second == null) {
            return first == second;
        }
        if (!first.keySet().equals(second.keySet())) {
            return false;
        }
        for (String key : first.keySet()) {
            Object a = first.get(key);
            Object b = second.get(key);
            if (a instanceof Bundle && b instanceof Bundle ? !bundlesEqual((Bundle) a, (Bundle) b) : !Objects.equals(a, b)) {
                return false;
            }
        }
        return true;
    }
}
