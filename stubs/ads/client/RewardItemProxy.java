// Stand-in (stubs/): Google Mobile Ads SDK proxy of IRewardItem; its caller sends code 1 (type) and 2 (amount) itself.
package ads.client;

import android.os.IBinder;

public final class RewardItemProxy extends AbstractRemoteProxy implements RewardItemInterface {
    public RewardItemProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.rewarded.client.IRewardItem", 0);
    }
}
