// Stand-in (stubs/): Google Play services common data object
// Written from its callers: the fields its creator reads, in the order they are passed.
package connection;


public final class ServiceStatusRequest {
    public final boolean flag;
    public final String text;
    public final int first;
    public final int second;

    public ServiceStatusRequest(boolean flag, String text, int first, int second) {
        this.flag = flag;
        this.text = text;
        this.first = first;
        this.second = second;
    }
}
