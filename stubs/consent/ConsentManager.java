// Stand-in (stubs/): Google User Messaging Platform consent information, under the name the app
// holds it by. No consent server is reached: the update finds no consent message set up for the
// app, so no form is shown, consent is not required and ads may be requested. The outcome is
// stored, and the listener is told on the main thread, with no error.
package consent;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import callbacks.RequirementStatus;
import errors.Event;

public final class ConsentManager {
    // Consent status values, as the platform numbers them.
    public static final int UNKNOWN = 0;
    public static final int NOT_REQUIRED = 1;
    public static final int REQUIRED = 2;
    public static final int OBTAINED = 3;

    public final Object lock = new Object();
    public boolean ready;
    public final ConsentStore store;

    public ConsentManager(Context context) {
        store = new ConsentStore(context);
    }

    public interface OnConsentGatheringCompleteListener {
        void consentGatheringComplete(Event error);
    }

    public void gatherConsent(Activity activity, OnConsentGatheringCompleteListener listener) {
        // The activity goes unused: nothing is shown through it, and every call stores not
        // required, whatever status was stored before.
        store.preferences.edit()
                .putInt("consent_status", NOT_REQUIRED)
                .putString("privacy_options_requirement_status", RequirementStatus.NOT_REQUIRED.name())
                .apply();
        synchronized (lock) {
            ready = true;
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.consentGatheringComplete(null));
    }

    public boolean canRequestAds() {
        int status = store.preferences.getInt("consent_status", UNKNOWN);
        return status == NOT_REQUIRED || status == OBTAINED;
    }
}
