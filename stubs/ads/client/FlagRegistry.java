// Stand-in (stubs/): Google Mobile Ads SDK: the current flag session (set by the flag loader).
package ads.client;

import java.util.concurrent.atomic.AtomicReference;

public final class FlagRegistry {
    public static final AtomicReference<Object> current = new AtomicReference<>();
}
