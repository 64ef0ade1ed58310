/*
 * This holder's class loader resolves the stored class, and a null written to the parcel reads
 * back as null.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Type 0 of ParcelCreator: the parcel holds one parcelable written with its class name, which this
 * holder reads back.
 */
public final class ParcelableHolder {
    public final Parcelable value;

    public ParcelableHolder(Parcel parcel) {
        value = parcel.readParcelable(ParcelableHolder.class.getClassLoader());
    }
}
