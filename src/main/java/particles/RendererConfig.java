/*
 * An immutable value holding the three numbers HeartsRenderer.spawnBurst reads: how far a heart's
 * path reaches sideways, a multiplier on its floating time and a multiplier on its size. equals
 * compares each field with Float.compare, so NaN equals NaN but 0.0f and -0.0f differ. hashCode
 * builds on floatToIntBits, which agrees with that.
 */
package particles;

public final class RendererConfig {
    public final float xMax;
    public final float floatingTimeCoeff;
    public final float sizeCoeff;

    public RendererConfig(float xMax, float floatingTimeCoeff, float sizeCoeff) {
        this.xMax = xMax;
        this.floatingTimeCoeff = floatingTimeCoeff;
        this.sizeCoeff = sizeCoeff;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof RendererConfig) {
                RendererConfig rendererConfig = (RendererConfig) obj;
                if (Float.compare(this.xMax, rendererConfig.xMax) == 0
                        && Float.compare(this.floatingTimeCoeff, rendererConfig.floatingTimeCoeff) == 0
                        && Float.compare(this.sizeCoeff, rendererConfig.sizeCoeff) == 0) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes (bits(xMax) * 31 + bits(floatingTimeCoeff)) * 31 + bits(sizeCoeff) in int
        // arithmetic, which may overflow and wrap without harm to the hash.
        return Float.floatToIntBits(this.sizeCoeff)
                + ((Float.floatToIntBits(this.floatingTimeCoeff)
                   + (Float.floatToIntBits(this.xMax) * 31))
                   * 31);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("Config(xMax=");
        stringBuilder.append(this.xMax);
        stringBuilder.append(", floatingTimeCoeff=");
        stringBuilder.append(this.floatingTimeCoeff);
        stringBuilder.append(", sizeCoeff=");
        stringBuilder.append(this.sizeCoeff);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
