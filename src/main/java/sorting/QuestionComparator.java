/*
 * Compares two cards by their source fields, using the source's own compareTo. It casts to
 * QuestionItem when kind is 5 and to QuoteItem otherwise, so the other card type throws
 * ClassCastException.
 */
package sorting;

import cards.QuoteItem;
import items.QuestionItem;

import java.util.Comparator;

/**
 * Orders deck cards by source, bundled ones before the user's own. Kind 5 compares QuestionItems,
 * any other kind QuoteItems.
 */
public final class QuestionComparator implements Comparator<Object> {
    public final int kind;

    public QuestionComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        if (kind == 5) {
            return ((QuestionItem) a).source.compareTo(((QuestionItem) b).source);
        }
        return ((QuoteItem) a).source.compareTo(((QuoteItem) b).source);
    }
}
