// Stand-in (stubs/): Google measurement SDK data object
// Written from its callers: the fields its creator reads, in the order they are passed.
package records;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class CardDetails extends AbstractSafeParcelable {
    public static final Parcelable.Creator<CardDetails> CREATOR = new ads.client.TypedParcelCreator(22);

    public final int number;
    public final String name;
    public final long longNumber;
    public final Long boxedLong;
    public final Float boxedFloat;
    public final String secondText;
    public final String thirdText;
    public final Double boxedDouble;

    public CardDetails(int number, String name, long longNumber, Long boxedLong, Float boxedFloat, String secondText, String thirdText, Double boxedDouble) {
        this.number = number;
        this.name = name;
        this.longNumber = longNumber;
        this.boxedLong = boxedLong;
        this.boxedFloat = boxedFloat;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.boxedDouble = boxedDouble;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, number);
        SafeParcelWriter.writeString(dest, 2, name, false);
        SafeParcelWriter.writeLong(dest, 3, longNumber);
        SafeParcelWriter.writeLongObject(dest, 4, boxedLong, false);
        SafeParcelWriter.writeFloatObject(dest, 5, boxedFloat, false);
        SafeParcelWriter.writeString(dest, 6, secondText, false);
        SafeParcelWriter.writeString(dest, 7, thirdText, false);
        SafeParcelWriter.writeDoubleObject(dest, 8, boxedDouble, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
