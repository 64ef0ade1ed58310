/*
 * Decodes Android Parcel data into one of many record types, with the type fixed by the integer
 * index given when the creator is built. For every index except 28, createFromParcel reads a
 * header that gives the position where the object's body ends. It then loops over tagged fields,
 * routing each field id to a typed ParcelReader call and skipping ids it does not handle. After
 * the loop it checks the end position and passes the gathered values to the target constructor.
 * Nested records are decoded through their own CREATOR objects, so one call can recurse into
 * several types. newArray switches on the same index so that arrays and objects for a given index
 * have matching element types.
 */
package ads.client;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;

import oblanex.ParcelReader;
import records.CardDetails;
import records.PaymentRequest;
import records.SettingsEntry;

import java.util.ArrayList;

// One creator for several parcelable types; typeIndex selects which one is built.
public final class TypedParcelCreator implements Parcelable.Creator {
    /**
     * The only instance state. It is final and set once, so a given creator always handles the
     * same type, and both createFromParcel and newArray switch on it. Values 0 through 28 have
     * their own branches. Every other value, negative ones included, falls to the default branch
     * in both methods.
     */
    public final int typeIndex;

    /**
     * Any int is accepted with no range check. An index outside 0–28 does not fail; it quietly
     * selects the ExtrasBundle default branch in both methods.
     */
    public TypedParcelCreator(int typeIndex) {
        this.typeIndex = typeIndex;
    }

    /**
     * Reads one object starting at the parcel's current position and returns it as a plain Object.
     * Callers cast it to the type that matches typeIndex. Fields that never appear in the body
     * keep the values set before the loop. An empty body therefore yields an object built from
     * zeros, false and nulls, except at index 23, which starts several fields from other values.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int type = this.typeIndex;
        // These locals are shared by several branches to hold a first long, int, status, payload,
        // intent, bundle or string. Only one branch runs per call and every call declares them
        // fresh, so nothing carries over between branches or between calls.
        long longValue = 0L;
        int intValue = 0;
        ConnectionResult statusParcel = null;
        service.ResolveAccountRequest resultPayload = null;
        Intent intent = null;
        Bundle bundle = null;
        String text = null;
        // Every case returns its object directly, so no case falls through into the next. Cases
        // 0–27 and the default all use the same header, loop and validate layout. Case 28 is the
        // exception.
        switch (type) {
            case 0:
            {
                // The returned int is the position where this object's body ends. The loop below
                // stops there, and validateEnd is given the same value once the loop is done.
                int end = ParcelReader.readHeader(parcel);
                // The loop relies on each read or skip moving dataPosition forward; a call that
                // left the position unchanged would repeat forever. Fields may arrive in any
                // order, and a repeated id overwrites the earlier value, so the last occurrence
                // wins.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Casting to char keeps the low 16 bits of the header as the field id. For
                    // example, a header of 0x00040003 yields id 3 whatever the upper bits hold.
                    // Only id 15 is read here. Every other id is passed to skipUnknown, so extra
                    // fields from a sender are tolerated rather than rejected.
                    if ((char) header != 15) {
                        ParcelReader.skipUnknown(parcel, header);
                        continue;
                    }
                    // The header is passed along so that readString can use its upper bits along
                    // with the field.
                    text = ParcelReader.readString(parcel, header);
                }
                // Each branch makes this call only after the loop ends, so it sees the final
                // position alongside the end computed from the header, before any object is built.
                ParcelReader.validateEnd(parcel, end);
                // If id 15 never appears, text is still null and the AppInfoParcel is built with a
                // null string.
                return new AppInfoParcel(text);
            }
            case 1:
            {
                int end = ParcelReader.readHeader(parcel);
                boolean secondFlag = false;
                boolean thirdFlag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    // Ids 2, 3 and 4 each carry one boolean. Id 1 and any other id go to
                    // skipUnknown.
                    if (field == 2) {
                        // The first flag is stored in the shared int as 1 or 0 and turned back
                        // into a boolean with intValue != 0 when the object is built. If id 2 is
                        // missing the int stays 0, which gives false.
                        intValue = ParcelReader.readBoolean(parcel, header) ? 1 : 0;
                    } else if (field == 3) {
                        secondFlag = ParcelReader.readBoolean(parcel, header);
                    } else if (field == 4) {
                        thirdFlag = ParcelReader.readBoolean(parcel, header);
                    } else {
                        ParcelReader.skipUnknown(parcel, header);
                    }
                }
                ParcelReader.validateEnd(parcel, end);
                // Arguments follow ids 2, 3 and 4. For example, true, false, true sent on those
                // ids gives FlagsParcel(true, false, true).
                return new FlagsParcel(intValue != 0, secondFlag, thirdFlag);
            }
            case 2:
            {
                int end = ParcelReader.readHeader(parcel);
                int firstNumber = 0;
                boolean firstFlag = false;
                int secondNumber = 0;
                boolean secondFlag = false;
                int thirdNumber = 0;
                boolean thirdFlag = false;
                int fourthNumber = 0;
                FlagsParcel flagsParcel = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Ids 1 to 8 hold ints and booleans in turn, except id 6, which is a nested
                    // FlagsParcel. Ids 0 and above 8 are skipped.
                    switch ((char) header) {
                        case 1:
                            firstNumber = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            firstFlag = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 3:
                            secondNumber = ParcelReader.readInt(parcel, header);
                            break;
                        case 4:
                            secondFlag = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 5:
                            thirdNumber = ParcelReader.readInt(parcel, header);
                            break;
                        case 6:
                            // The nested value is produced by FlagsParcel.CREATOR and then cast.
                            // That creator must hand back a FlagsParcel, otherwise a
                            // ClassCastException is thrown here. If id 6 is missing, flagsParcel
                            // stays null.
                            flagsParcel = (FlagsParcel) ParcelReader.readParcelable(parcel, header, FlagsParcel.CREATOR);
                            break;
                        case 7:
                            thirdFlag = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 8:
                            fourthNumber = ParcelReader.readInt(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknown(parcel, header);
                            break;
                    }
                }
                ParcelReader.validateEnd(parcel, end);
                // Arguments follow ids 1 through 8 in ascending order, so the nested flags (id 6)
                // sit between thirdNumber (id 5) and thirdFlag (id 7).
                return new ConfigOptions(firstNumber, firstFlag, secondNumber, secondFlag, thirdNumber, flagsParcel, thirdFlag, fourthNumber);
            }
            case 3:
            {
                int end = ParcelReader.readHeader(parcel);
                boolean flag = false;
                String secondText = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    // Two strings (ids 1 and 4), a boolean (id 2) and an int (id 3). The int goes
                    // into the shared intValue, not a local of its own.
                    if (field == 1) {
                        text = ParcelReader.readString(parcel, header);
                    } else if (field == 2) {
                        flag = ParcelReader.readBoolean(parcel, header);
                    } else if (field == 3) {
                        intValue = ParcelReader.readInt(parcel, header);
                    } else if (field == 4) {
                        secondText = ParcelReader.readString(parcel, header);
                    } else {
                        ParcelReader.skipUnknown(parcel, header);
                    }
                }
                ParcelReader.validateEnd(parcel, end);
                // The order here is not the id order: the id 3 int comes first, then the id 1 and
                // id 4 strings, then the id 2 flag. Reordering the arguments would silently swap
                // the two strings.
                return new TitledMessage(intValue, text, secondText, flag);
            }
            case 4:
            {
                int end = ParcelReader.readHeader(parcel);
                String name = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    // Id 1 is a string name and id 2 a Bundle stored in the shared bundle local.
                    // Any other id is skipped.
                    if (field == 1) {
                        name = ParcelReader.readString(parcel, header);
                    } else if (field == 2) {
                        bundle = ParcelReader.readBundle(parcel, header);
                    } else {
                        ParcelReader.skipUnknown(parcel, header);
                    }
                }
                ParcelReader.validateEnd(parcel, end);
                // The bundle (id 2) comes before the name (id 1) in the constructor, the reverse
                // of the id order.
                return new NamedBundle(bundle, name);
            }
            case 5:
            {
                int end = ParcelReader.readHeader(parcel);
                int errorType = 0;
                int code = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    // Ids 1 and 3 are ints, id 2 is a string, and id 1000 is a further int. Only
                    // these four ids are read.
                    if (field == 1) {
                        errorType = ParcelReader.readInt(parcel, header);
                    } else if (field == 2) {
                        text = ParcelReader.readString(parcel, header);
                    } else if (field == 3) {
                        code = ParcelReader.readInt(parcel, header);
                    } else if (field == 1000) {
                        intValue = ParcelReader.readInt(parcel, header);
                    } else {
                        ParcelReader.skipUnknown(parcel, header);
                    }
                }
                ParcelReader.validateEnd(parcel, end);
                // The id 1000 value is the first argument, followed by the ids 1, 3 and 2 values.
                // If id 1000 is missing, that first argument is 0.
                return new ErrorInfoParcel(intValue, errorType, code, text);
            }
            case 6:
            {
                int end = ParcelReader.readHeader(parcel);
                int secondNumber = 0;
                int thirdNumber = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    // Three ints on ids 1, 2 and 3. The first is kept in the shared intValue.
                    if (field == 1) {
                        intValue = ParcelReader.readInt(parcel, header);
                    } else if (field == 2) {
                        secondNumber = ParcelReader.readInt(parcel, header);
                    } else if (field == 3) {
                        thirdNumber = ParcelReader.readInt(parcel, header);
                    } else {
                        ParcelReader.skipUnknown(parcel, header);
                    }
                }
                ParcelReader.validateEnd(parcel, end);
                // Arguments follow ids 1, 2, 3. For example, a body with only id 2 set to 5 gives
                // VolumeSettings(0, 5, 0).
                return new VolumeSettings(intValue, secondNumber, thirdNumber);
            }
            case 7:
            {
                int end = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    // There is no case for id 1; only id 2 (string) and id 3 (int) are read, and
                    // id 1 is skipped like any unknown id.
                    if (field == 2) {
                        text = ParcelReader.readString(parcel, header);
                    } else if (field == 3) {
                        intValue = ParcelReader.readInt(parcel, header);
                    } else {
                        ParcelReader.skipUnknown(parcel, header);
                    }
                }
                ParcelReader.validateEnd(parcel, end);
                // The int from id 3 is passed before the string from id 2.
                return new RewardItemParcel(intValue, text);
            }
            case 8:
            {
                int end = ParcelReader.readHeader(parcel);
                String secondText = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    // Two strings on ids 1 and 2, in the same layout that index 10 uses.
                    if (field == 1) {
                        text = ParcelReader.readString(parcel, header);
                    } else if (field == 2) {
                        secondText = ParcelReader.readString(parcel, header);
                    } else {
                        ParcelReader.skipUnknown(parcel, header);
                    }
                }
                ParcelReader.validateEnd(parcel, end);
                // Arguments follow ids 1 then 2. If either is missing, that slot is null.
                return new StringPair(text, secondText);
            }
            case 9:
            {
                int end = ParcelReader.readHeader(parcel);
                int firstNumber = 0;
                int secondNumber = 0;
                boolean firstFlag = false;
                boolean secondFlag = false;
                String name = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    // Ids here start at 2: a string at id 2, ints at 3 and 4, and booleans at 5
                    // and 6. Id 1 is skipped.
                    if (field == 2) {
                        name = ParcelReader.readString(parcel, header);
                    } else if (field == 3) {
                        firstNumber = ParcelReader.readInt(parcel, header);
                    } else if (field == 4) {
                        secondNumber = ParcelReader.readInt(parcel, header);
                    } else if (field == 5) {
                        firstFlag = ParcelReader.readBoolean(parcel, header);
                    } else if (field == 6) {
                        secondFlag = ParcelReader.readBoolean(parcel, header);
                    } else {
                        ParcelReader.skipUnknown(parcel, header);
                    }
                }
                ParcelReader.validateEnd(parcel, end);
                // Arguments follow ids 2 to 6 in ascending order.
                return new SdkVersionInfo(name, firstNumber, secondNumber, firstFlag, secondFlag);
            }
            case 10:
            {
                int end = ParcelReader.readHeader(parcel);
                String secondText = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    // Same two-string layout as index 8, but the result is a ContentInfoParcel.
                    // Index 12 also reads this type nested at its id 19.
                    if (field == 1) {
                        text = ParcelReader.readString(parcel, header);
                    } else if (field == 2) {
                        secondText = ParcelReader.readString(parcel, header);
                    } else {
                        ParcelReader.skipUnknown(parcel, header);
                    }
                }
                ParcelReader.validateEnd(parcel, end);
                // Arguments follow ids 1 then 2.
                return new ContentInfoParcel(text, secondText);
            }
            case 11:
            {
                int end = ParcelReader.readHeader(parcel);
                int code = 0;
                String message = null;
                String domain = null;
                AdErrorParcel nested = null;
                IBinder binder = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    // Ids 1–5 hold a code, two strings, a nested error of this same type, and a
                    // binder.
                    if (field == 1) {
                        code = ParcelReader.readInt(parcel, header);
                    } else if (field == 2) {
                        message = ParcelReader.readString(parcel, header);
                    } else if (field == 3) {
                        domain = ParcelReader.readString(parcel, header);
                    } else if (field == 4) {
                        // Field 4 is itself an AdErrorParcel, so one decode recurses as deep as the
                        // sender nested the objects.
                        nested = (AdErrorParcel) ParcelReader.readParcelable(parcel, header, AdErrorParcel.CREATOR);
                    } else if (field == 5) {
                        // The binder comes back as an IBinder reference from the parcel rather
                        // than as data copied into this object.
                        binder = ParcelReader.readIBinder(parcel, header);
                    } else {
                        ParcelReader.skipUnknown(parcel, header);
                    }
                }
                ParcelReader.validateEnd(parcel, end);
                // Missing ids leave code 0 and null references. In a chain of nested errors, the
                // innermost one has a null id 4, which stops the recursion.
                return new AdErrorParcel(code, message, domain, nested, binder);
            }
            case 12:
            {
                int end = ParcelReader.readHeader(parcel);
                // Twenty-three ids each fill their own local. Ids 0 and above 23 are skipped.
                long timestamp = 0L;
                int version = 0;
                int requestFlags = 0;
                boolean testMode = false;
                int mediaTypes = 0;
                boolean forceNpa = false;
                boolean designedForParents = false;
                int verticalAlignment = 0;
                int maxAdContentRating = 0;
                Bundle extras = null;
                ArrayList keywords = null;
                String contentUrl = null;
                AppInfoParcel appInfo = null;
                Location location = null;
                String publisherId = null;
                Bundle networkExtras = null;
                Bundle pluginExtras = null;
                ArrayList neighboringContentUrls = null;
                String categoryExclusions = null;
                String requestAgent = null;
                ContentInfoParcel contentInfo = null;
                String requestId = null;
                ArrayList testDevices = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            version = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            timestamp = ParcelReader.readLong(parcel, header);
                            break;
                        case 3:
                            extras = ParcelReader.readBundle(parcel, header);
                            break;
                        case 4:
                            requestFlags = ParcelReader.readInt(parcel, header);
                            break;
                        case 5:
                            // Ids 5, 15 and 22 are each read as an ArrayList of strings through
                            // the same helper. Each one is left null when its id is missing.
                            keywords = ParcelReader.createStringArrayList(parcel, header);
                            break;
                        case 6:
                            testMode = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 7:
                            mediaTypes = ParcelReader.readInt(parcel, header);
                            break;
                        case 8:
                            forceNpa = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 9:
                            contentUrl = ParcelReader.readString(parcel, header);
                            break;
                        case 10:
                            // Ids 10, 11 and 19 are nested objects. Each is decoded by its own
                            // type's CREATOR and cast, and the platform's Location.CREATOR handles
                            // id 11.
                            appInfo = (AppInfoParcel) ParcelReader.readParcelable(parcel, header, AppInfoParcel.CREATOR);
                            break;
                        case 11:
                            // The Location comes from the framework's own creator, so its bytes
                            // must follow that layout inside this field.
                            location = (Location) ParcelReader.readParcelable(parcel, header, Location.CREATOR);
                            break;
                        case 12:
                            publisherId = ParcelReader.readString(parcel, header);
                            break;
                        case 13:
                            networkExtras = ParcelReader.readBundle(parcel, header);
                            break;
                        case 14:
                            pluginExtras = ParcelReader.readBundle(parcel, header);
                            break;
                        case 15:
                            neighboringContentUrls = ParcelReader.createStringArrayList(parcel, header);
                            break;
                        case 16:
                            categoryExclusions = ParcelReader.readString(parcel, header);
                            break;
                        case 17:
                            requestAgent = ParcelReader.readString(parcel, header);
                            break;
                        case 18:
                            designedForParents = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 19:
                            // This nested object uses the same two-string layout that index 10
                            // decodes on its own.
                            contentInfo = (ContentInfoParcel) ParcelReader.readParcelable(parcel, header, ContentInfoParcel.CREATOR);
                            break;
                        case 20:
                            verticalAlignment = ParcelReader.readInt(parcel, header);
                            break;
                        case 21:
                            requestId = ParcelReader.readString(parcel, header);
                            break;
                        case 22:
                            testDevices = ParcelReader.createStringArrayList(parcel, header);
                            break;
                        case 23:
                            maxAdContentRating = ParcelReader.readInt(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknown(parcel, header);
                            break;
                    }
                }
                ParcelReader.validateEnd(parcel, end);
                // Arguments follow field ids 1 through 23 in order. For example, version (id
                // 1) comes before timestamp (id 2) even though the long was declared first.
                return new AdRequestParcel(version, timestamp, extras, requestFlags, keywords, testMode, mediaTypes, forceNpa, contentUrl, appInfo, location, publisherId, networkExtras, pluginExtras,
                        neighboringContentUrls, categoryExclusions, requestAgent, designedForParents, contentInfo, verticalAlignment, requestId, testDevices, maxAdContentRating);
            }
            case 13:
            {
                int end = ParcelReader.readHeader(parcel);
                int firstNumber = 0;
                int secondNumber = 0;
                boolean firstFlag = false;
                int thirdNumber = 0;
                int fourthNumber = 0;
                boolean secondFlag = false;
                boolean thirdFlag = false;
                boolean fourthFlag = false;
                boolean fifthFlag = false;
                boolean sixthFlag = false;
                boolean seventhFlag = false;
                boolean eighthFlag = false;
                boolean ninthFlag = false;
                String name = null;
                // A null array means id 8 was missing. A present but empty array is a separate
                // case and stays non-null.
                AdSize[] children = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Ids 2 through 16 are handled. Id 1 and ids above 16 go to skipUnknown.
                    switch ((char) header) {
                        case 2:
                            name = ParcelReader.readString(parcel, header);
                            break;
                        case 3:
                            firstNumber = ParcelReader.readInt(parcel, header);
                            break;
                        case 4:
                            secondNumber = ParcelReader.readInt(parcel, header);
                            break;
                        case 5:
                            firstFlag = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 6:
                            thirdNumber = ParcelReader.readInt(parcel, header);
                            break;
                        case 7:
                            fourthNumber = ParcelReader.readInt(parcel, header);
                            break;
                        case 8:
                            // Children are decoded with this same type's creator, so one
                            // AdSize can hold an array of further FormatParcels to any
                            // depth.
                            children = (AdSize[]) ParcelReader.createTypedArray(parcel, header, AdSize.CREATOR);
                            break;
                        case 9:
                            secondFlag = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 10:
                            thirdFlag = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 11:
                            fourthFlag = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 12:
                            fifthFlag = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 13:
                            sixthFlag = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 14:
                            seventhFlag = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 15:
                            eighthFlag = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 16:
                            ninthFlag = ParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknown(parcel, header);
                            break;
                    }
                }
                ParcelReader.validateEnd(parcel, end);
                // The name (id 2) comes first, then ids 3 to 7, then the children from id 8, then
                // the eight booleans from ids 9 to 16 in order.
                return new AdSize(name, firstNumber, secondNumber, firstFlag, thirdNumber, fourthNumber, children, secondFlag, thirdFlag, fourthFlag, fifthFlag, sixthFlag, seventhFlag, eighthFlag, ninthFlag);
            }
            case 14:
            {
                int end = ParcelReader.readHeader(parcel);
                long longNumber = 0L;
                int firstNumber = 0;
                int secondNumber = 0;
                String name = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    // Two ints (ids 1 and 2), a string (id 3) and a long (id 4).
                    if (field == 1) {
                        firstNumber = ParcelReader.readInt(parcel, header);
                    } else if (field == 2) {
                        secondNumber = ParcelReader.readInt(parcel, header);
                    } else if (field == 3) {
                        name = ParcelReader.readString(parcel, header);
                    } else if (field == 4) {
                        longNumber = ParcelReader.readLong(parcel, header);
                    } else {
                        ParcelReader.skipUnknown(parcel, header);
                    }
                }
                ParcelReader.validateEnd(parcel, end);
                // The long from id 4 goes third, ahead of the string from id 3.
                return new TimedRecord(firstNumber, secondNumber, longNumber, name);
            }
            case 15:
            {
                int end = ParcelReader.readHeader(parcel);
                long longNumber = 0L;
                String name = null;
                AdErrorParcel result = null;
                Bundle extras = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    // A string, a long, a nested AdErrorParcel and a Bundle on ids 1 to 4.
                    if (field == 1) {
                        name = ParcelReader.readString(parcel, header);
                    } else if (field == 2) {
                        longNumber = ParcelReader.readLong(parcel, header);
                    } else if (field == 3) {
                        // The same creator as the index 11 type is used, so this result can carry
                        // its own chain of nested errors.
                        result = (AdErrorParcel) ParcelReader.readParcelable(parcel, header, AdErrorParcel.CREATOR);
                    } else if (field == 4) {
                        extras = ParcelReader.readBundle(parcel, header);
                    } else {
                        ParcelReader.skipUnknown(parcel, header);
                    }
                }
                ParcelReader.validateEnd(parcel, end);
                // Arguments follow ids 1 through 4 in order.
                return new ResultEvent(name, longNumber, result, extras);
            }
            case 16:
            {
                int end = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Only id 2 is read. An int sent on id 1 would be skipped, leaving 0.
                    if ((char) header != 2) {
                        ParcelReader.skipUnknown(parcel, header);
                        continue;
                    }
                    intValue = ParcelReader.readInt(parcel, header);
                }
                ParcelReader.validateEnd(parcel, end);
                // If id 2 is missing, intValue keeps its starting value and the result holds 0.
                return new IntParcel(intValue);
            }
            case 17:
            {
                int end = ParcelReader.readHeader(parcel);
                long firstLong = 0L;
                long secondLong = 0L;
                long thirdLong = 0L;
                boolean flag = false;
                String firstText = null;
                String secondText = null;
                CardDetails cardDetails = null;
                String thirdText = null;
                records.EventEntry firstEvent = null;
                records.EventEntry secondEvent = null;
                records.EventEntry thirdEvent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Ids 2 to 12: strings at 2, 3 and 7, a CardDetails at 4, longs at 5, 9 and
                    // 11, a boolean at 6, and EventEntry values at 8, 10 and 12.
                    switch ((char) header) {
                        case 2:
                            firstText = ParcelReader.readString(parcel, header);
                            break;
                        case 3:
                            secondText = ParcelReader.readString(parcel, header);
                            break;
                        case 4:
                            // Index 22 of this class also builds CardDetails, with its boxed
                            // fields left null when their size is 0.
                            cardDetails = (CardDetails) ParcelReader.readParcelable(parcel, header, CardDetails.CREATOR);
                            break;
                        case 5:
                            firstLong = ParcelReader.readLong(parcel, header);
                            break;
                        case 6:
                            flag = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 7:
                            thirdText = ParcelReader.readString(parcel, header);
                            break;
                        case 8:
                            // Index 20 of this class builds the same EventEntry type, whose own id
                            // 3 is a nested EventParams. Each of the three entries can therefore
                            // bring a bundle along.
                            firstEvent = (records.EventEntry) ParcelReader.readParcelable(parcel, header, records.EventEntry.CREATOR);
                            break;
                        case 9:
                            secondLong = ParcelReader.readLong(parcel, header);
                            break;
                        case 10:
                            secondEvent = (records.EventEntry) ParcelReader.readParcelable(parcel, header, records.EventEntry.CREATOR);
                            break;
                        case 11:
                            thirdLong = ParcelReader.readLong(parcel, header);
                            break;
                        case 12:
                            thirdEvent = (records.EventEntry) ParcelReader.readParcelable(parcel, header, records.EventEntry.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknown(parcel, header);
                            break;
                    }
                }
                ParcelReader.validateEnd(parcel, end);
                // Arguments follow ids 2 through 12 in ascending order.
                return new records.OfferDetails(firstText, secondText, cardDetails, firstLong, flag, thirdText, firstEvent, secondLong, secondEvent, thirdLong, thirdEvent);
            }
            case 18:
            {
                int end = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // The bundle is read from id 1. Index 19 and the default branch read theirs
                    // from id 2.
                    if ((char) header != 1) {
                        ParcelReader.skipUnknown(parcel, header);
                        continue;
                    }
                    bundle = ParcelReader.readBundle(parcel, header);
                }
                ParcelReader.validateEnd(parcel, end);
                // A body without id 1 gives a BundleHolder with a null bundle.
                return new records.BundleHolder(bundle);
            }
            case 19:
            {
                int end = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // The bundle is read from id 2, unlike index 18, which uses id 1. If a sender
                    // mixed the two up, each side would skip the bundle and build its holder with
                    // null.
                    if ((char) header != 2) {
                        ParcelReader.skipUnknown(parcel, header);
                        continue;
                    }
                    bundle = ParcelReader.readBundle(parcel, header);
                }
                ParcelReader.validateEnd(parcel, end);
                // A body without id 2 gives an EventParams with a null bundle.
                return new records.EventParams(bundle);
            }
            case 20:
            {
                int end = ParcelReader.readHeader(parcel);
                long longNumber = 0L;
                String name = null;
                records.EventParams params = null;
                String secondText = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    // A string at id 2, nested EventParams at id 3, another string at id 4 and a
                    // long at id 5. Id 1 is skipped.
                    if (field == 2) {
                        name = ParcelReader.readString(parcel, header);
                    } else if (field == 3) {
                        params = (records.EventParams) ParcelReader.readParcelable(parcel, header, records.EventParams.CREATOR);
                    } else if (field == 4) {
                        secondText = ParcelReader.readString(parcel, header);
                    } else if (field == 5) {
                        longNumber = ParcelReader.readLong(parcel, header);
                    } else {
                        ParcelReader.skipUnknown(parcel, header);
                    }
                }
                ParcelReader.validateEnd(parcel, end);
                // Arguments follow ids 2 to 5 in ascending order.
                return new records.EventEntry(name, params, secondText, longNumber);
            }
            case 21:
            {
                int end = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    // A string at id 1, a long at id 2 and an int at id 3, all stored in the
                    // shared locals.
                    if (field == 1) {
                        text = ParcelReader.readString(parcel, header);
                    } else if (field == 2) {
                        longValue = ParcelReader.readLong(parcel, header);
                    } else if (field == 3) {
                        intValue = ParcelReader.readInt(parcel, header);
                    } else {
                        ParcelReader.skipUnknown(parcel, header);
                    }
                }
                ParcelReader.validateEnd(parcel, end);
                // The arguments run in the reverse of the id order: the int from id 3, then the
                // long from id 2, then the string from id 1.
                return new SettingsEntry(intValue, longValue, text);
            }
            case 22:
            {
                int end = ParcelReader.readHeader(parcel);
                long longNumber = 0L;
                int number = 0;
                String name = null;
                Long boxedLong = null;
                Float boxedFloat = null;
                String secondText = null;
                String thirdText = null;
                Double boxedDouble = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Ids 1 to 8 are handled. Ids 4, 5 and 8 are optional numbers read by hand
                    // below rather than through typed helpers.
                    switch ((char) header) {
                        case 1:
                            number = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            name = ParcelReader.readString(parcel, header);
                            break;
                        case 3:
                            longNumber = ParcelReader.readLong(parcel, header);
                            break;
                        case 4:
                        {
                            // a zero size marks a null value
                            int size = ParcelReader.readSize(parcel, header);
                            if (size == 0) {
                                boxedLong = null;
                                break;
                            }
                            // The 8 passed to ensureSize is the byte width of a long, the amount
                            // readLong then consumes. For example, a field of size 8 yields one
                            // boxed long, and size 0 leaves it null.
                            ParcelReader.ensureSize(parcel, size, 8);
                            boxedLong = parcel.readLong();
                            break;
                        }
                        case 5:
                        {
                            // This follows the same null-or-value pattern as id 4, sized for a
                            // float.
                            int size = ParcelReader.readSize(parcel, header);
                            if (size == 0) {
                                boxedFloat = null;
                                break;
                            }
                            // A float takes 4 bytes, so 4 is the width given to ensureSize before
                            // readFloat.
                            ParcelReader.ensureSize(parcel, size, 4);
                            boxedFloat = parcel.readFloat();
                            break;
                        }
                        case 6:
                            secondText = ParcelReader.readString(parcel, header);
                            break;
                        case 7:
                            thirdText = ParcelReader.readString(parcel, header);
                            break;
                        case 8:
                        {
                            int size = ParcelReader.readSize(parcel, header);
                            if (size == 0) {
                                boxedDouble = null;
                                break;
                            }
                            // A double is 8 bytes wide, like the long at id 4.
                            ParcelReader.ensureSize(parcel, size, 8);
                            boxedDouble = parcel.readDouble();
                            break;
                        }
                        default:
                            ParcelReader.skipUnknown(parcel, header);
                            break;
                    }
                }
                ParcelReader.validateEnd(parcel, end);
                // Arguments follow ids 1 through 8 in order. The boxed types let null (missing, or
                // size 0) stand apart from a sent zero.
                return new CardDetails(number, name, longNumber, boxedLong, boxedFloat, secondText, thirdText, boxedDouble);
            }
            case 23:
            {
                int end = ParcelReader.readHeader(parcel);
                // Unlike other branches, some starting values here are not zero or null. Three
                // strings start empty, firstNumber starts at 100, firstFlag and secondFlag start
                // true, and eighthLong starts at Integer.MIN_VALUE widened to long. These are what
                // the object gets when the sender omits ids 25, 26, 31, 30, 9, 16 and 11.
                String firstText = "";
                String secondText = "";
                String thirdText = "";
                long firstLong = 0L;
                long secondLong = 0L;
                long thirdLong = 0L;
                long fourthLong = 0L;
                long fifthLong = 0L;
                long sixthLong = 0L;
                long seventhLong = 0L;
                int firstNumber = 100;
                boolean firstFlag = true;
                boolean secondFlag = true;
                boolean thirdFlag = false;
                int secondNumber = 0;
                boolean fourthFlag = false;
                boolean fifthFlag = false;
                int thirdNumber = 0;
                String fourthText = null;
                String fifthText = null;
                String sixthText = null;
                String seventhText = null;
                String eighthText = null;
                String ninthText = null;
                String tenthText = null;
                Boolean boxedFlag = null;
                ArrayList list = null;
                String eleventhText = null;
                String twelfthText = null;
                long eighthLong = -2147483648L;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Ids 1, 17, 20, 33 and any above 34 have no case. They go to skipUnknown like
                    // any unknown id, so the matching constructor slots never change.
                    switch ((char) header) {
                        case 2:
                            fourthText = ParcelReader.readString(parcel, header);
                            break;
                        case 3:
                            fifthText = ParcelReader.readString(parcel, header);
                            break;
                        case 4:
                            sixthText = ParcelReader.readString(parcel, header);
                            break;
                        case 5:
                            seventhText = ParcelReader.readString(parcel, header);
                            break;
                        case 6:
                            firstLong = ParcelReader.readLong(parcel, header);
                            break;
                        case 7:
                            secondLong = ParcelReader.readLong(parcel, header);
                            break;
                        case 8:
                            eighthText = ParcelReader.readString(parcel, header);
                            break;
                        case 9:
                            firstFlag = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 10:
                            thirdFlag = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 11:
                            eighthLong = ParcelReader.readLong(parcel, header);
                            break;
                        case 12:
                            ninthText = ParcelReader.readString(parcel, header);
                            break;
                        case 13:
                            thirdLong = ParcelReader.readLong(parcel, header);
                            break;
                        case 14:
                            fourthLong = ParcelReader.readLong(parcel, header);
                            break;
                        case 15:
                            secondNumber = ParcelReader.readInt(parcel, header);
                            break;
                        case 16:
                            secondFlag = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 18:
                            fourthFlag = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 19:
                            tenthText = ParcelReader.readString(parcel, header);
                            break;
                        case 21:
                        {
                            // a zero size marks a null value
                            int size = ParcelReader.readSize(parcel, header);
                            if (size == 0) {
                                boxedFlag = null;
                                break;
                            }
                            // The optional boolean is sent as a 4-byte int, and any nonzero value
                            // counts as true. For example, 2 gives TRUE and 0 gives FALSE, while
                            // size 0 leaves null.
                            ParcelReader.ensureSize(parcel, size, 4);
                            boxedFlag = parcel.readInt() != 0;
                            break;
                        }
                        case 22:
                            fifthLong = ParcelReader.readLong(parcel, header);
                            break;
                        case 23:
                            list = ParcelReader.createStringArrayList(parcel, header);
                            break;
                        case 24:
                            eleventhText = ParcelReader.readString(parcel, header);
                            break;
                        case 25:
                            firstText = ParcelReader.readString(parcel, header);
                            break;
                        case 26:
                            secondText = ParcelReader.readString(parcel, header);
                            break;
                        case 27:
                            twelfthText = ParcelReader.readString(parcel, header);
                            break;
                        case 28:
                            fifthFlag = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 29:
                            sixthLong = ParcelReader.readLong(parcel, header);
                            break;
                        case 30:
                            firstNumber = ParcelReader.readInt(parcel, header);
                            break;
                        case 31:
                            thirdText = ParcelReader.readString(parcel, header);
                            break;
                        case 32:
                            thirdNumber = ParcelReader.readInt(parcel, header);
                            break;
                        case 34:
                            seventhLong = ParcelReader.readLong(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknown(parcel, header);
                            break;
                    }
                }
                ParcelReader.validateEnd(parcel, end);
                // Arguments follow ascending field id from 2 to 34, so a local's name says nothing
                // about its position. firstText, for example, comes from id 25 and is the 22nd
                // argument.
                return new PaymentRequest(fourthText, fifthText, sixthText, seventhText, firstLong, secondLong, eighthText, firstFlag, thirdFlag, eighthLong, ninthText, thirdLong, fourthLong, secondNumber, secondFlag, fourthFlag, tenthText, boxedFlag, fifthLong, list,
                        eleventhText, firstText, secondText, twelfthText, fifthFlag, sixthLong, firstNumber, thirdText, thirdNumber, seventhLong);
            }
            case 24:
            {
                int end = ParcelReader.readHeader(parcel);
                int secondNumber = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    // Ints at ids 1 and 2 and an Intent at id 3, decoded by the platform's
                    // Intent.CREATOR.
                    if (field == 1) {
                        intValue = ParcelReader.readInt(parcel, header);
                    } else if (field == 2) {
                        secondNumber = ParcelReader.readInt(parcel, header);
                    } else if (field == 3) {
                        intent = (Intent) ParcelReader.readParcelable(parcel, header, Intent.CREATOR);
                    } else {
                        ParcelReader.skipUnknown(parcel, header);
                    }
                }
                ParcelReader.validateEnd(parcel, end);
                // Arguments follow ids 1 through 3. A missing Intent is passed as null.
                return new results.IntentHolder(intValue, secondNumber, intent);
            }
            case 25:
            {
                int end = ParcelReader.readHeader(parcel);
                ArrayList list = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    // The string list is at id 1 and the string at id 2.
                    if (field == 1) {
                        list = ParcelReader.createStringArrayList(parcel, header);
                    } else if (field == 2) {
                        text = ParcelReader.readString(parcel, header);
                    } else {
                        ParcelReader.skipUnknown(parcel, header);
                    }
                }
                ParcelReader.validateEnd(parcel, end);
                // The string (id 2) comes before the list (id 1) in the constructor.
                return new results.NamedStringList(text, list);
            }
            case 26:
            {
                int end = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    // An int at id 1 and a nested request payload at id 2, decoded by that type's
                    // own creator.
                    if (field == 1) {
                        intValue = ParcelReader.readInt(parcel, header);
                    } else if (field == 2) {
                        resultPayload = (service.ResolveAccountRequest) ParcelReader.readParcelable(parcel, header, service.ResolveAccountRequest.CREATOR);
                    } else {
                        ParcelReader.skipUnknown(parcel, header);
                    }
                }
                ParcelReader.validateEnd(parcel, end);
                // Arguments follow ids 1 then 2. The payload is null if id 2 is missing.
                return new results.SignInRequest(intValue, resultPayload);
            }
            case 27:
            {
                int end = ParcelReader.readHeader(parcel);
                service.ResolveAccountResponse responsePayload = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    // An int at id 1, a ConnectionResult from Play services at id 2, and a nested
                    // response at id 3.
                    if (field == 1) {
                        intValue = ParcelReader.readInt(parcel, header);
                    } else if (field == 2) {
                        statusParcel = (ConnectionResult) ParcelReader.readParcelable(parcel, header, ConnectionResult.CREATOR);
                    } else if (field == 3) {
                        responsePayload = (service.ResolveAccountResponse) ParcelReader.readParcelable(parcel, header, service.ResolveAccountResponse.CREATOR);
                    } else {
                        ParcelReader.skipUnknown(parcel, header);
                    }
                }
                ParcelReader.validateEnd(parcel, end);
                // Arguments follow ids 1 through 3. Either nested object is null when its id is
                // missing.
                return new results.SignInResponse(intValue, statusParcel, responsePayload);
            }
            case 28:
                // The parcel goes straight to the time model's own constructor. No header is read
                // and validateEnd is not called here, so the layout and any end check belong to
                // that constructor.
                return new com.google.android.material.timepicker.TimeModel(parcel);
            default:
            {
                // Reached for every index outside 0–28. It uses the same bundle-at-id-2 layout as
                // index 19 but builds an ExtrasBundle.
                int end = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 2) {
                        ParcelReader.skipUnknown(parcel, header);
                        continue;
                    }
                    bundle = ParcelReader.readBundle(parcel, header);
                }
                ParcelReader.validateEnd(parcel, end);
                // A body without id 2 gives an ExtrasBundle with a null bundle.
                return new extras.ExtrasBundle(bundle);
            }
        }
    }

    /**
     * Returns an array of i null slots whose element type matches the class that createFromParcel
     * builds for the same index. Code that casts such an array, like the AdSize[] cast at index
     * 13, fails if the two switches disagree. A negative i throws NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int i) {
        switch (this.typeIndex) {
            case 0:
                return new AppInfoParcel[i];
            case 1:
                return new FlagsParcel[i];
            case 2:
                return new ConfigOptions[i];
            case 3:
                return new TitledMessage[i];
            case 4:
                return new NamedBundle[i];
            case 5:
                return new ErrorInfoParcel[i];
            case 6:
                return new VolumeSettings[i];
            case 7:
                return new RewardItemParcel[i];
            case 8:
                return new StringPair[i];
            case 9:
                return new SdkVersionInfo[i];
            case 10:
                return new ContentInfoParcel[i];
            case 11:
                return new AdErrorParcel[i];
            case 12:
                return new AdRequestParcel[i];
            case 13:
                return new AdSize[i];
            case 14:
                return new TimedRecord[i];
            case 15:
                return new ResultEvent[i];
            case 16:
                return new IntParcel[i];
            case 17:
                return new records.OfferDetails[i];
            case 18:
                return new records.BundleHolder[i];
            case 19:
                return new records.EventParams[i];
            case 20:
                return new records.EventEntry[i];
            case 21:
                return new SettingsEntry[i];
            case 22:
                return new CardDetails[i];
            case 23:
                return new PaymentRequest[i];
            case 24:
                return new results.IntentHolder[i];
            case 25:
                return new results.NamedStringList[i];
            case 26:
                return new results.SignInRequest[i];
            case 27:
                return new results.SignInResponse[i];
            case 28:
                return new com.google.android.material.timepicker.TimeModel[i];
            default:
                // This matches the default branch of createFromParcel, so out-of-range indexes
                // give ExtrasBundle arrays.
                return new extras.ExtrasBundle[i];
        }
    }
}
