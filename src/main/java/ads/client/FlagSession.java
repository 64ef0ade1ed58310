package ads.client;

/**
 * The loaded ad flags FlagValue reads, registered in FlagRegistry.current by NetworkClient.call().
 */
public final class FlagSession {
    public final FlagPreferences preferences;

    public FlagSession(FlagPreferences preferences) {
        this.preferences = preferences;
    }
}
