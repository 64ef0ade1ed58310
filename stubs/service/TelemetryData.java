// Stand-in (stubs/): Google Play services' TelemetryData (play-services-base): a list of MethodInvocation and an int
// Written from its callers: the fields its creator reads, in the order they are passed.
package service;

import java.util.ArrayList;

/**
 * Unlike Play services' TelemetryData, this stub is not parcelable.
 */
public final class TelemetryData {
    public final ArrayList list;
    public final int value;

    public TelemetryData(ArrayList list, int value) {
        this.list = list;
        this.value = value;
    }
}
