// Stand-in (stubs/): Google Mobile Ads SDK: the local ad manager factory of one ad format.
// No ad service is available here, so no local ad manager is ever built (no fill).
package ads.client;

import android.content.Context;

public final class AdsCreatorService {
    public final int format;

    public AdsCreatorService(int format) {
        this.format = format;
    }

    /**
     * Always returns null in this stub, so callers never get a local ad manager, unlike the SDK,
     * which builds one.
     */
    public Object newAdManager(Context context, AdSize adSize, String adUnitId, AdOptions options, int type) {
        return null;
    }
}
