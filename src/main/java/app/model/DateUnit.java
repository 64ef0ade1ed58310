/*
 * The units run from largest to smallest, so ordinal order is size order.
 */
package app.model;

/** The unit a span is counted in. */
public enum DateUnit {
    YEAR, MONTH, DAY, HOUR, MINUTE, SECOND
}
