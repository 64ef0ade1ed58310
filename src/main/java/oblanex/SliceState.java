/*
 * Immutable description of one slice, with every field set once in the constructor.
 */
package oblanex;

import java.util.List;

/** One slice of a pack: its hash and size once uncompressed, its chunks and its formats. */
public final class SliceState {
    public final String sliceId;
    public final String uncompressedHash;
    public final long uncompressedSize;
    /**
     * A raw list, stored without a copy or a check, so whoever holds it can still change it.
     */
    public final List chunks;
    /**
     * Plain int codes with no range check here.
     */
    public final int compressionFormat;
    public final int patchFormat;

    public SliceState(String sliceId, String uncompressedHash, long uncompressedSize, List chunks,
            int compressionFormat, int patchFormat) {
        this.sliceId = sliceId;
        this.uncompressedHash = uncompressedHash;
        this.uncompressedSize = uncompressedSize;
        this.chunks = chunks;
        this.compressionFormat = compressionFormat;
        this.patchFormat = patchFormat;
    }
}
