// Stand-in (stubs/): Google Play services common data object
// Written from its callers: the fields its creator reads, in the order they are passed.
package service;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ResolveRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ResolveRequest> CREATOR = new app.parcel.ParcelCreator(21);

    public final RootTelemetryConfiguration rootTelemetryConfiguration;
    public final boolean flag;
    public final boolean otherFlag;
    public final int[] values;
    public final int value;
    public final int[] otherValues;

    public ResolveRequest(RootTelemetryConfiguration rootTelemetryConfiguration, boolean flag, boolean otherFlag, int[] values, int value, int[] otherValues) {
        this.rootTelemetryConfiguration = rootTelemetryConfiguration;
        this.flag = flag;
        this.otherFlag = otherFlag;
        this.values = values;
        this.value = value;
        this.otherValues = otherValues;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeParcelable(dest, 1, rootTelemetryConfiguration, flags, false);
        SafeParcelWriter.writeBoolean(dest, 2, flag);
        SafeParcelWriter.writeBoolean(dest, 3, otherFlag);
        SafeParcelWriter.writeIntArray(dest, 4, values, false);
        SafeParcelWriter.writeInt(dest, 5, value);
        SafeParcelWriter.writeIntArray(dest, 6, otherValues, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
