// Stand-in (stubs/): Google Mobile Ads SDK: local ad options, sent as their own binder.
package ads.client;

import android.os.Binder;
import android.os.IBinder;

public final class AdOptionsImpl extends Binder implements AdOptions {
    @Override
    public IBinder asBinder() {
        return this;
    }
}
