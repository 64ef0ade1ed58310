/*
 * Proxy for a remote IMediationRewardedVideoAdListener. Callers build the parcels and choose the
 * transaction codes themselves, as MediationAdapterListenerStub does.
 */
package ads.client;

import android.os.IBinder;

public final class RewardedVideoListenerProxy
        extends AbstractRemoteProxy
        implements RewardedVideoListener {
    public RewardedVideoListenerProxy(IBinder paramIBinder) {
        super(paramIBinder,
                "com.google.android.gms.ads.internal.reward.mediation.client.IMediationRewardedVideoAdListener",
                0);
    }
}
