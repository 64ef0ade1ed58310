package ads.client;

import android.os.IInterface;

/**
 * No method declares RemoteException, so implementations must handle binder failures themselves.
 */
public interface AdLoaderCallbackInterface extends IInterface {
	void initialize(final wrapper.ObjectWrapper contextWrapper);

	void loadAdWithOptions(AdRequestParcel request, AdLoaderListener adLoaderListener);

	void setOnLoadListener(RewardedAdCallbackStub listener);
}
