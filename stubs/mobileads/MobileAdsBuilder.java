// Stand-in (stubs/): Google Mobile Ads SDK: holds the service its ad creators build local ad managers with.
package mobileads;

import android.content.Context;

public final class MobileAdsBuilder {
    public final Object service;

    public MobileAdsBuilder(Object service) {
        this.service = service;
    }

    // Every format may be requested here: nothing is restricted.
    public static void checkAdFormat(Context context, String format) {
    }
}
