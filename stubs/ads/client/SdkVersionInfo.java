// Stand-in (stubs/): Google Mobile Ads SDK data object (SDK version)
// Written from its callers: the fields its creator reads, in the order they are passed.
package ads.client;


public final class SdkVersionInfo {
    public final String name;
    public final int first;
    public final int second;
    public final boolean firstFlag;
    public final boolean secondFlag;

    public SdkVersionInfo(String name, int first, int second, boolean firstFlag, boolean secondFlag) {
        this.name = name;
        this.first = first;
        this.second = second;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }
}
