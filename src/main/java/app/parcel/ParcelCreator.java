/*
 * Decodes tagged-field parcels into one of many value classes, and encodes one of them back. For
 * most type indexes, createFromParcel reads an object header that yields an end offset. It then
 * loops, reading an int header per field, keeping its low 16 bits as the field id and dispatching
 * on that id to a ParcelReader call, with unknown ids skipped. The object is built from the
 * collected locals, so fields may arrive in any order and missing ones keep their initial values.
 * A few indexes instead hand the whole parcel to another creator or constructor, and
 * writeGetServiceRequest writes the field ids that index 22 reads back.
 */
package app.parcel;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.versionedparcelable.ParcelImpl;

import writer.ParcelWriter;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

import oblanex.ParcelReader;

import java.util.ArrayList;

import service.ResolveResponse;

import ads.client.ResponseHolder;
import ads.client.PairHolder;

/**
 * Creator shared by several parcelable types; the type index chosen at construction
 * selects which type is read and which array is created.
 */
public final class ParcelCreator
        implements Parcelable.Creator {
    /**
     * Both newArray and createFromParcel switch on this value on every call. Because it is final,
     * one creator instance keeps producing the same class for its whole life.
     */
    public final int type;

    /**
     * type is stored without a range check. Values outside 0 to 28 act as the default type.
     */
    public ParcelCreator(int type) {
        this.type = type;
    }

    /**
     * size goes straight into array creation, so a negative length throws NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int size) {
        // Indexes 1, 2, 3 and 5 have no case here and land in default, like out-of-range values.
        // createFromParcel branches the same way, so the array element type and the decoded object
        // agree for each index; type 5, for example, gives PairHolder for both.
        switch (type) {
            default:
                return new PairHolder[size];
            case 28:
                return new ResponseHolder[size];
            case 27:
                return new connection.ServiceInfoRequest[size];
            case 26:
                return new connection.ServiceStatusRequest[size];
            case 25:
                return new connection.ValidateAccountRequest[size];
            case 24:
                return new Feature[size];
            case 23:
                return new ConnectionResult[size];
            case 22:
                return new service.GetServiceRequest[size];
            case 21:
                return new service.ConnectionTelemetryConfiguration[size];
            case 20:
                return new ResolveResponse[size];
            case 19:
                return new service.RootTelemetryConfiguration[size];
            case 18:
                return new service.ResolveAccountResponse[size];
            case 17:
                return new service.ResolveAccountRequest[size];
            case 16:
                return new service.MethodInvocation[size];
            case 15:
                return new service.TelemetryData[size];
            case 14:
                return new Status[size];
            case 13:
                return new Scope[size];
            case 12:
                return new request.BinderWrapper[size];
            case 11:
                return new request.IntentRequest[size];
            case 10:
                return new GoogleSignInAccount[size];
            case 9:
                return new listener.ListenerBinderRequest[size];
            case 8:
                return new listener.ListenerFlagsRequest[size];
            case 7:
                return new ParcelImpl[size];
            case 6:
                return new StaggeredGridLayoutManager.SavedState[size];
            case 4:
                return new LinearLayoutManager.SavedState[size];
            // Index 0 pairs with the ParcelableHolder constructor call at the end of
            // createFromParcel.
            case 0:
                return new ParcelableHolder[size];
        }
    }

    /**
     * The tagged branches stop looping once dataPosition reaches or passes the end offset, then
     * hand that same end to ParcelReader.ensureAtEnd. Types 12, 7, 6, 4 and 0 skip the header and
     * leave the position wherever their own reader stops.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (type) {
            default: {
                // The returned end bounds the field loop, and fields of this object are read only
                // while dataPosition is below it. A nested object read inside the loop has its own
                // header and its own end.
                int end = ParcelReader.readObjectHeader(parcel);
                int first = 0;
                int second = 0;
                while (parcel.dataPosition() < end) {
                    // Each field starts with an int header. The cast below keeps the low 16 bits
                    // as the id, so a header of 0x00040002 selects field 2, and the full header is
                    // still passed to the ParcelReader call that reads the body.
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        first = ParcelReader.readInt(parcel, header);
                    } else if (field != 2) {
                        // Any id other than 1 or 2 goes to skipField, so fields after it are still
                        // found. Id 0 and id 3 upward are all skipped here.
                        ParcelReader.skipField(parcel, header);
                    } else {
                        second = ParcelReader.readInt(parcel, header);
                    }
                }
                // Called only after the loop exits, with the same end that bounded it.
                ParcelReader.ensureAtEnd(parcel, end);
                // Absent ids keep their 0, so a parcel with no fields becomes PairHolder(0, 0). A
                // repeated id overwrites, so the last occurrence wins.
                return new PairHolder(first, second);
            }
            // Only id 2 is decoded. A parcel carrying just field 1 is fully skipped and still
            // yields ResponseHolder(0).
            case 28: {
                int end = ParcelReader.readObjectHeader(parcel);
                int value = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 2) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        value = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new ResponseHolder(value);
            }
            case 27: {
                int end = ParcelReader.readObjectHeader(parcel);
                boolean otherFlag = false;
                IBinder binder = null;
                String text = null;
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    // The nested ifs test ids 1 to 4 from the outside in: 1 is text, 2 the binder,
                    // 3 flag and 4 otherFlag. Anything else reaches the innermost skip.
                    if (field != 1) {
                        if (field != 2) {
                            if (field != 3) {
                                if (field != 4) {
                                    ParcelReader.skipField(parcel, header);
                                } else {
                                    otherFlag = ParcelReader.readBoolean(parcel, header);
                                }
                            } else {
                                flag = ParcelReader.readBoolean(parcel, header);
                            }
                        } else {
                            binder = ParcelReader.readBinder(parcel, header);
                        }
                    } else {
                        text = ParcelReader.readString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // The arguments follow id order: text 1, binder 2, flag 3, otherFlag 4. Absent
                // fields pass null or false.
                return new connection.ServiceInfoRequest(text, binder, flag, otherFlag);
            }
            case 26: {
                int end = ParcelReader.readObjectHeader(parcel);
                boolean flag = false;
                String text = null;
                int first = 0;
                int second = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    // Here id 1 is a boolean, 2 a string and 3 and 4 ints, a different layout from
                    // type 27 even though both check ids 1 to 4.
                    if (field != 1) {
                        if (field != 2) {
                            if (field != 3) {
                                if (field != 4) {
                                    ParcelReader.skipField(parcel, header);
                                } else {
                                    second = ParcelReader.readInt(parcel, header);
                                }
                            } else {
                                first = ParcelReader.readInt(parcel, header);
                            }
                        } else {
                            text = ParcelReader.readString(parcel, header);
                        }
                    } else {
                        flag = ParcelReader.readBoolean(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // The constructor takes flag 1, text 2, first 3 and second 4, in id order.
                return new connection.ServiceStatusRequest(flag, text, first, second);
            }
            case 25: {
                int end = ParcelReader.readObjectHeader(parcel);
                String text = null;
                IBinder binder = null;
                boolean first = false;
                boolean second = false;
                boolean third = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    // Five ids are decoded: a string at 1, booleans at 2, 3 and 5, and a binder at
                    // 4.
                    if (field != 1) {
                        if (field != 2) {
                            if (field != 3) {
                                if (field != 4) {
                                    if (field != 5) {
                                        ParcelReader.skipField(parcel, header);
                                    } else {
                                        third = ParcelReader.readBoolean(parcel, header);
                                    }
                                } else {
                                    binder = ParcelReader.readBinder(parcel, header);
                                }
                            } else {
                                second = ParcelReader.readBoolean(parcel, header);
                            }
                        } else {
                            first = ParcelReader.readBoolean(parcel, header);
                        }
                    } else {
                        text = ParcelReader.readString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // The binder of field 4 sits between the boolean of field 3 and that of field 5,
                // so the arguments stay in id order.
                return new connection.ValidateAccountRequest(text, first, second, binder, third);
            }
            case 24: {
                int end = ParcelReader.readObjectHeader(parcel);
                String text = null;
                // number starts at -1, not 0. A Feature parcel without field 3 is built with -1,
                // while a missing field 2 gives 0 and a missing field 1 gives null.
                long number = -1;
                int value = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            if (field != 3) {
                                ParcelReader.skipField(parcel, header);
                            } else {
                                // Field 3 is read with readLong, so the body for this id is a long
                                // rather than an int.
                                number = ParcelReader.readLong(parcel, header);
                            }
                        } else {
                            value = ParcelReader.readInt(parcel, header);
                        }
                    } else {
                        text = ParcelReader.readString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // The constructor takes the fields in id order: 1 text, 2 value, 3 number.
                return new Feature(text, value, number);
            }
            case 23: {
                int end = ParcelReader.readObjectHeader(parcel);
                int first = 0;
                int second = 0;
                String text = null;
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            if (field != 3) {
                                if (field != 4) {
                                    ParcelReader.skipField(parcel, header);
                                } else {
                                    text = ParcelReader.readString(parcel, header);
                                }
                            } else {
                                // PendingIntent.CREATOR is passed so the nested object is built by
                                // its own class. The cast matches the creator given.
                                pendingIntent = (PendingIntent) ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
                            }
                        } else {
                            second = ParcelReader.readInt(parcel, header);
                        }
                    } else {
                        // first is collected only so that field 1 is consumed and the loop moves
                        // past it.
                        first = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Field 1 (the version) is not passed; the constructor takes the int of field 2,
                // the PendingIntent of field 3 and the string of field 4.
                return new ConnectionResult(second, pendingIntent, text);
            }
            case 22: {
                int end = ParcelReader.readObjectHeader(parcel);
                // Scopes, bundle and both feature arrays start from the class constants and a new
                // empty Bundle instead of null. An absent field 6, 7, 10 or 11 therefore passes
                // those defaults to the constructor.
                Scope[] scopes = service.GetServiceRequest.DEFAULT_SCOPES;
                Bundle bundle = new Bundle();
                Feature[] features = service.GetServiceRequest.DEFAULT_FEATURES;
                // extraFeatures copies the reference features holds at this point, which is
                // DEFAULT_FEATURES. When only field 10 is present, extraFeatures still passes the
                // default constant, not the array just read.
                Feature[] extraFeatures = features;
                String text = null;
                IBinder binder = null;
                Account account = null;
                String otherText = null;
                int first = 0;
                int second = 0;
                int third = 0;
                boolean flag = false;
                int fourth = 0;
                boolean otherFlag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Each case ends in continue, which returns to the while test instead of
                    // falling through into the next case. Id 9 has no case, so it is skipped like
                    // any unknown id.
                    switch ((char) header) {
                        case 1:
                            first = ParcelReader.readInt(parcel, header);
                            continue;
                        case 2:
                            second = ParcelReader.readInt(parcel, header);
                            continue;
                        case 3:
                            third = ParcelReader.readInt(parcel, header);
                            continue;
                        case 4:
                            text = ParcelReader.readString(parcel, header);
                            continue;
                        case 5:
                            binder = ParcelReader.readBinder(parcel, header);
                            continue;
                        case 6:
                            scopes = (Scope[]) ParcelReader.readTypedArray(parcel, header, Scope.CREATOR);
                            continue;
                        case 7:
                            bundle = ParcelReader.readBundle(parcel, header);
                            continue;
                        case 8:
                            account = (Account) ParcelReader.readParcelable(parcel, header, Account.CREATOR);
                            continue;
                        // The cases '\n', '\f' and '\r' are the char literals for ids 10, 12 and
                        // 13, since the switch operand is a char.
                        case '\n':
                            features = (Feature[]) ParcelReader.readTypedArray(parcel, header, Feature.CREATOR);
                            continue;
                        case 11:
                            extraFeatures = (Feature[]) ParcelReader.readTypedArray(parcel, header, Feature.CREATOR);
                            continue;
                        case '\f':
                            flag = ParcelReader.readBoolean(parcel, header);
                            continue;
                        case '\r':
                            fourth = ParcelReader.readInt(parcel, header);
                            continue;
                        case 14:
                            otherFlag = ParcelReader.readBoolean(parcel, header);
                            continue;
                        case 15:
                            otherText = ParcelReader.readString(parcel, header);
                            continue;
                        default:
                            ParcelReader.skipField(parcel, header);
                            continue;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // The arguments run in id order from 1 to 15, leaving out 9. A repeated array id
                // replaces the earlier array, and a repeated scalar keeps its last value.
                return new service.GetServiceRequest(first, second, third, text, binder, scopes, bundle, account, features, extraFeatures, flag, fourth, otherFlag, otherText);
            }
            case 21: {
                int end = ParcelReader.readObjectHeader(parcel);
                service.RootTelemetryConfiguration rootTelemetryConfiguration = null;
                boolean flag = false;
                boolean otherFlag = false;
                int[] values = null;
                int value = 0;
                int[] otherValues = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            // The nested RootTelemetryConfiguration is decoded through its
                            // CREATOR; with no field 1 the constructor receives null.
                            rootTelemetryConfiguration = (service.RootTelemetryConfiguration) ParcelReader.readParcelable(parcel, header, service.RootTelemetryConfiguration.CREATOR);
                            continue;
                        case 2:
                            flag = ParcelReader.readBoolean(parcel, header);
                            continue;
                        case 3:
                            otherFlag = ParcelReader.readBoolean(parcel, header);
                            continue;
                        case 4:
                            // The int arrays of ids 4 and 6 are read inline instead of through a
                            // helper. size is treated as the body length in bytes, because the
                            // position after the body is taken to be position + size.
                            int size = ParcelReader.readSize(parcel, header);
                            int position = parcel.dataPosition();
                            // A zero size is stored as null rather than as an empty array. Nothing
                            // is read, and position + 0 is where the reader already stands.
                            if (size == 0) {
                                values = null;
                                continue;
                            } else {
                                values = parcel.createIntArray();
                                // The jump goes by the declared length, not by what createIntArray
                                // consumed. With position 200 and size 16, the next header is read
                                // at 216 whatever the array took.
                                parcel.setDataPosition(position + size);
                                continue;
                            }
                        case 5:
                            value = ParcelReader.readInt(parcel, header);
                            continue;
                        case 6:
                            // Id 6 uses the same length-then-jump pattern as id 4, for the second
                            // int array.
                            int otherSize = ParcelReader.readSize(parcel, header);
                            int otherPosition = parcel.dataPosition();
                            if (otherSize == 0) {
                                otherValues = null;
                                continue;
                            } else {
                                otherValues = parcel.createIntArray();
                                parcel.setDataPosition(otherPosition + otherSize);
                                continue;
                            }
                        default:
                            ParcelReader.skipField(parcel, header);
                            continue;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // The arguments follow id order 1 to 6. Either array is null when its field is
                // absent or has size 0.
                return new service.ConnectionTelemetryConfiguration(rootTelemetryConfiguration, flag, otherFlag, values, value, otherValues);
            }
            case 20: {
                int end = ParcelReader.readObjectHeader(parcel);
                Feature[] features = null;
                service.ConnectionTelemetryConfiguration telemetryConfiguration = null;
                Bundle bundle = null;
                int value = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            if (field != 3) {
                                if (field != 4) {
                                    ParcelReader.skipField(parcel, header);
                                } else {
                                    telemetryConfiguration = (service.ConnectionTelemetryConfiguration) ParcelReader.readParcelable(parcel, header, service.ConnectionTelemetryConfiguration.CREATOR);
                                }
                            } else {
                                value = ParcelReader.readInt(parcel, header);
                            }
                        } else {
                            // Features arrive as a typed array built element by element with
                            // Feature.CREATOR, which is the same creator GetServiceRequest uses
                            // for ids 10 and 11.
                            features = (Feature[]) ParcelReader.readTypedArray(parcel, header, Feature.CREATOR);
                        }
                    } else {
                        bundle = ParcelReader.readBundle(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow id order: bundle 1, features 2, int 3, ConnectionTelemetryConfiguration 4. Each
                // stays null or 0 when absent.
                return new ResolveResponse(bundle, features, value, telemetryConfiguration);
            }
            case 19: {
                int end = ParcelReader.readObjectHeader(parcel);
                int first = 0;
                boolean flag = false;
                boolean otherFlag = false;
                int second = 0;
                int third = 0;
                // Five fields, all ints or booleans, none with a nonzero default: missing ids
                // leave 0 or false.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            if (field != 3) {
                                if (field != 4) {
                                    if (field != 5) {
                                        ParcelReader.skipField(parcel, header);
                                    } else {
                                        third = ParcelReader.readInt(parcel, header);
                                    }
                                } else {
                                    second = ParcelReader.readInt(parcel, header);
                                }
                            } else {
                                otherFlag = ParcelReader.readBoolean(parcel, header);
                            }
                        } else {
                            flag = ParcelReader.readBoolean(parcel, header);
                        }
                    } else {
                        first = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // The constructor receives int 1, booleans 2 and 3, then ints 4 and 5, in id
                // order.
                return new service.RootTelemetryConfiguration(first, flag, otherFlag, second, third);
            }
            case 18: {
                int end = ParcelReader.readObjectHeader(parcel);
                int value = 0;
                IBinder binder = null;
                ConnectionResult connectionResult = null;
                boolean flag = false;
                boolean otherFlag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            if (field != 3) {
                                if (field != 4) {
                                    if (field != 5) {
                                        ParcelReader.skipField(parcel, header);
                                    } else {
                                        otherFlag = ParcelReader.readBoolean(parcel, header);
                                    }
                                } else {
                                    flag = ParcelReader.readBoolean(parcel, header);
                                }
                            } else {
                                // Field 3 nests a complete ConnectionResult, decoded by its own
                                // CREATOR with its own header inside this object's range.
                                connectionResult = (ConnectionResult) ParcelReader.readParcelable(parcel, header, ConnectionResult.CREATOR);
                            }
                        } else {
                            binder = ParcelReader.readBinder(parcel, header);
                        }
                    } else {
                        value = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // The arguments follow id order 1 to 5. Without field 3, connectionResult stays
                // null.
                return new service.ResolveAccountResponse(value, binder, connectionResult, flag, otherFlag);
            }
            case 17: {
                int end = ParcelReader.readObjectHeader(parcel);
                int first = 0;
                GoogleSignInAccount googleSignInAccount = null;
                Account account = null;
                int second = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            if (field != 3) {
                                if (field != 4) {
                                    ParcelReader.skipField(parcel, header);
                                } else {
                                    // Field 4 is a nested GoogleSignInAccount; type 10 of this
                                    // same switch handles that class when it is decoded on its
                                    // own.
                                    googleSignInAccount = (GoogleSignInAccount) ParcelReader.readParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                                }
                            } else {
                                second = ParcelReader.readInt(parcel, header);
                            }
                        } else {
                            account = (Account) ParcelReader.readParcelable(parcel, header, Account.CREATOR);
                        }
                    } else {
                        first = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // The constructor takes first 1, account 2, second 3 and the GoogleSignInAccount
                // 4, in id order.
                return new service.ResolveAccountRequest(first, account, second, googleSignInAccount);
            }
            case 16: {
                int end = ParcelReader.readObjectHeader(parcel);
                int first = 0;
                int second = 0;
                int third = 0;
                long firstNumber = 0;
                long secondNumber = 0;
                String text = null;
                String otherText = null;
                int fourth = 0;
                // fifth starts at -1, so a missing field 9 yields -1, while missing fields 1 to 8
                // yield 0 or null.
                int fifth = -1;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            first = ParcelReader.readInt(parcel, header);
                            continue;
                        case 2:
                            second = ParcelReader.readInt(parcel, header);
                            continue;
                        case 3:
                            third = ParcelReader.readInt(parcel, header);
                            continue;
                        case 4:
                            firstNumber = ParcelReader.readLong(parcel, header);
                            continue;
                        case 5:
                            secondNumber = ParcelReader.readLong(parcel, header);
                            continue;
                        case 6:
                            text = ParcelReader.readString(parcel, header);
                            continue;
                        case 7:
                            otherText = ParcelReader.readString(parcel, header);
                            continue;
                        case 8:
                            fourth = ParcelReader.readInt(parcel, header);
                            continue;
                        case 9:
                            fifth = ParcelReader.readInt(parcel, header);
                            continue;
                        default:
                            ParcelReader.skipField(parcel, header);
                            continue;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // The nine arguments follow id order: three ints, two longs, two strings and two
                // more ints.
                return new service.MethodInvocation(first, second, third, firstNumber, secondNumber, text, otherText, fourth, fifth);
            }
            case 15: {
                int end = ParcelReader.readObjectHeader(parcel);
                int value = 0;
                ArrayList list = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            ParcelReader.skipField(parcel, header);
                        } else {
                            // Field 2 is a list of MethodInvocation objects, each built with
                            // MethodInvocation.CREATOR, the class that type 16 also constructs.
                            Parcelable.Creator<service.MethodInvocation> creator = service.MethodInvocation.CREATOR;
                            int size = ParcelReader.readSize(parcel, header);
                            int position = parcel.dataPosition();
                            if (size == 0) {
                                list = null;
                            } else {
                                // The list is built only for a nonzero size. Afterwards the
                                // position jumps to position + size, as for the int arrays of type
                                // 21.
                                list = parcel.createTypedArrayList(creator);
                                parcel.setDataPosition(position + size);
                            }
                        }
                    } else {
                        value = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // The constructor takes the list before the int, the reverse of id order. A parcel
                // lacking field 2 passes a null list.
                return new service.TelemetryData(list, value);
            }
            case 14: {
                int end = ParcelReader.readObjectHeader(parcel);
                int value = 0;
                int code = 0;
                String text = null;
                PendingIntent pendingIntent = null;
                ConnectionResult connectionResult = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            if (field != 3) {
                                if (field != 4) {
                                    // Status keeps id 1000 apart from ids 1 to 4. Fields 1000
                                    // and 4 are read but not passed on.
                                    if (field != 1000) {
                                        ParcelReader.skipField(parcel, header);
                                    } else {
                                        value = ParcelReader.readInt(parcel, header);
                                    }
                                } else {
                                    // The ConnectionResult at id 4 is fully decoded with its
                                    // CREATOR, so its bytes are consumed even though the object is
                                    // dropped.
                                    connectionResult = (ConnectionResult) ParcelReader.readParcelable(parcel, header, ConnectionResult.CREATOR);
                                }
                            } else {
                                pendingIntent = (PendingIntent) ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
                            }
                        } else {
                            text = ParcelReader.readString(parcel, header);
                        }
                    } else {
                        code = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Only ids 1, 2 and 3 reach the constructor, in id order. An empty Status parcel
                // gives code 0 with null text and a null PendingIntent.
                return new Status(code, text, pendingIntent);
            }
            case 13: {
                int end = ParcelReader.readObjectHeader(parcel);
                int value = 0;
                String text = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            ParcelReader.skipField(parcel, header);
                        } else {
                            text = ParcelReader.readString(parcel, header);
                        }
                    } else {
                        // Field 1 is read into value so the loop consumes it; a repeated field 2
                        // overwrites text with the later string.
                        value = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Only the string of field 2 is passed on.
                return new Scope(text);
            }
            case 12:
                // Unlike the tagged branches, type 12 reads no header and checks no end. The
                // single strong binder at the current position becomes the wrapper's only
                // argument.
                return new request.BinderWrapper(parcel.readStrongBinder());
            case 11: {
                int end = ParcelReader.readObjectHeader(parcel);
                Intent intent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        // Only id 1 is decoded, as an Intent via Intent.CREATOR. Without it,
                        // IntentRequest receives null.
                        intent = (Intent) ParcelReader.readParcelable(parcel, header, Intent.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new request.IntentRequest(intent);
            }
            case 10: {
                int end = ParcelReader.readObjectHeader(parcel);
                String text = null;
                String secondText = null;
                String thirdText = null;
                String fourthText = null;
                Uri uri = null;
                String fifthText = null;
                String sixthText = null;
                ArrayList<Scope> scopes = null;
                String seventhText = null;
                String eighthText = null;
                int value = 0;
                long number = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Twelve ids are decoded: an int at 1, strings at 2 to 5, 7, 9, 11 and 12, a
                    // Uri at 6, a long at 8 and a scope list at 10.
                    switch ((char) header) {
                        case 1:
                            value = ParcelReader.readInt(parcel, header);
                            continue;
                        case 2:
                            text = ParcelReader.readString(parcel, header);
                            continue;
                        case 3:
                            secondText = ParcelReader.readString(parcel, header);
                            continue;
                        case 4:
                            thirdText = ParcelReader.readString(parcel, header);
                            continue;
                        case 5:
                            fourthText = ParcelReader.readString(parcel, header);
                            continue;
                        case 6:
                            uri = (Uri) ParcelReader.readParcelable(parcel, header, Uri.CREATOR);
                            continue;
                        case 7:
                            fifthText = ParcelReader.readString(parcel, header);
                            continue;
                        case 8:
                            number = ParcelReader.readLong(parcel, header);
                            continue;
                        case 9:
                            sixthText = ParcelReader.readString(parcel, header);
                            continue;
                        // The scope list uses the length-then-jump pattern: size 0 gives null.
                        // Otherwise Scope.CREATOR builds each element and the position moves to
                        // position + size.
                        case '\n':
                            Parcelable.Creator<Scope> creator = Scope.CREATOR;
                            int size = ParcelReader.readSize(parcel, header);
                            int position = parcel.dataPosition();
                            if (size == 0) {
                                scopes = null;
                                continue;
                            }
                            scopes = parcel.createTypedArrayList(creator);
                            parcel.setDataPosition(position + size);
                            continue;
                        case 11:
                            seventhText = ParcelReader.readString(parcel, header);
                            continue;
                        case '\f':
                            eighthText = ParcelReader.readString(parcel, header);
                            continue;
                        default:
                            ParcelReader.skipField(parcel, header);
                            continue;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // The arguments follow id order 1 to 12. Missing strings pass null, while value
                // and number pass 0.
                return new GoogleSignInAccount(value, text, secondText, thirdText, fourthText, uri, fifthText, number, sixthText, scopes, seventhText, eighthText);
            }
            case 9: {
                int end = ParcelReader.readObjectHeader(parcel);
                boolean flag = false;
                IBinder binder = null;
                IBinder otherBinder = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            if (field != 3) {
                                ParcelReader.skipField(parcel, header);
                            } else {
                                otherBinder = ParcelReader.readBinder(parcel, header);
                            }
                        } else {
                            binder = ParcelReader.readBinder(parcel, header);
                        }
                    } else {
                        // Field 1 is a boolean, and fields 2 and 3 are two separate binders read
                        // with readBinder.
                        flag = ParcelReader.readBoolean(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // The constructor takes flag 1, binder 2 and otherBinder 3; either binder is null
                // when its field is absent.
                return new listener.ListenerBinderRequest(flag, binder, otherBinder);
            }
            case 8: {
                int end = ParcelReader.readObjectHeader(parcel);
                boolean flag = false;
                IBinder binder = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            ParcelReader.skipField(parcel, header);
                        } else {
                            binder = ParcelReader.readBinder(parcel, header);
                        }
                    } else {
                        flag = ParcelReader.readBoolean(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Type 8 matches the first two ids of type 9, a boolean and a binder, but has no
                // id 3. A field 3 here is skipped.
                return new listener.ListenerFlagsRequest(flag, binder);
            }
            // Types 7, 6 and 4 delegate to library creators. Their wire layout is whatever those
            // classes read, not the tagged format above.
            case 7:
                return ParcelImpl.CREATOR.createFromParcel(parcel);
            case 6:
                return StaggeredGridLayoutManager.SavedState.CREATOR.createFromParcel(parcel);
            case 4:
                return LinearLayoutManager.SavedState.CREATOR.createFromParcel(parcel);
            case 0:
                // The parcel is handed to the ParcelableHolder constructor as is, with no header
                // or end read first.
                return new ParcelableHolder(parcel);
        }
    }

    // Field ids match those read back for type 22.
    public static void writeGetServiceRequest(service.GetServiceRequest serviceRequest, Parcel parcel, int flags) {
        // Every field write must come between beginObjectHeader and finishObjectHeader, which
        // receives the start offset returned here.
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        // Ids 1 to 3 are written as ints and read back by type 22 into the constructor's first
        // three arguments.
        ParcelWriter.writeInt(parcel, 1, serviceRequest.version);
        ParcelWriter.writeInt(parcel, 2, serviceRequest.clientId);
        ParcelWriter.writeInt(parcel, 3, serviceRequest.sessionId);
        ParcelWriter.writeString(parcel, 4, serviceRequest.callingPackage);
        ParcelWriter.writeBinder(parcel, 5, serviceRequest.binder);
        // flags is passed unchanged to every nested array and parcelable write.
        ParcelWriter.writeTypedArray(parcel, 6, serviceRequest.scopes, flags);
        ParcelWriter.writeBundle(parcel, 7, serviceRequest.extras);
        ParcelWriter.writeParcelable(parcel, 8, serviceRequest.account, flags);
        // Id 9 is not written, matching type 22, which has no case for id 9.
        ParcelWriter.writeTypedArray(parcel, 10, serviceRequest.features, flags);
        ParcelWriter.writeTypedArray(parcel, 11, serviceRequest.extraFeatures, flags);
        // Ids 12 and 14 are booleans and 13 is an int, matching the readBoolean and readInt calls
        // type 22 makes for them.
        ParcelWriter.writeBoolean(parcel, 12, serviceRequest.flag);
        ParcelWriter.writeInt(parcel, 13, serviceRequest.deviceType);
        ParcelWriter.writeBoolean(parcel, 14, serviceRequest.isCrossProfile);
        ParcelWriter.writeString(parcel, 15, serviceRequest.contextId);
        // Finishing with the start from beginObjectHeader closes this object.
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
