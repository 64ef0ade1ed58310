// Stand-in (stubs/): Google Mobile Ads SDK binder interface IMediationAdapterListener, with the calls its stub and proxy carry.
package ads.client;

import android.os.IInterface;
import android.os.RemoteException;

public interface MediationAdapterListener extends IInterface {
    void onAdLoaded();

    void onAdOpened();

    void onAppEvent(String name, String info);

    void onAdFailedToLoadWithMessage(int code, String message);

    void onAdClosed();

    void onAdLeftApplication();

    void onAdShown();

    void onCustomTemplateAdLoaded(NativeCustomTemplateAd ad, String assetName) throws RemoteException;

    void onAdError(AdErrorParcel error);

    void onAdFailedToShow(int code);
}
