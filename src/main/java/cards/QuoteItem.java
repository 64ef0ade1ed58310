/*
 * id, text and source are final, while status is the only field that can be reassigned; because it
 * is public, every holder of the item sees the change.
 */
package cards;

import app.quotes.QuoteSource;
import app.quotes.QuoteStatus;

/** A quote as a card of the deck; its status changes as the user swipes. */
public final class QuoteItem {

    public final long id;
    public final String text;
    public QuoteStatus status;
    public final QuoteSource source;

    public QuoteItem(long id, String text, QuoteStatus status, QuoteSource source) {
        this.id = id;
        this.text = text;
        this.status = status;
        this.source = source;
    }
}
