package ads.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import remote.RemoteCallback;

/**
 * Client-side proxy that sends <code>IMobileAdsSettingManager</code>
 * transactions over a binder.
 */
public final class MobileAdsSettingsProxy extends AbstractRemoteProxy implements MobileAdsSettingManager {
    public MobileAdsSettingsProxy(IBinder impl) {
        // This descriptor names the remote interface these transactions are sent to.
        super(impl,
                "com.google.android.gms.ads.internal.client.IMobileAdsSettingManager", 0);
    }

    /**
     * Makes a cross-process call with transaction code 12.
     */
    @Override
    public final void setAppMuted(AppSettings settings) {
        Parcel request = createParcelForRequest();

        // Each transaction code selects the remote method, so changing a number calls a different
        // method with the same arguments.
        ParcelHelper.writeInterface(request, settings);
        transactVoidChecked(request, 12);
    }
    /**
     * Makes a cross-process call with transaction code 14.
     */
    @Override
    public final void setVolumeController(VolumeSettings volumeController) {
        Parcel request = createParcelForRequest();
        ParcelHelper.writeParcelable(request, volumeController);
        transactVoidChecked(request, 14);
    }
    /**
     * Makes a cross-process call with transaction code 11.
     */
    @Override
    public final void setInitializationListener(InitializationListener initListener) {
        Parcel request = createParcelForRequest();
        ParcelHelper.writeInterface(request, initListener);
        transactVoidChecked(request, 11);
    }
    /**
     * Makes a cross-process call with transaction code 1.
     */
    @Override
    public final void initialize() {
        transactVoidChecked(createParcelForRequest(), 1);
    }
    /**
     * Makes a cross-process call with transaction code 13 and reads the
     * returned list.
     */
    @Override
    public final List getAdapterStatusList() throws RemoteException {
        Parcel request = createParcelForRequest();
        // The response is read in full before it is recycled, because a recycled parcel must not
        // be read again.
        Parcel response = transactAndReadExceptionQuiet(request, 13);
        // The list is built with TitledMessage.CREATOR, so every element must be a TitledMessage.
        ArrayList adapterStatusList = response.createTypedArrayList(TitledMessage.CREATOR);
        response.recycle();
        return adapterStatusList;
    }
    /**
     * Makes a cross-process call with transaction code 9 and reads the
     * returned string.
     */
    @Override
    public final String getVersionString() throws RemoteException {
        Parcel request = createParcelForRequest();
        Parcel response = transactAndReadExceptionQuiet(request, 9);
        String versionString = response.readString();
        response.recycle();
        return versionString;
    }
    /**
     * Makes a cross-process call with transaction code 6, preceded by a
     * null string.
     */
    @Override
    public final void setAdSettingsCallback(RemoteCallback callback) {
        Parcel request = createParcelForRequest();
        // The null string fills the first argument slot, which puts the callback second. Removing
        // it would shift the callback into the first slot.
        request.writeString(null);
        ParcelHelper.writeInterface(request, callback);
        transactVoidChecked(request, 6);
    }
}
