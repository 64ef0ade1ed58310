// Stand-in (stubs/): Google Play services common data object
// Written from its callers: the fields its creator reads, in the order they are passed.
package connection;

import android.os.IBinder;

public final class ValidateAccountRequest {
    public final String text;
    public final boolean first;
    public final boolean second;
    public final IBinder binder;
    public final boolean third;

    public ValidateAccountRequest(String text, boolean first, boolean second, IBinder binder, boolean third) {
        this.text = text;
        this.first = first;
        this.second = second;
        this.binder = binder;
        this.third = third;
    }
}
