// Stand-in (stubs/): Google Mobile Ads SDK data object (AdRequestParcel field 10)
// Written from its callers: the fields its creator reads, in the order they are passed.
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class AppInfoParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AppInfoParcel> CREATOR = new TypedParcelCreator(0);

    public final String text;

    public AppInfoParcel(String text) {
        this.text = text;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 15, text, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
