/*
 * Keeps fixed integer id arrays as public static fields, one per styled element kind, for code
 * elsewhere to pass when resolving attributes. The arrays are mutable, so their order and contents
 * must be left as they are.
 */
package resources;

// Attribute id arrays used when reading styled attributes.
public abstract class StyleableAttrs {
    public static final int[] colorStateListItemAttrs = {16843173, 16843551, 16844359, 2130968619, 2130969084};
    public static final int[] fontFamilyAttrs = {2130968993, 2130968994, 2130968995, 2130968996, 2130968997, 2130968998, 2130968999};
    public static final int[] fontFamilyFontAttrs = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968991, 2130969000, 2130969001,
            2130969002, 2130969562};
    public static final int[] gradientColorAttrs = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
            16844048, 16844049, 16844050, 16844051};
    /**
     * Its first id is the same as the first id in colorStateListItemAttrs.
     */
    public static final int[] gradientColorItemAttrs = {16843173, 16844052};
}
