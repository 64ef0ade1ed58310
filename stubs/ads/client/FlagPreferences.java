// Stand-in (stubs/): Google Mobile Ads SDK: the preferences the ad flags are stored in (google_ads_flags).
package ads.client;

import android.content.SharedPreferences;

public class FlagPreferences {
    public SharedPreferences sharedPreferences;
}
