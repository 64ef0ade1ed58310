// Stand-in (stubs/): Google Mobile Ads SDK data object (adapter status)
// Written from its callers: the fields its creator reads, in the order they are passed.
package ads.client;

import android.os.Parcelable;

public final class TitledMessage {
    public static final Parcelable.Creator<TitledMessage> CREATOR = new TypedParcelCreator(3);

    public final int intValue;
    public final String text;
    public final String secondText;
    public final boolean flag;

    public TitledMessage(int intValue, String text, String secondText, boolean flag) {
        this.intValue = intValue;
        this.text = text;
        this.secondText = secondText;
        this.flag = flag;
    }
}
