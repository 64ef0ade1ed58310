/*
 * Binder interface for an ad loader that takes a wrapped context, then loads ads from a request
 * parcel and reports to the listeners set on it.
 */
package ads.client;

import com.google.android.gms.dynamic.IObjectWrapper;

import android.os.IInterface;

public interface AdLoaderCallbackInterface extends IInterface {
	void initialize(final IObjectWrapper contextWrapper);

	void loadAdWithOptions(AdRequestParcel request, AdLoaderListener adLoaderListener);

	void setOnLoadListener(RewardedAdCallbackStub listener);
}
