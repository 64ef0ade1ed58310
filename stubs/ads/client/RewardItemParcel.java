// Stand-in (stubs/): Google Mobile Ads SDK data object (reward item)
// Written from its callers: the fields its creator reads, in the order they are passed.
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class RewardItemParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<RewardItemParcel> CREATOR = new TypedParcelCreator(7);

    public final int amount;
    public final String type;

    public RewardItemParcel(int amount, String type) {
        this.amount = amount;
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 2, type, false);
        SafeParcelWriter.writeInt(dest, 3, amount);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
