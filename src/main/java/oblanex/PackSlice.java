package oblanex;

/**
 * Describes a range, given by start and length, within source.
 */
public final class PackSlice {
    public final int start;
    public final int length;
    public final SliceSource source;

    public PackSlice(int start, int length, SliceSource source) {
        this.start = start;
        this.length = length;
        this.source = source;
    }
}
