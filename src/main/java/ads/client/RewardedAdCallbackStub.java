/*
 * Handles rewarded-ad callback transactions on the binder side. An earned reward is turned into a
 * direct update of the activity held by the listener. dispatchTransaction accepts codes 1 to 6,
 * and only code 3 reaches app code. For code 3, it casts the listener to ads.AdCallback, and the
 * listener's kind picks the activity type that its target is cast to.
 */
package ads.client;

import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.util.Log;

import com.torverex.lovelydays.BackgroundEffectActivity;
import com.torverex.lovelydays.MainActivity;
import com.torverex.lovelydays.ThemeActivity;
import com.torverex.lovelydays.WallpaperActivity;

/**
 * Binder stub for the <code>IRewardedAdCallback</code> interface. An earned reward
 * is forwarded to the activity held by {@link #callback}.
 */
public final class RewardedAdCallbackStub extends StubBase implements BaseAdInterface {
    private static final String DESCRIPTOR =
            "com.google.android.gms.ads.internal.rewarded.client.IRewardedAdCallback";
    /**
     * If this is left null, code 3 still reads its binder but notifies no one. If it is set, it
     * must be an ads.AdCallback, or the cast in code 3 throws.
     */
    public rewards.RewardListener callback;

    public RewardedAdCallbackStub() {
        super(DESCRIPTOR);
    }
    /**
     * Handles a transaction delivered to this stub.
     *
     * @param code a <code>Binder</code> code.
     * @param data a <code>Parcel</code> request object
     * @param reply a <code>Parcel</code> response object
     * @return true if the <code>Binder</code> code is known, false otherwise
     */
    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        // Every accepted code ends by writing a no-exception reply. An unknown code returns false
        // and writes nothing to reply.
        switch (code) {
            case 1:
            case 2:
            case 6:
                break;
            case 3:
                IBinder iBinder = data.readStrongBinder();
                RewardItemInterface iRewardItem = null;
                if (iBinder != null) {
                    // The interface name is built by cutting DESCRIPTOR at its last dot and
                    // appending .IRewardItem, which gives
                    // com.google.android.gms.ads.internal.rewarded.client.IRewardItem. A remote
                    // binder, or a local object of another type, leaves iRewardItem null.
                    IInterface iface =
                            iBinder.queryLocalInterface(DESCRIPTOR.substring(0, DESCRIPTOR.lastIndexOf('.'))+".IRewardItem");
                    if (iface instanceof RewardItemInterface) {
                        iRewardItem = (RewardItemInterface) iface;
                    } else {
                        iRewardItem = null;
                    }
                }

                if (callback != null) {
                    // The listener carries the activity to notify and which kind of activity it is.
                    ads.AdCallback activityCallback = (ads.AdCallback) callback;
                    int kind = activityCallback.kind;
                    Object target = activityCallback.target;
                    // Kind 13 goes to BackgroundEffectActivity and kind 15 goes to ThemeActivity.
                    // Any other kind is treated as WallpaperActivity, so a target of a different
                    // type fails with ClassCastException.
                    switch (kind) {
                        case 13: {
                            BackgroundEffectActivity activity = (BackgroundEffectActivity) target;
                            Log.d("BackgroundEffectActivity", "The user earned the reward.");
                            activity.onRewardEarned();
                            break;
                        }
                        case 15: {
                            ThemeActivity activity = (ThemeActivity) target;
                            Log.d("ThemeActivity", "The user earned the reward.");
                            activity.rewardPending = false;
                            // Each preference is written with its own edit and apply, so the two
                            // keys are saved separately. MainActivity is started right after both
                            // writes.
                            activity.preferences.edit().putBoolean("watchedVideo", true).apply();
                            activity.preferences.edit().putInt("ThemeDesignType", 1).apply();
                            activity.startActivity(new Intent(activity.getApplicationContext(),
                                    MainActivity.class));
                            break;
                        }
                        default: {
                            WallpaperActivity activity = (WallpaperActivity) target;
                            Log.d("WallpaperActivity", "The user earned the reward.");
                            activity.onRewardEarned();
                            break;
                        }
                    }
                }
                break;
            case 4:
                // For code 4 the int is read from the request and discarded, as the AdErrorParcel
                // is for code 5, so that the request is consumed before the reply is written.
                data.readInt(); // ignored
                break;
            case 5:
                ParcelHelper.readParcelable(data, AdErrorParcel.CREATOR);
                // ignored
                break;
            default:
                return false;
        }
        reply.writeNoException();
        return true;
    }
}
