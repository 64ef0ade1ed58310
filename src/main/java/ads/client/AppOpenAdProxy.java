/*
 * Binder proxy bound to the app open ad descriptor; it adds no calls beyond its base class.
 */
package ads.client;

import android.os.IBinder;

public final class AppOpenAdProxy extends AbstractRemoteProxy {
	public AppOpenAdProxy(final IBinder iBinder) {
		super(iBinder, "com.google.android.gms.ads.internal.appopen.client.IAppOpenAd", 0x0);
	}
}
