/*
 * Reacts to a consent update for MainActivity. It logs the event's code and message when an event
 * is given, and loads an interstitial ad once the consent helper allows ad requests. It rebuilds
 * the options menu when the stored privacy-options requirement is REQUIRED.
 */
package app.ui;

import android.util.Log;

import com.torverex.lovelydays.MainActivity;

import callbacks.RequirementStatus;

import errors.Event;

import consent.ConsentManager;

public final class ConsentHandler {

    public final MainActivity activity;

    public ConsentHandler(MainActivity activity) {
        this.activity = activity;
    }

    public final void onConsentUpdated(Event event) {
        if (event != null) {
            Log.i("GDPR", String.format("%s: %s", event.code, event.message));
        }
        if (activity.consentHelper.canRequestAds()) {
            activity.loadInterstitialAd();
        }
        ConsentManager consentManager = activity.consentHelper;
        boolean ready;
        // The ready flag is read under the manager's lock. Until it is true the status stays
        // UNKNOWN and the stored preference is never read.
        synchronized (consentManager.lock) {
            ready = consentManager.ready;
        }
        RequirementStatus status = !ready ? RequirementStatus.UNKNOWN
                : RequirementStatus.valueOf(consentManager.store.preferences.getString("privacy_options_requirement_status", "UNKNOWN"));
        if (status == RequirementStatus.REQUIRED) {
            activity.invalidateOptionsMenu();
        }
    }
}
