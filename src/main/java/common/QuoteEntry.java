/*
 * Immutable holder of a quote's text and its stored creation date, both set once.
 */
package common;

/** The quote picked for a day, as stored in the loveQuote table. */
public final class QuoteEntry {
    public final String quoteText;
    public final String createDate;

    public QuoteEntry(String quoteText, String createDate) {
        this.quoteText = quoteText;
        this.createDate = createDate;
    }
}
