// Stand-in (stubs/): Google Mobile Ads SDK proxy of IMediationAdapterListener.
// The codes are the ones MediationAdapterListenerStub dispatches.
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

public final class MediationAdapterListenerProxy extends AbstractRemoteProxy implements MediationAdapterListener {
    public MediationAdapterListenerProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener", 0);
    }

    public void onAdLeftApplication() {
        transactVoidChecked(createParcelForRequest(), 1);
    }

    public void onAdClosed() {
        transactVoidChecked(createParcelForRequest(), 2);
    }

    public void onAdFailedToShow(int code) {
        Parcel request = createParcelForRequest();
        request.writeInt(code);
        transactVoidChecked(request, 3);
    }

    public void onAdOpened() {
        transactVoidChecked(createParcelForRequest(), 4);
    }

    public void onAdShown() {
        transactVoidChecked(createParcelForRequest(), 5);
    }

    public void onAdLoaded() {
        transactVoidChecked(createParcelForRequest(), 6);
    }

    public void onAppEvent(String name, String info) {
        Parcel request = createParcelForRequest();
        request.writeString(name);
        request.writeString(info);
        transactVoidChecked(request, 9);
    }

    public void onCustomTemplateAdLoaded(NativeCustomTemplateAd ad, String assetName) {
        Parcel request = createParcelForRequest();
        ParcelHelper.writeStrongInterface(request, ad);
        request.writeString(assetName);
        transactVoidChecked(request, 10);
    }

    public void onAdFailedToLoadWithMessage(int code, String message) {
        Parcel request = createParcelForRequest();
        request.writeInt(code);
        request.writeString(message);
        transactVoidChecked(request, 22);
    }

    public void onAdError(AdErrorParcel error) {
        Parcel request = createParcelForRequest();
        ParcelHelper.writeParcelable(request, error);
        transactVoidChecked(request, 23);
    }
}
