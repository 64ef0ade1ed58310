package app.state;

import android.content.SharedPreferences;

import app.ui.ResponseCallback;

import org.json.JSONObject;

/**
 * The JSON callback of NetworkClient.postJson. JsonResponseListener already logs every response
 * and error; kind 26 (target: the preferences) records that the time zone and country code
 * reached the backend. Kinds 22, 24, 25 and 27 (start date, e-mail and gender, launch,
 * feedback message, special days and timeline entries) need nothing more.
 */
public final class AppStateHolder implements ResponseCallback {
    public final Object target;
    public final int kind;

    public AppStateHolder(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onResponse(JSONObject result) {
        if (kind == 26) {
            ((SharedPreferences) target).edit().putBoolean("timeZoneCountryCodeSent", true).apply();
        }
    }

    @Override
    public final void onError() {
    }
}
