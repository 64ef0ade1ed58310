// Stand-in (stubs/): Google Mobile Ads SDK data object (ad size)
// Written from its callers: the fields its creator reads, in the order they are passed.
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class AdSize extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AdSize> CREATOR = new TypedParcelCreator(13);

    public final String name;
    public final int firstNumber;
    public final int secondNumber;
    public final boolean firstFlag;
    public final int thirdNumber;
    public final int fourthNumber;
    public final AdSize[] children;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final boolean fourthFlag;
    public final boolean fifthFlag;
    public final boolean sixthFlag;
    public final boolean seventhFlag;
    public final boolean eighthFlag;
    public final boolean ninthFlag;

    public AdSize(String name, int firstNumber, int secondNumber, boolean firstFlag, int thirdNumber, int fourthNumber, AdSize[] children, boolean secondFlag, boolean thirdFlag, boolean fourthFlag, boolean fifthFlag, boolean sixthFlag, boolean seventhFlag, boolean eighthFlag, boolean ninthFlag) {
        this.name = name;
        this.firstNumber = firstNumber;
        this.secondNumber = secondNumber;
        this.firstFlag = firstFlag;
        this.thirdNumber = thirdNumber;
        this.fourthNumber = fourthNumber;
        this.children = children;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;
        this.fifthFlag = fifthFlag;
        this.sixthFlag = sixthFlag;
        this.seventhFlag = seventhFlag;
        this.eighthFlag = eighthFlag;
        this.ninthFlag = ninthFlag;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 2, name, false);
        SafeParcelWriter.writeInt(dest, 3, firstNumber);
        SafeParcelWriter.writeInt(dest, 4, secondNumber);
        SafeParcelWriter.writeBoolean(dest, 5, firstFlag);
        SafeParcelWriter.writeInt(dest, 6, thirdNumber);
        SafeParcelWriter.writeInt(dest, 7, fourthNumber);
        SafeParcelWriter.writeTypedArray(dest, 8, children, flags, false);
        SafeParcelWriter.writeBoolean(dest, 9, secondFlag);
        SafeParcelWriter.writeBoolean(dest, 10, thirdFlag);
        SafeParcelWriter.writeBoolean(dest, 11, fourthFlag);
        SafeParcelWriter.writeBoolean(dest, 12, fifthFlag);
        SafeParcelWriter.writeBoolean(dest, 13, sixthFlag);
        SafeParcelWriter.writeBoolean(dest, 14, seventhFlag);
        SafeParcelWriter.writeBoolean(dest, 15, eighthFlag);
        SafeParcelWriter.writeBoolean(dest, 16, ninthFlag);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
