/*
 * Builds colon-joined bundle keys; for example, packKey("size", "base") gives "size:base".
 */
package keys;

/** Keys of per-pack and per-slice values in asset-pack session bundles. */
public final class BundleKeys {
    public static String packKey(String key, String packName) {
        return key + ":" + packName;
    }

    /**
     * One more colon-separated part, the slice id, follows the pack name.
     */
    public static String sliceKey(String key, String packName, String sliceId) {
        return key + ":" + packName + ":" + sliceId;
    }
}
