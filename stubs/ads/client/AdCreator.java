// Stand-in (stubs/): Google Mobile Ads SDK: builds an ad manager locally, remotely or as a placeholder.
package ads.client;

import android.os.RemoteException;

public abstract class AdCreator {
    public abstract Object createPlaceholder();

    public abstract Object createAdManager();

    public abstract Object createRemoteAdManager(TransactionHolder transactionHolder) throws RemoteException;
}
