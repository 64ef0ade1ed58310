// Stand-in (stubs/): Google Mobile Ads SDK: the preferences the ad flags are stored in (google_ads_flags),
// loaded once by NetworkClient.call(); the stored flag_configuration JSON is read again when it changes.
package ads.client;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.ConditionVariable;

import org.json.JSONException;
import org.json.JSONObject;

public class FlagPreferences implements SharedPreferences.OnSharedPreferenceChangeListener {
    public static final FlagPreferences INSTANCE = new FlagPreferences();

    public final Object lock = new Object();
    public final ConditionVariable loadedCondition = new ConditionVariable();
    public volatile boolean loaded;
    public volatile boolean loading;
    public SharedPreferences sharedPreferences;
    public Bundle metaData = new Bundle();
    public Context context;
    public JSONObject flags = new JSONObject();

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if ("flag_configuration".equals(key)) {
            try {
                flags = new JSONObject(prefs.getString(key, "{}"));
            } catch (JSONException e) {
            }
        }
    }
}
