package serialization;

/** The same safe-parcel writes as writer.ParcelWriter. */
public final class ParcelWriter extends writer.ParcelWriter {
}
