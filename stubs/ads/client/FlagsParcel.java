// Stand-in (stubs/): Google Mobile Ads SDK data object
// Written from its callers: the fields its creator reads, in the order they are passed.
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class FlagsParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<FlagsParcel> CREATOR = new TypedParcelCreator(1);

    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;

    public FlagsParcel(boolean firstFlag, boolean secondFlag, boolean thirdFlag) {
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeBoolean(dest, 2, firstFlag);
        SafeParcelWriter.writeBoolean(dest, 3, secondFlag);
        SafeParcelWriter.writeBoolean(dest, 4, thirdFlag);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
