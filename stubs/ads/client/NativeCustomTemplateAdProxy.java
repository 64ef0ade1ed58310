// Stand-in (stubs/): Google Mobile Ads SDK proxy of INativeCustomTemplateAd; its callers only hold it.
package ads.client;

import android.os.IBinder;

public final class NativeCustomTemplateAdProxy extends AbstractRemoteProxy implements NativeCustomTemplateAd {
    public NativeCustomTemplateAdProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.formats.client.INativeCustomTemplateAd", 0);
    }
}
