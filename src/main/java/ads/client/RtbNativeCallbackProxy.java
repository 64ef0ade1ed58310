/*
 * Binder proxy bound to the RTB native callback descriptor; it adds nothing beyond its base class.
 */
package ads.client;

import android.os.IBinder;

public final class RtbNativeCallbackProxy extends AbstractRemoteProxy {
	public RtbNativeCallbackProxy(final IBinder iBinder) {
		super(iBinder, "com.google.android.gms.ads.internal.mediation.client.rtb.INativeCallback", 0x0);
	}
}
