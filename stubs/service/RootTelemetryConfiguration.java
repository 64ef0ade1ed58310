// Stand-in (stubs/): Google Play services' RootTelemetryConfiguration, fields named as its getters in play-services-basement
// Written from its callers: the fields its creator reads, in the order they are passed.
package service;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class RootTelemetryConfiguration extends AbstractSafeParcelable {
    public static final Parcelable.Creator<RootTelemetryConfiguration> CREATOR = new app.parcel.ParcelCreator(19);

    public final int version;
    public final boolean methodInvocationTelemetryEnabled;
    public final boolean methodTimingTelemetryEnabled;
    public final int batchPeriodMillis;
    public final int maxMethodInvocationsInBatch;

    public RootTelemetryConfiguration(int version, boolean methodInvocationTelemetryEnabled, boolean methodTimingTelemetryEnabled, int batchPeriodMillis, int maxMethodInvocationsInBatch) {
        this.version = version;
        this.methodInvocationTelemetryEnabled = methodInvocationTelemetryEnabled;
        this.methodTimingTelemetryEnabled = methodTimingTelemetryEnabled;
        this.batchPeriodMillis = batchPeriodMillis;
        this.maxMethodInvocationsInBatch = maxMethodInvocationsInBatch;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, version);
        SafeParcelWriter.writeBoolean(dest, 2, methodInvocationTelemetryEnabled);
        SafeParcelWriter.writeBoolean(dest, 3, methodTimingTelemetryEnabled);
        SafeParcelWriter.writeInt(dest, 4, batchPeriodMillis);
        SafeParcelWriter.writeInt(dest, 5, maxMethodInvocationsInBatch);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
