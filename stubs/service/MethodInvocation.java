// Stand-in (stubs/): Google Play services' MethodInvocation (play-services-base), with its parcel layout
// Written from its callers: the fields its creator reads, in the order they are passed.
package service;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class MethodInvocation extends AbstractSafeParcelable {
    public static final Parcelable.Creator<MethodInvocation> CREATOR = new app.parcel.ParcelCreator(16);

    public final int first;
    public final int second;
    public final int third;
    public final long firstNumber;
    public final long secondNumber;
    public final String text;
    public final String otherText;
    public final int fourth;
    public final int fifth;

    public MethodInvocation(int first, int second, int third, long firstNumber, long secondNumber, String text, String otherText, int fourth, int fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.firstNumber = firstNumber;
        this.secondNumber = secondNumber;
        this.text = text;
        this.otherText = otherText;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, first);
        SafeParcelWriter.writeInt(dest, 2, second);
        SafeParcelWriter.writeInt(dest, 3, third);
        SafeParcelWriter.writeLong(dest, 4, firstNumber);
        SafeParcelWriter.writeLong(dest, 5, secondNumber);
        SafeParcelWriter.writeString(dest, 6, text, false);
        SafeParcelWriter.writeString(dest, 7, otherText, false);
        SafeParcelWriter.writeInt(dest, 8, fourth);
        SafeParcelWriter.writeInt(dest, 9, fifth);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
