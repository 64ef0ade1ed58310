// Stand-in (stubs/): Google measurement SDK data object
// Written from its callers: the fields its creator reads, in the order they are passed.
package records;


public final class SettingsEntry {
    public final int intValue;
    public final long longValue;
    public final String text;

    public SettingsEntry(int intValue, long longValue, String text) {
        this.intValue = intValue;
        this.longValue = longValue;
        this.text = text;
    }
}
