// Stand-in (stubs/): Google Mobile Ads SDK: the remote creator an ad creator sends its request to.
package ads.client;

import android.os.IBinder;

public class TransactionHolder extends AbstractRemoteProxy {
    public TransactionHolder(IBinder remote, String descriptor) {
        super(remote, descriptor, 0);
    }
}
