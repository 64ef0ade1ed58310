// Stand-in (stubs/): Google Play services common data object
// Written from its callers: the fields its creator reads, in the order they are passed.
package listener;

import android.os.IBinder;

public final class ListenerFlagsRequest {
    public final boolean flag;
    public final IBinder binder;

    public ListenerFlagsRequest(boolean flag, IBinder binder) {
        this.flag = flag;
        this.binder = binder;
    }
}
