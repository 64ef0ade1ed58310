// Stand-in (stubs/): Google Play services common data object
// Written from its callers: the fields its creator reads, in the order they are passed.
package service;

import java.util.ArrayList;

public final class ResolveRequestList {
    public final ArrayList list;
    public final int value;

    public ResolveRequestList(ArrayList list, int value) {
        this.list = list;
        this.value = value;
    }
}
