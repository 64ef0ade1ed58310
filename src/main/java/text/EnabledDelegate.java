/*
 * Gives BaseDelegate a constant fallback answer, used when there is no algorithm or it returns
 * neither 0 nor 1.
 */
package text;

public final class EnabledDelegate extends BaseDelegate {
    public final boolean enabled;

    public EnabledDelegate(FirstStrongAlgorithm algorithm, boolean enabled) {
        super(algorithm);
        this.enabled = enabled;
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }
}
