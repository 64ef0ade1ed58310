/*
 * Proxy that forwards onAdClicked to a remote IAdListener binder as transaction code 2, sending
 * the interface token followed by the int 1.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

public final class AdListenerProxy
        extends AbstractRemoteProxy
        implements AdListener {
    public AdListenerProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.client.IAdListener",0);
    }

    @Override
    public final void onAdClicked() {
        Parcel parcel = createParcelForRequest();
        parcel.writeInt(1);
        // The checked variant rethrows a RemoteException even though this method does not declare
        // one.
        transactVoidChecked(parcel, 2);
    }
}
