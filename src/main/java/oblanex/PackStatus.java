/*
 * Adds an error code, total byte count, pack name and locale to a pack event's status and name,
 * all fixed at construction.
 */
package oblanex;

public final class PackStatus extends PackEvent {

    public final int errorCode;

    public final long bytesTotal;

    public final String packName;

    public final String locale;

    public PackStatus(int status, String name, int errorCode, long bytesTotal, String packName, String locale) {
        super(status, name);
        this.errorCode = errorCode;
        this.bytesTotal = bytesTotal;
        this.packName = packName;
        this.locale = locale;
    }
}
