/*
 * Holds two things: thin static pass-throughs to SafeParcelReader, several of them under two
 * names, and the rule that decides whether a pack status update should be ignored. A safe parcel
 * is read in SafeParcelReader's usual order. First the object header is read to get the end
 * position. Then each field header is read, and unknown fields are skipped. Last, the code checks
 * that the parcel stopped exactly at that end.
 */
package oblanex;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

/** Pack status rules for session updates, and the safe-parcel field reads (play-services-basement's SafeParcelReader). */
public final class ParcelReader {
    /**
     * readHeader and readObjectHeader make the same call: both validate the object header and
     * return the end position of the object's data.
     */
    public static int readHeader(Parcel parcel) { return SafeParcelReader.validateObjectHeader(parcel); }
    public static int readObjectHeader(Parcel parcel) { return SafeParcelReader.validateObjectHeader(parcel); }
    /**
     * skipUnknown and skipField are the same call; both move past a field whose id the caller does
     * not handle.
     */
    public static void skipUnknown(Parcel parcel, int header) { SafeParcelReader.skipUnknownField(parcel, header); }
    public static void skipField(Parcel parcel, int header) { SafeParcelReader.skipUnknownField(parcel, header); }
    /**
     * validateEnd and ensureAtEnd are the same call; both throw a ParseException unless the parcel
     * position equals the end taken from the object header.
     */
    public static void validateEnd(Parcel parcel, int end) { SafeParcelReader.ensureAtEnd(parcel, end); }
    public static void ensureAtEnd(Parcel parcel, int end) { SafeParcelReader.ensureAtEnd(parcel, end); }
    /**
     * Returns a field's byte width from its header, which ensureSize can compare with the width a
     * type needs.
     */
    public static int readSize(Parcel parcel, int header) { return SafeParcelReader.readSize(parcel, header); }
    public static int readInt(Parcel parcel, int header) { return SafeParcelReader.readInt(parcel, header); }
    public static long readLong(Parcel parcel, int header) { return SafeParcelReader.readLong(parcel, header); }
    public static boolean readBoolean(Parcel parcel, int header) { return SafeParcelReader.readBoolean(parcel, header); }
    public static String readString(Parcel parcel, int header) { return SafeParcelReader.createString(parcel, header); }
    public static Bundle readBundle(Parcel parcel, int header) { return SafeParcelReader.createBundle(parcel, header); }
    public static IBinder readIBinder(Parcel parcel, int header) { return SafeParcelReader.readIBinder(parcel, header); }
    public static IBinder readBinder(Parcel parcel, int header) { return SafeParcelReader.readIBinder(parcel, header); }
    public static ArrayList<String> createStringArrayList(Parcel parcel, int header) { return SafeParcelReader.createStringList(parcel, header); }
    public static <T extends Parcelable> T readParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) { return SafeParcelReader.createParcelable(parcel, header, creator); }
    public static <T> T[] createTypedArray(Parcel parcel, int header, Parcelable.Creator<T> creator) { return SafeParcelReader.createTypedArray(parcel, header, creator); }
    public static <T> T[] readTypedArray(Parcel parcel, int header, Parcelable.Creator<T> creator) { return SafeParcelReader.createTypedArray(parcel, header, creator); }

    /** A sized field must be exactly as wide as the value read from it. */
    public static void ensureSize(Parcel parcel, int size, int expected) {
        // For example, an int field must be 4 bytes wide; a size of 8 throws, and the message
        // names both numbers.
        if (size != expected) {
            throw new SafeParcelReader.ParseException("Expected size " + expected + " got " + size, parcel);
        }
    }

    // Statuses in download order; 4, 5 and 6 (completed, failed, canceled) are final.
    private static int stage(int status) {
        // Status 1 and any unknown code rank 1, codes 2 and 3 keep their own values, and the three
        // final codes share rank 4.
        switch (status) {
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
            case 5:
            case 6:
                return 4;
            default:
                return 1;
        }
    }

    /** An update is stale when it leaves a final status or goes back to an earlier stage. */
    public static boolean isStaleTransition(int oldStatus, int newStatus) {
        // Traces: 2 to 3 is kept and 3 to 2 is stale. 4 to 4 is kept, but 4 to 5 is stale because
        // a final status may only repeat. An unknown 0 ranks 1, so 3 to 0 is stale.
        return stage(oldStatus) == 4 ? newStatus != oldStatus : stage(newStatus) < stage(oldStatus);
    }
}
