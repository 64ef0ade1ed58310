// Stand-in (stubs/): Google Play services result object
// Written from its callers: the fields its creator reads, in the order they are passed.
package results;

import java.util.ArrayList;

public final class NamedStringList {
    public final String text;
    public final ArrayList list;

    public NamedStringList(String text, ArrayList list) {
        this.text = text;
        this.list = list;
    }
}
