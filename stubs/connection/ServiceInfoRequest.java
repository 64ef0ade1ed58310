// Stand-in (stubs/): Google Play services common data object
// Written from its callers: the fields its creator reads, in the order they are passed.
package connection;

import android.os.IBinder;

public final class ServiceInfoRequest {
    public final String text;
    public final IBinder binder;
    public final boolean flag;
    public final boolean otherFlag;

    public ServiceInfoRequest(String text, IBinder binder, boolean flag, boolean otherFlag) {
        this.text = text;
        this.binder = binder;
        this.flag = flag;
        this.otherFlag = otherFlag;
    }
}
