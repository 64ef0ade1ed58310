package oblanex;

/**
 * One session: its id, the app version it belongs to and the state of its pack.
 */
public final class PackSlice {
    public final int sessionId;
    public final int appVersionCode;
    public final PackState packState;

    public PackSlice(int sessionId, int appVersionCode, PackState packState) {
        this.sessionId = sessionId;
        this.appVersionCode = appVersionCode;
        this.packState = packState;
    }
}
