/*
 * Value type for one ZIP entry: compression method, compressed size, name, partial and
 * end-of-archive flags, and raw header bytes. equals, hashCode and toString all cover the same six
 * fields. The name is compared null-safely and the header bytes by content rather than by array
 * identity, so two entries built from equal data are equal and hash alike.
 */
package oblanex;

import java.util.Arrays;

public final class ZipEntry {

    public final int compressionMethod;

    public final boolean isPartial;

    public final boolean isEndOfArchive;

    public final byte[] headerBytes;

    public final String name;
    public final long size;

    /**
     * headerBytes is stored as passed, so later writes to that array change this entry's equality,
     * hash and text.
     */
    public ZipEntry(int compressionMethod, long compressedSize, String name, boolean isPartial, boolean isEndOfArchive, byte[] headerBytes) {
        this.name = name;
        // The compressedSize argument is stored as size, which is what equals, hashCode and
        // toString use.
        this.size = compressedSize;
        this.compressionMethod = compressionMethod;
        this.isPartial = isPartial;
        this.isEndOfArchive = isEndOfArchive;
        this.headerBytes = headerBytes;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ZipEntry) {
            ZipEntry zipEntry = (ZipEntry) obj;
            // Arrays.equals treats two null header arrays as equal and compares non-null arrays
            // element by element.
            return (this.name == null ? zipEntry.name == null : this.name.equals(zipEntry.name)) && this.size == zipEntry.size && this.compressionMethod == zipEntry.compressionMethod && this.isPartial == zipEntry.isPartial && this.isEndOfArchive == zipEntry.isEndOfArchive && Arrays.equals(this.headerBytes, zipEntry.headerBytes);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String entryName = this.name;
        int nameHash = entryName == null ? 0 : entryName.hashCode();
        long size = this.size;
        int compressionMethod = this.compressionMethod;
        int partialHash = this.isPartial ? 1231 : 1237;
        // Fields are folded in order, each step XORing into the running value and multiplying by
        // 1000003. Booleans map to 1231 for true and 1237 for false, as Boolean.hashCode does, and
        // the long size is folded to an int as Long.hashCode does.
        return ((((((((((nameHash ^ 1000003) * 1000003) ^ ((int) (size >>> 32 ^ size))) * 1000003) ^ compressionMethod) * 1000003) ^ partialHash) * 1000003) ^ (this.isEndOfArchive ? 1231 : 1237)) * 1000003) ^ Arrays.hashCode(this.headerBytes);
    }

    @Override
    public final String toString() {
        String headerText = Arrays.toString(this.headerBytes);
        String entryName = this.name;
        long size = this.size;
        int compressionMethod = this.compressionMethod;
        boolean partial = this.isPartial;
        boolean endOfArchive = this.isEndOfArchive;
        // String.valueOf turns a null name into the text null, so length() cannot throw here.
        int length = String.valueOf(entryName).length();
        // The capacity only presizes the buffer; StringBuilder still grows if the estimate is
        // short.
        StringBuilder sb = new StringBuilder(length + 29 + 97 + headerText.length());
        sb.append("ZipEntry{name=");
        sb.append(entryName);
        sb.append(", size=");
        sb.append(size);
        sb.append(", compressionMethod=");
        sb.append(compressionMethod);
        sb.append(", isPartial=");
        sb.append(partial);
        sb.append(", isEndOfArchive=");
        sb.append(endOfArchive);
        sb.append(", headerBytes=");
        sb.append(headerText);
        sb.append("}");
        return sb.toString();
    }
}
