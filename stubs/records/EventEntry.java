// Stand-in (stubs/): Google measurement SDK data object
// Written from its callers: the fields its creator reads, in the order they are passed.
package records;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class EventEntry extends AbstractSafeParcelable {
    public static final Parcelable.Creator<EventEntry> CREATOR = new ads.client.TypedParcelCreator(20);

    public final String name;
    public final EventParams params;
    public final String secondText;
    public final long longNumber;

    public EventEntry(String name, EventParams params, String secondText, long longNumber) {
        this.name = name;
        this.params = params;
        this.secondText = secondText;
        this.longNumber = longNumber;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 2, name, false);
        SafeParcelWriter.writeParcelable(dest, 3, params, flags, false);
        SafeParcelWriter.writeString(dest, 4, secondText, false);
        SafeParcelWriter.writeLong(dest, 5, longNumber);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
