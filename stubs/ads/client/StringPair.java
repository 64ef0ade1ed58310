// Stand-in (stubs/): Google Mobile Ads SDK data object
// Written from its callers: the fields its creator reads, in the order they are passed.
package ads.client;


public final class StringPair {
    public final String first;
    public final String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
