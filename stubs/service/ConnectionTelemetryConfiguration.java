// Stand-in (stubs/): Google Play services' ConnectionTelemetryConfiguration, fields named as its getters in play-services-basement
// Written from its callers: the fields its creator reads, in the order they are passed.
package service;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ConnectionTelemetryConfiguration extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ConnectionTelemetryConfiguration> CREATOR = new app.parcel.ParcelCreator(21);

    public final RootTelemetryConfiguration rootTelemetryConfiguration;
    public final boolean methodInvocationTelemetryEnabled;
    public final boolean methodTimingTelemetryEnabled;
    public final int[] methodInvocationMethodKeyAllowlist;
    public final int maxMethodInvocationsLogged;
    public final int[] methodInvocationMethodKeyDisallowlist;

    public ConnectionTelemetryConfiguration(RootTelemetryConfiguration rootTelemetryConfiguration, boolean methodInvocationTelemetryEnabled, boolean methodTimingTelemetryEnabled, int[] methodInvocationMethodKeyAllowlist, int maxMethodInvocationsLogged, int[] methodInvocationMethodKeyDisallowlist) {
        this.rootTelemetryConfiguration = rootTelemetryConfiguration;
        this.methodInvocationTelemetryEnabled = methodInvocationTelemetryEnabled;
        this.methodTimingTelemetryEnabled = methodTimingTelemetryEnabled;
        this.methodInvocationMethodKeyAllowlist = methodInvocationMethodKeyAllowlist;
        this.maxMethodInvocationsLogged = maxMethodInvocationsLogged;
        this.methodInvocationMethodKeyDisallowlist = methodInvocationMethodKeyDisallowlist;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeParcelable(dest, 1, rootTelemetryConfiguration, flags, false);
        SafeParcelWriter.writeBoolean(dest, 2, methodInvocationTelemetryEnabled);
        SafeParcelWriter.writeBoolean(dest, 3, methodTimingTelemetryEnabled);
        SafeParcelWriter.writeIntArray(dest, 4, methodInvocationMethodKeyAllowlist, false);
        SafeParcelWriter.writeInt(dest, 5, maxMethodInvocationsLogged);
        SafeParcelWriter.writeIntArray(dest, 6, methodInvocationMethodKeyDisallowlist, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
