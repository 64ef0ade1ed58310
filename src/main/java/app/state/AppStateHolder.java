/*
 * Acts on backend replies according to kind. The target is cast to SharedPreferences for kind 26
 * and to FeedbackDialog for kind 25, so a constructor pair that doesn't match throws
 * ClassCastException when the callback fires. onResponse and onError test kind separately, and
 * only kind 25 reacts to a failure.
 */
package app.state;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.torverex.lovelydays.R;

import dialogs.FeedbackDialog;

import app.ui.ResponseCallback;

import org.json.JSONObject;

/**
 * The JSON callback of NetworkClient.postJson. JsonResponseListener already logs every response
 * and error; kind 26 (target: the preferences) records that the time zone and country code
 * reached the backend; kind 25 (target: the feedback dialog) tells the user whether the message was
 * sent. Kinds 22, 24 and 27 (start date, e-mail and gender, launch, special days and timeline
 * entries) need nothing more.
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
        // apply() updates the in-memory preferences at once and writes the file in the background.
        if (kind == 26) {
            ((SharedPreferences) target).edit().putBoolean("timeZoneCountryCodeSent", true).apply();
        }
        if (kind == 25) {
            Toast.makeText(((FeedbackDialog) target).context, R.string.MessageSendSuccessfully, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onError() {
        // Kind 26 writes nothing here, so this callback sets timeZoneCountryCodeSent only after a
        // successful response.
        if (kind == 25) {
            Toast.makeText(((FeedbackDialog) target).context, R.string.MessageNotSent, Toast.LENGTH_SHORT).show();
        }
    }
}
