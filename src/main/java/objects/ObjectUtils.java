/*
 * Returns true when both arguments are null or a.equals(b).
 */
package objects;

/** Null-safe equality (play-services-basement's Objects.equal). */
public final class ObjectUtils {
    public static boolean equal(Object a, Object b) { return com.google.android.gms.common.internal.Objects.equal(a, b); }
}
