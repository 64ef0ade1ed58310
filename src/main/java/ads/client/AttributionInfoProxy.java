/*
 * Binder proxy bound to the attribution info descriptor, with no calls beyond its base class.
 */
package ads.client;

import android.os.IBinder;

public final class AttributionInfoProxy extends AbstractRemoteProxy {
	public AttributionInfoProxy(final IBinder iBinder) {
		super(iBinder, "com.google.android.gms.ads.internal.formats.client.IAttributionInfo", 0x0);
	}
}
