package oblanex;

/** Pack status rules for session updates. */
public final class ParcelReader {
    // Statuses in download order; 4, 5 and 6 (completed, failed, canceled) are final.
    private static int stage(int status) {
        switch (status) {
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
            case 5:
            case 6:
                return 4;
            default:
                return 1;
        }
    }

    /** An update is stale when it leaves a final status or goes back to an earlier stage. */
    public static boolean isStaleTransition(int oldStatus, int newStatus) {
        return stage(oldStatus) == 4 ? newStatus != oldStatus : stage(newStatus) < stage(oldStatus);
    }
}
