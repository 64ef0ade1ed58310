// Stand-in (stubs/): Google Play services common data object (resolve account response)
// Written from its callers: the fields its creator reads, in the order they are passed.
package service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ResolveAccountResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ResolveAccountResponse> CREATOR = new app.parcel.ParcelCreator(18);

    public final int value;
    public final IBinder binder;
    public final ConnectionResult connectionResult;
    public final boolean flag;
    public final boolean otherFlag;

    public ResolveAccountResponse(int value, IBinder binder, ConnectionResult connectionResult, boolean flag, boolean otherFlag) {
        this.value = value;
        this.binder = binder;
        this.connectionResult = connectionResult;
        this.flag = flag;
        this.otherFlag = otherFlag;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, value);
        SafeParcelWriter.writeIBinder(dest, 2, binder, false);
        SafeParcelWriter.writeParcelable(dest, 3, connectionResult, flags, false);
        SafeParcelWriter.writeBoolean(dest, 4, flag);
        SafeParcelWriter.writeBoolean(dest, 5, otherFlag);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
