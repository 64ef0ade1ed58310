// Stand-in (stubs/): Google Play services common data object
// Written from its callers: the fields its creator reads, in the order they are passed.
package request;

import android.os.IBinder;

public final class BinderRequest {
    public final IBinder binder;

    public BinderRequest(IBinder binder) {
        this.binder = binder;
    }
}
