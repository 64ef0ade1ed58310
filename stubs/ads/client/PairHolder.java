// Stand-in (stubs/): Google Mobile Ads SDK data object
// Written from its callers: the fields its creator reads, in the order they are passed.
package ads.client;


public final class PairHolder {
    public final int first;
    public final int second;

    public PairHolder(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
