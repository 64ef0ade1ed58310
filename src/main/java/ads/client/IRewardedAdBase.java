package ads.client;

import android.os.IInterface;

/**
 * Extends the <code>IInterface</code> interface, all binder interfaces must
 * extend <code>IInterface</code>.
 */
public interface IRewardedAdBase extends IInterface {
}
