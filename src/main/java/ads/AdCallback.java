package ads;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import ads.client.AdsLogger;
import ads.client.RewardedAdCallbackStub;
import rewards.RewardListener;

/**
 * The listener given to a rewarded ad's show: kind 13 for BackgroundEffectActivity, 15 for
 * ThemeActivity, any other kind (16) for WallpaperActivity. An earned reward goes to the ads
 * SDK's reward callback, which applies it to the target by kind.
 */
public final class AdCallback implements OnUserEarnedRewardListener, RewardListener {
    public final Object target;
    public final int kind;

    public AdCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onUserEarnedReward(RewardItem reward) {
        RewardedAdCallbackStub rewardCallback = new RewardedAdCallbackStub();
        rewardCallback.callback = this;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(rewardCallback.descriptor);
            data.writeStrongBinder(null);
            rewardCallback.transact(3, data, reply, 0);
        } catch (RemoteException e) {
            AdsLogger.logError("#007 Could not call remote method.", e);
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
