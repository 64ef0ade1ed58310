// Stand-in (stubs/): Google Play services common data object
// Written from its callers: the fields its creator reads, in the order they are passed.
package service;

import android.os.Bundle;
import com.google.android.gms.common.Feature;

public final class ResolveResponse {
    public final Bundle bundle;
    public final Feature[] features;
    public final int value;
    public final ConnectionTelemetryConfiguration telemetryConfiguration;

    public ResolveResponse(Bundle bundle, Feature[] features, int value, ConnectionTelemetryConfiguration telemetryConfiguration) {
        this.bundle = bundle;
        this.features = features;
        this.value = value;
        this.telemetryConfiguration = telemetryConfiguration;
    }
}
