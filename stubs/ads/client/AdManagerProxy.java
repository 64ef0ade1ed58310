// Stand-in (stubs/): Google Mobile Ads SDK proxy of IAdManager.
// Codes follow the order AdManagerInterface declares its calls in, from 1, as AIDL numbers them.
package ads.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class AdManagerProxy extends AbstractRemoteProxy implements AdManagerInterface {
    public AdManagerProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.client.IAdManager", 0);
    }

    private void send(int code, android.os.IInterface value) {
        Parcel request = createParcelForRequest();
        ParcelHelper.writeStrongInterface(request, value);
        transactVoidChecked(request, code);
    }

    private IBinder readBinder(int code) throws RemoteException {
        Parcel reply = transactAndReadExceptionQuiet(createParcelForRequest(), code);
        IBinder binder = reply.readStrongBinder();
        reply.recycle();
        return binder;
    }

    public void pause() {
        transactVoidChecked(createParcelForRequest(), 1);
    }

    public void resume() {
        transactVoidChecked(createParcelForRequest(), 2);
    }

    public void destroy() {
        transactVoidChecked(createParcelForRequest(), 3);
    }

    public void showAd(IObjectWrapper wrapper) {
        send(4, wrapper);
    }

    public boolean canLoad(AdRequestParcel request) throws RemoteException {
        Parcel data = createParcelForRequest();
        ParcelHelper.writeParcelable(data, request);
        Parcel reply = transactAndReadExceptionQuiet(data, 5);
        boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }

    public void loadAd(AdRequestParcel request, AdLoadCallback callback) {
        Parcel data = createParcelForRequest();
        ParcelHelper.writeParcelable(data, request);
        ParcelHelper.writeStrongInterface(data, callback);
        transactVoidChecked(data, 6);
    }

    public void recordImpression() {
        transactVoidChecked(createParcelForRequest(), 7);
    }

    public IObjectWrapper getContextWrapper() throws RemoteException {
        return IObjectWrapper.Stub.asInterface(readBinder(8));
    }

    public String getMediationAdapterClassName() throws RemoteException {
        Parcel reply = transactAndReadExceptionQuiet(createParcelForRequest(), 9);
        String name = reply.readString();
        reply.recycle();
        return name;
    }

    public VideoController getVideoController() throws RemoteException {
        IBinder binder = readBinder(10);
        return binder == null ? null : new VideoControllerProxy(binder);
    }

    public ResponseInfoInterface getResponseInfo() throws RemoteException {
        IBinder binder = readBinder(11);
        return binder == null ? null : new RemoteInterfaceProxy(binder, "com.google.android.gms.ads.internal.client.IResponseInfo");
    }

    public void setAdErrorListener(AdErrorListener listener) {
        send(12, listener);
    }

    public void setAppEventListener(AppEventListener listener) {
        send(13, listener);
    }

    public void setPaidEventListener(FeatureFlags flags) {
        send(14, flags);
    }

    public FeatureFlags getAdInfo() throws RemoteException {
        IBinder binder = readBinder(15);
        return binder == null ? null : new RemoteInterfaceProxy(binder, "com.google.android.gms.ads.internal.client.IAdInfo");
    }

    public void setImmersiveMode(boolean enabled) {
        Parcel request = createParcelForRequest();
        request.writeInt(enabled ? 1 : 0);
        transactVoidChecked(request, 16);
    }

    public void setCallback(AdListenerInterface callback) {
        send(17, callback);
    }

    public void setVideoListener(VideoListener listener) {
        send(18, listener);
    }

    public void setFullScreenListener(FullScreenListener listener) {
        send(19, listener);
    }

    public void setAdOptions(AdOptions options) {
        send(20, options);
    }

    public void setAdMetadataListener(AdMetadataListener listener) {
        send(21, listener);
    }
}
