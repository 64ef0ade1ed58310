// Stand-in (stubs/): Google Mobile Ads SDK data object (AdRequestParcel field 19)
// Written from its callers: the fields its creator reads, in the order they are passed.
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ContentInfoParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ContentInfoParcel> CREATOR = new TypedParcelCreator(10);

    public final String text;
    public final String secondText;

    public ContentInfoParcel(String text, String secondText) {
        this.text = text;
        this.secondText = secondText;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, text, false);
        SafeParcelWriter.writeString(dest, 2, secondText, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
