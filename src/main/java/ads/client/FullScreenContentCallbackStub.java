/*
 * Binder stub for the app open full-screen content callback descriptor. It acknowledges
 * transaction codes 1 to 4 with no exception and returns false for any other code.
 */
package ads.client;

import android.os.Parcel;

public final class FullScreenContentCallbackStub extends AbstractRemoteStub {

	public FullScreenContentCallbackStub() {
		super("com.google.android.gms.ads.internal.appopen.client.IAppOpenFullScreenContentCallback");
	}

	@Override
	public final boolean onTransact(final int code, final Parcel data, final Parcel reply) {
		switch (code) {
			case 1:
			case 2: {
				reply.writeNoException();
				return true;
			}
			case 3: {
				// Code 3 carries an AdErrorParcel, which is read from the data before the reply is
				// written.
				ParcelHelper.readParcelable(data, AdErrorParcel.CREATOR);
				reply.writeNoException();
				return true;
			}
			case 4: {
				reply.writeNoException();
				return true;
			}
			default: return false;
		}
	}
}
