// Stand-in (stubs/): Google Mobile Ads SDK binder interface IMobileAdsSettingManager.
package ads.client;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

import remote.RemoteCallback;

public interface MobileAdsSettingManager extends IInterface {
    void setAppMuted(AppSettings settings);

    void setVolumeController(VolumeSettings volumeController);

    void setInitializationListener(InitializationListener initListener);

    void initialize();

    List getAdapterStatusList() throws RemoteException;

    String getVersionString() throws RemoteException;

    void setAdSettingsCallback(RemoteCallback callback);
}
