package text;

public abstract class BaseDelegate {
    /**
     * The direction algorithm; null means isEnabled() alone decides.
     */
    public final FirstStrongAlgorithm delegate;

    public BaseDelegate(FirstStrongAlgorithm algorithm) {
        this.delegate = algorithm;
    }

    public abstract boolean isEnabled();

    public final boolean dispatch(CharSequence charSequence, int i) {
        // i may equal the length; null text, negative i or i past the end throws.
        if (charSequence == null || i < 0 || charSequence.length() - i < 0) {
            throw new IllegalArgumentException();
        }
        FirstStrongAlgorithm algorithm = this.delegate;
        // Delegates built with a null algorithm always answer isEnabled().
        if (algorithm == null) {
            return isEnabled();
        }
        int result = algorithm.checkRtl(charSequence, i);
        // Result 0 means true and 1 means false; any other result falls back to isEnabled().
        return result != 0 ? result != 1 ? isEnabled() : false : true;
    }
}
