/*
 * Session state of one pack, in which only status can change.
 */
package oblanex;

import java.util.List;

/** One pack of a session: its version, status, size and slices. */
public final class PackState {
    public final String packName;
    public final long packVersion;
    /**
     * Uses the codes that ParcelReader ranks; the final codes 4, 5 and 6 decide what
     * SessionUpdateTask reports.
     */
    public int status;
    public final long totalBytes;
    /**
     * A raw list, stored as passed without a copy.
     */
    public final List slices;

    public PackState(String packName, long packVersion, int status, long totalBytes, List slices) {
        this.packName = packName;
        this.packVersion = packVersion;
        this.status = status;
        this.totalBytes = totalBytes;
        this.slices = slices;
    }
}
