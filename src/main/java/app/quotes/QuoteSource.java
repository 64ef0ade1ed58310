/*
 * The ordinal is what gets stored, so reordering the constants would change what saved rows mean.
 */
package app.quotes;

/** Where a quote comes from: the bundled list or the user; stored as its ordinal. */
public enum QuoteSource {
    INTERNAL,
    EXTERNAL
}
