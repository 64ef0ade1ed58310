/*
 * Client-side Binder proxy that asks a remote creator for an ad loader builder.
 * createAdLoaderBuilder packs a wrapped object, an ad unit id and an adapter creator into request
 * code 1 and returns the binder read from the reply.
 */
package ads.client;

import com.google.android.gms.dynamic.IObjectWrapper;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdLoaderBuilderCreatorProxy extends AbstractRemoteProxy {
	public AdLoaderBuilderCreatorProxy(final IBinder iBinder) {
		super(iBinder, "com.google.android.gms.ads.internal.client.IAdLoaderBuilderCreator", 0x0);
	}

	public final IBinder createAdLoaderBuilder(final IObjectWrapper iObjectWrapper, final String adUnitId, final AdapterCreator adapterCreator) throws RemoteException {
		final Parcel parcelForRequest = createParcelForRequest();
		ParcelHelper.writeStrongInterface(parcelForRequest, iObjectWrapper);
		parcelForRequest.writeString(adUnitId);
		ParcelHelper.writeStrongInterface(parcelForRequest, adapterCreator);
		// This is the same value as VERSION_CODE in SessionInfo; it is written last because the
		// receiver reads fields in this order.
		parcelForRequest.writeInt(210890000);
		final Parcel reply = transactAndReadExceptionQuiet(parcelForRequest, 1);
		final IBinder binder = reply.readStrongBinder();
		reply.recycle();
		return binder;
	}
}
