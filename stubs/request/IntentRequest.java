// Stand-in (stubs/): Google Play services common data object
// Written from its callers: the fields its creator reads, in the order they are passed.
package request;

import android.content.Intent;

public final class IntentRequest {
    public final Intent intent;

    public IntentRequest(Intent intent) {
        this.intent = intent;
    }
}
