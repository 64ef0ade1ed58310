package app.questions;

import questionitems.QuestionItem;

import quoteitems.QuoteItem;

import questiondata.QuestionStatus;
import quotedata.QuoteStatus;

import functions.Transform;
import lambdas.Key;

/**
 * Type 0 treats the input as a QuestionItem and any other value as a QuoteItem. An object of
 * another type throws ClassCastException.
 */
public final class DislikedFilter extends Key implements Transform {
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
    @Override // functions.Transform
    public final Object transform(Object obj) {
        boolean result;
        int i = this.type;
        boolean byStatus = this.byStatus;
        switch (i) {
            case 0:
                QuestionItem questionItem = (QuestionItem) obj;
                // compareTo on an enum is zero only for the same constant, so every status except
                // DISLIKED is kept. In id mode, an id of 0 or below is dropped.
                if (byStatus ? questionItem.status.compareTo(QuestionStatus.DISLIKED) != 0 : questionItem.id > 0L) {
                    result = true;
                } else {
                    result = false;
                }
                return Boolean.valueOf(result);
            default:
                QuoteItem quoteItem = (QuoteItem) obj;
                if (byStatus ? quoteItem.status.compareTo(QuoteStatus.DISLIKED) != 0 : quoteItem.id > 0L) {
                    result = true;
                } else {
                    result = false;
                }
                return Boolean.valueOf(result);
        }
    }
}
