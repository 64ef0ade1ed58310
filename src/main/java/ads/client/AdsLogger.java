package ads.client;

public abstract class AdsLogger {

    /**
     * Fixed log level constant; the class holds no other state.
     */
    public static final int LOG_LEVEL = 0;

    static {
        java.util.logging.Logger.getLogger(AdsLogger.class.getName());
    }

    // The ads code logs a failed remote call through here.
    public static void logError(String message, Throwable error) {
        android.util.Log.w("Ads", message, error);
    }
}
