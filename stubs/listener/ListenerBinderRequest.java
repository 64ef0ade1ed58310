// Stand-in (stubs/): Google Play services common data object
// Written from its callers: the fields its creator reads, in the order they are passed.
package listener;

import android.os.IBinder;

public final class ListenerBinderRequest {
    public final boolean flag;
    public final IBinder binder;
    public final IBinder otherBinder;

    public ListenerBinderRequest(boolean flag, IBinder binder, IBinder otherBinder) {
        this.flag = flag;
        this.binder = binder;
        this.otherBinder = otherBinder;
    }
}
