/*
 * Immutable row model that FunctionWrapper's kind-0 mapping turns into a QuoteItem card.
 */
package quote;

import app.quotes.QuoteSource;
import app.quotes.QuoteStatus;

/** One row of the quotes table. */
public final class Quote {

    /**
     * MyQuestionItemClickListener passes this id to removeQuoteById after deleting the row.
     */
    public final int quoteId;
    public final String quoteText;
    public final QuoteStatus status;
    public final QuoteSource source;

    public Quote(int quoteId, String quoteText, QuoteStatus status, QuoteSource source) {
        this.quoteId = quoteId;
        this.quoteText = quoteText;
        this.status = status;
        this.source = source;
    }
}
