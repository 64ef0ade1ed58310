// Stand-in (stubs/): Google Play services result object
// Written from its callers: the fields its creator reads, in the order they are passed.
package results;

import android.content.Intent;

public final class IntentHolder {
    public final int first;
    public final int second;
    public final Intent intent;

    public IntentHolder(int first, int second, Intent intent) {
        this.first = first;
        this.second = second;
        this.intent = intent;
    }
}
