// Stand-in (stubs/): Google Play services' BinderWrapper (play-services-basement): a binder read from a parcel
// Written from its callers: the fields its creator reads, in the order they are passed.
package request;

import android.os.IBinder;

public final class BinderWrapper {
    public final IBinder binder;

    public BinderWrapper(IBinder binder) {
        this.binder = binder;
    }
}
