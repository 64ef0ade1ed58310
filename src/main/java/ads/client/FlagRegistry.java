package ads.client;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds the current FlagSession; empty until the ad flags are loaded.
 */
public final class FlagRegistry {
    public static final AtomicReference<FlagSession> current = new AtomicReference<>();
}
