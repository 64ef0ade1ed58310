// Stand-in (stubs/): Google Mobile Ads SDK data object
// Written from its callers: the fields its creator reads, in the order they are passed.
package extras;

import android.os.Bundle;

public final class ExtrasBundle {
    public final Bundle bundle;

    public ExtrasBundle(Bundle bundle) {
        this.bundle = bundle;
    }
}
