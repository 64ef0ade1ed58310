package text;

public abstract class DelegateFactory {
    /**
     * The null-algorithm pair returns only the flag; the FirstStrongAlgorithm.INSTANCE pair consults it first.
     */
    public static final EnabledDelegate DISABLED = new EnabledDelegate(null, false);
    public static final EnabledDelegate ENABLED = new EnabledDelegate(null, true);
    public static final EnabledDelegate DEFAULT = new EnabledDelegate(FirstStrongAlgorithm.INSTANCE, false);
    public static final EnabledDelegate FALLBACK = new EnabledDelegate(FirstStrongAlgorithm.INSTANCE, true);
}
