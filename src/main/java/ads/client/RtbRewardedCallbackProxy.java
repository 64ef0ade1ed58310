/*
 * Binder proxy bound to the RTB rewarded callback descriptor; it adds nothing beyond its base
 * class.
 */
package ads.client;

import android.os.IBinder;

public final class RtbRewardedCallbackProxy extends AbstractRemoteProxy {
	public RtbRewardedCallbackProxy(final IBinder iBinder) {
		super(iBinder, "com.google.android.gms.ads.internal.mediation.client.rtb.IRewardedCallback", 0x0);
	}
}
