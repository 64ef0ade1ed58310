// Stand-in (stubs/): Google measurement SDK data object
// Written from its callers: the fields its creator reads, in the order they are passed.
package records;

import android.os.Bundle;

public final class BundleHolder {
    public final Bundle bundle;

    public BundleHolder(Bundle bundle) {
        this.bundle = bundle;
    }
}
