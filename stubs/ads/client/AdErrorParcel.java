// Stand-in (stubs/): Google Mobile Ads SDK data object (ad error: code, message, domain, cause)
// Written from its callers: the fields its creator reads, in the order they are passed.
package ads.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class AdErrorParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AdErrorParcel> CREATOR = new TypedParcelCreator(11);

    public final int code;
    public final String message;
    public final String domain;
    public final AdErrorParcel cause;
    public final IBinder binder;

    public AdErrorParcel(int code, String message, String domain, AdErrorParcel cause, IBinder binder) {
        this.code = code;
        this.message = message;
        this.domain = domain;
        this.cause = cause;
        this.binder = binder;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, code);
        SafeParcelWriter.writeString(dest, 2, message, false);
        SafeParcelWriter.writeString(dest, 3, domain, false);
        SafeParcelWriter.writeParcelable(dest, 4, cause, flags, false);
        SafeParcelWriter.writeIBinder(dest, 5, binder, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
