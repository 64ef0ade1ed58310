/*
 * Because rows keep the ordinal, NOT_SEEN is 0, LIKED is 1 and DISLIKED is 2.
 */
package app.quotes;

/** A quote's state; stored as its ordinal in the quoteStatus column. */
public enum QuoteStatus {
    NOT_SEEN,
    LIKED,
    DISLIKED
}
