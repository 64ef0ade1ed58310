// Stand-in (stubs/): Google Mobile Ads SDK data object
// Written from its callers: the fields its creator reads, in the order they are passed.
package ads.client;


public final class ResponseHolder {
    public final int value;

    public ResponseHolder(int value) {
        this.value = value;
    }
}
