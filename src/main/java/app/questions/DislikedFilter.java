/*
 * Yields a boxed Boolean for one item, reading it as a question when type is 0 and as a quote for
 * any other type, then testing status or id as byStatus dictates.
 */
package app.questions;

import items.QuestionItem;

import cards.QuoteItem;

import app.questions.QuestionStatus;
import app.quotes.QuoteStatus;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DislikedFilter extends Lambda implements Function1 {
    /**
     * Any value other than 0 takes the quote branch, so an item of the other kind fails its cast.
     */
    public final int type;
    public final boolean byStatus;

    public DislikedFilter(int type, boolean byStatus) {
        super(1);
        this.type = type;
        this.byStatus = byStatus;
    }

    /**
     * When filtering by status, keeps items that are not disliked; otherwise keeps items with a positive id.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object item) {
        boolean result;
        switch (type) {
            case 0:
                QuestionItem questionItem = (QuestionItem) item;
                // Enum compareTo is zero only for the same constant; in the id test, id 0 gives
                // false and id 5 gives true.
                if (byStatus ? questionItem.status.compareTo(QuestionStatus.DISLIKED) != 0 : questionItem.id > 0L) {
                    result = true;
                } else {
                    result = false;
                }
                return Boolean.valueOf(result);
            default:
                QuoteItem quoteItem = (QuoteItem) item;
                if (byStatus ? quoteItem.status.compareTo(QuoteStatus.DISLIKED) != 0 : quoteItem.id > 0L) {
                    result = true;
                } else {
                    result = false;
                }
                return Boolean.valueOf(result);
        }
    }
}
