package ads.client;

import android.os.Parcel;

public final class FullScreenContentCallbackStub extends AbstractRemoteStub {

	public FullScreenContentCallbackStub() {
		super("com.google.android.gms.ads.internal.appopen.client.IAppOpenFullScreenContentCallback");
	}

	@Override
	public final boolean onTransact(final int i, final Parcel parcel, final Parcel parcel2) {
		// Codes 1 to 4 only acknowledge the call. Any other code returns false, which marks it
		// unhandled.
		switch (i) {
			case 1:
			case 2: {
				parcel2.writeNoException();
				return true;
			}
			case 3: {
				final ParcelableInfo info = (ParcelableInfo) ParcelHelper.readParcelable(parcel, ParcelableInfo.CREATOR);
				parcel2.writeNoException();
				return true;
			}
			case 4: {
				parcel2.writeNoException();
				return true;
			}
			default: return false;
		}
	}
}
