/*
 * Safe-parcelable that pairs a name string with a Bundle of extras.
 */
package ads.client;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class NamedBundle extends AbstractSafeParcelable {
	public static final Parcelable.Creator<NamedBundle> CREATOR = new TypedParcelCreator(4);
	
	public final String name;
	public final Bundle extras;


	/**
	 * The bundle comes first and the name second, the reverse of the field order.
	 */
	public NamedBundle(final Bundle bundle, final String bundleName) {
		super();
		name = bundleName;
		extras = bundle;
	}

	@Override
	public final void writeToParcel(final Parcel parcel, final int flags) {
		// Fields are written with name as id 1 and extras as id 2 inside one object header;
		// readers depend on these ids.
		final int start = serialization.ParcelWriter.beginObjectHeader(parcel, 20293);
		serialization.ParcelWriter.writeString(parcel, 1, name);
		serialization.ParcelWriter.writeBundle(parcel, 2, extras);
		serialization.ParcelWriter.finishObjectHeader(parcel, start);
	}
}
