package text;

public abstract class BaseDelegate {
    /**
     * The direction algorithm; null means isEnabled() alone decides.
     */
    public final FirstStrongAlgorithm algorithm;

    public BaseDelegate(FirstStrongAlgorithm algorithm) {
        this.algorithm = algorithm;
    }

    public abstract boolean isEnabled();

    public final boolean dispatch(CharSequence charSequence, int count) {
        // count may equal the length; null text, negative count or count past the end throws.
        if (charSequence == null || count < 0 || charSequence.length() - count < 0) {
            throw new IllegalArgumentException();
        }
        FirstStrongAlgorithm algorithm = this.algorithm;
        // Delegates built with a null algorithm always answer isEnabled().
        if (algorithm == null) {
            return isEnabled();
        }
        int result = algorithm.checkRtl(charSequence, count);
        // Result 0 means true and 1 means false; any other result falls back to isEnabled().
        return result != 0 ? result != 1 ? isEnabled() : false : true;
    }
}
