/*
 * Thin static wrappers over SafeParcelWriter that fix its writeNull argument to false. A
 * Parcelable's writeToParcel calls beginHeader or beginObjectHeader, then writes its fields by id.
 * It then passes the returned start position to finishHeader or finishObjectHeader, which fills in
 * the object's length. Skipping the finish leaves the header incomplete for the reader.
 */
package writer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.List;

/** Safe-parcel field writes (play-services-basement's SafeParcelWriter); null values are left out. */
public class ParcelWriter {
    // The object header id is always 20293, the one SafeParcelWriter writes.
    public static int beginHeader(Parcel parcel, int id) { return SafeParcelWriter.beginObjectHeader(parcel); }
    /**
     * Works the same as beginHeader: the id argument is ignored.
     */
    public static int beginObjectHeader(Parcel parcel, int id) { return SafeParcelWriter.beginObjectHeader(parcel); }
    public static void finishHeader(Parcel parcel, int start) { SafeParcelWriter.finishObjectHeader(parcel, start); }
    public static void finishObjectHeader(Parcel parcel, int start) { SafeParcelWriter.finishObjectHeader(parcel, start); }
    public static void writeInt(Parcel parcel, int id, int value) { SafeParcelWriter.writeInt(parcel, id, value); }
    public static void writeLong(Parcel parcel, int id, long value) { SafeParcelWriter.writeLong(parcel, id, value); }
    public static void writeBoolean(Parcel parcel, int id, boolean value) { SafeParcelWriter.writeBoolean(parcel, id, value); }
    public static void writeString(Parcel parcel, int id, String value) { SafeParcelWriter.writeString(parcel, id, value, false); }
    public static void writeBundle(Parcel parcel, int id, Bundle value) { SafeParcelWriter.writeBundle(parcel, id, value, false); }
    /**
     * Only String lists are written here.
     */
    public static void writeList(Parcel parcel, int id, List<String> value) { SafeParcelWriter.writeStringList(parcel, id, value, false); }
    public static void writeBinder(Parcel parcel, int id, IBinder value) { SafeParcelWriter.writeIBinder(parcel, id, value, false); }
    /**
     * flags are passed on to the value's own writeToParcel, for example 0 for an ordinary write.
     */
    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) { SafeParcelWriter.writeParcelable(parcel, id, value, flags, false); }
    public static <T extends Parcelable> void writeTypedArray(Parcel parcel, int id, T[] value, int flags) { SafeParcelWriter.writeTypedArray(parcel, id, value, flags, false); }
}
