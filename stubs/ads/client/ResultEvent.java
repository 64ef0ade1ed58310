// Stand-in (stubs/): Google Mobile Ads SDK data object
// Written from its callers: the fields its creator reads, in the order they are passed.
package ads.client;

import android.os.Bundle;

public final class ResultEvent {
    public final String name;
    public final long longNumber;
    public final AdErrorParcel result;
    public final Bundle extras;

    public ResultEvent(String name, long longNumber, AdErrorParcel result, Bundle extras) {
        this.name = name;
        this.longNumber = longNumber;
        this.result = result;
        this.extras = extras;
    }
}
