// Stand-in (stubs/): Google Mobile Ads SDK: a proxy of a remote object its callers only hold.
package ads.client;

import android.os.IBinder;

public final class RemoteInterfaceProxy extends AbstractRemoteProxy implements ResponseInfoInterface, FeatureFlags {
    public RemoteInterfaceProxy(IBinder remote, String descriptor) {
        super(remote, descriptor, 0);
    }
}
