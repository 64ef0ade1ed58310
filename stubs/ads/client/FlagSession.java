// Stand-in (stubs/): Google Mobile Ads SDK: a flag session over the loaded flag preferences.
package ads.client;

public final class FlagSession {
    public final FlagPreferences preferences;

    public FlagSession(FlagPreferences preferences) {
        this.preferences = preferences;
    }
}
