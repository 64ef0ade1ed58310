/*
 * Safe-parcelable holder for error details: a type, a message, a code and a version, each written
 * under a numbered field id.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ErrorInfoParcel extends AbstractSafeParcelable {
	public static final Parcelable.Creator<ErrorInfoParcel> CREATOR = new TypedParcelCreator(5);

	public final int version;
	public final int type;
	public final String message;
	public final int errorCode;

	/**
	 * The arguments come in a different order from the assignments: code is passed before message.
	 */
	public ErrorInfoParcel(final int errorVersion, final int type, final int code, final String message) {
		super();
		this.version = errorVersion;
		this.type = type;
		this.message = message;
		this.errorCode = code;
	}

	@Override
	public final void writeToParcel(final Parcel parcel, final int flags) {
		// The field ids are fixed: 1 is type, 2 is message, 3 is errorCode and 1000 is version; a
		// reader matches fields by these ids.
		final int start = serialization.ParcelWriter.beginObjectHeader(parcel, 20293);
		serialization.ParcelWriter.writeInt(parcel, 1, type);
		serialization.ParcelWriter.writeString(parcel, 2, message);
		serialization.ParcelWriter.writeInt(parcel, 3, errorCode);
		serialization.ParcelWriter.writeInt(parcel, 1000, version);
		// This closes the header opened above at the start position it returned, so the two calls
		// must stay paired around the fields.
		serialization.ParcelWriter.finishObjectHeader(parcel, start);
	}

}
