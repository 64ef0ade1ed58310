// Stand-in (stubs/): Google Play services common data object
// Written from its callers: the fields its creator reads, in the order they are passed.
package service;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ClientFlagsRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ClientFlagsRequest> CREATOR = new app.parcel.ParcelCreator(19);

    public final int first;
    public final boolean flag;
    public final boolean otherFlag;
    public final int second;
    public final int third;

    public ClientFlagsRequest(int first, boolean flag, boolean otherFlag, int second, int third) {
        this.first = first;
        this.flag = flag;
        this.otherFlag = otherFlag;
        this.second = second;
        this.third = third;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, first);
        SafeParcelWriter.writeBoolean(dest, 2, flag);
        SafeParcelWriter.writeBoolean(dest, 3, otherFlag);
        SafeParcelWriter.writeInt(dest, 4, second);
        SafeParcelWriter.writeInt(dest, 5, third);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
