package text;

public abstract class DelegateFactory {
    /**
     * The null-algorithm pair returns only the flag; the k3.l_2.t pair consults it first.
     */
    public static final EnabledDelegate DISABLED = new EnabledDelegate(null, false);
    public static final EnabledDelegate ENABLED = new EnabledDelegate(null, true);
    public static final EnabledDelegate DEFAULT = new EnabledDelegate(k3.l_2.t, false);
    public static final EnabledDelegate FALLBACK = new EnabledDelegate(k3.l_2.t, true);
}
