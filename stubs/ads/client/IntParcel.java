// Stand-in (stubs/): Google Mobile Ads SDK data object
// Written from its callers: the fields its creator reads, in the order they are passed.
package ads.client;


public final class IntParcel {
    public final int intValue;

    public IntParcel(int intValue) {
        this.intValue = intValue;
    }
}
