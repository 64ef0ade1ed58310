/*
 * Scans the first count characters and returns as soon as one has a strong direction, so later
 * characters never matter.
 */
package text;

/**
 * Text direction by the first strong character, as BaseDelegate.dispatch reads it: 0 = RTL,
 * 1 = LTR, 2 = no strong character.
 */
public final class FirstStrongAlgorithm {
    public static final FirstStrongAlgorithm INSTANCE = new FirstStrongAlgorithm();

    public int checkRtl(CharSequence cs, int count) {
        // count must not exceed cs.length() or charAt throws, and a count of 0 returns 2. For
        // "12ab" the digits are weak and skipped, and 'a' gives 1.
        for (int i = 0; i < count; i++) {
            switch (Character.getDirectionality(cs.charAt(i))) {
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                    return 1;
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                    return 0;
            }
        }
        return 2;
    }
}
