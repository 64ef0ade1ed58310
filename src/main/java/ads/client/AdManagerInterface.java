/*
 * Binder interface for a remote ad manager. It covers pause, resume and destroy, loading and
 * showing ads, impression recording, and the listeners and options the manager reports through.
 */
package ads.client;

import com.google.android.gms.dynamic.IObjectWrapper;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdManagerInterface extends IInterface {
    void pause();

    void resume();

    void destroy();

    void showAd(IObjectWrapper iObjectWrapper);

    /**
     * Only this method and the getters declare RemoteException; the setters and lifecycle calls
     * declare no checked exception.
     */
    boolean canLoad(AdRequestParcel adRequestParcel) throws RemoteException;

    void loadAd(AdRequestParcel adRequestParcel, AdLoadCallback callback);

    void recordImpression();

    IObjectWrapper getContextWrapper() throws RemoteException;

    String getMediationAdapterClassName() throws RemoteException;

    /**
     * ForwardingAdListener calls this after each load or failure and treats a RemoteException as
     * having no controller.
     */
    VideoController getVideoController() throws RemoteException;

    ResponseInfoInterface getResponseInfo() throws RemoteException;

    void setAdErrorListener(AdErrorListener listener);

    void setAppEventListener(AppEventListener listener);

    void setPaidEventListener(FeatureFlags flags);

    FeatureFlags getAdInfo() throws RemoteException;

    void setImmersiveMode(boolean enabled);

    void setCallback(AdListenerInterface callback);

    void setVideoListener(VideoListener listener);

    void setFullScreenListener(FullScreenListener listener);

    void setAdOptions(AdOptions options);

    void setAdMetadataListener(AdMetadataListener listener);
}
