/*
 * Shared Function1 objects for stream map and filter steps, chosen by the kind field. All four
 * mapper names point at the one kind-0 object, the two unseen filters share kind 1, and the two
 * retry filters share kind 2. Identity therefore cannot tell a question step from a quote step.
 */
package functions;

import app.questions.QuestionStatus;
import app.quotes.QuoteStatus;
import cards.QuoteItem;
import items.QuestionItem;
import kotlin.jvm.functions.Function1;
import question.Question;
import quote.Quote;

/**
 * The stream steps of the decks and the home screen. Kind 0 maps a stored Question to a
 * QuestionItem and a Quote to a QuoteItem, kind 1 keeps the cards not seen yet, kind 2 keeps all.
 */
public final class FunctionWrapper implements Function1 {
    public static final FunctionWrapper INSTANCE = new FunctionWrapper(0);
    public static final FunctionWrapper QUESTION_MAPPER = INSTANCE;
    public static final FunctionWrapper QUESTION_RETRY_MAPPER = INSTANCE;
    public static final FunctionWrapper QUOTE_MAPPER = INSTANCE;
    public static final FunctionWrapper QUOTE_RETRY_MAPPER = INSTANCE;
    public static final FunctionWrapper QUESTION_FILTER = new FunctionWrapper(1);
    public static final FunctionWrapper QUOTE_FILTER = QUESTION_FILTER;
    public static final FunctionWrapper QUESTION_RETRY_FILTER = new FunctionWrapper(2);
    public static final FunctionWrapper QUOTE_RETRY_FILTER = QUESTION_RETRY_FILTER;

    public final int kind;

    public FunctionWrapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object obj) {
        switch (kind) {
            case 0:
                // Anything that is not a Question is cast to Quote, so any other type fails with
                // ClassCastException.
                if (obj instanceof Question) {
                    Question question = (Question) obj;
                    return new QuestionItem(question.questionId, question.questionText, question.status, question.source);
                }
                Quote quote = (Quote) obj;
                return new QuoteItem(quote.quoteId, quote.quoteText, quote.status, quote.source);
            case 1:
                // Returns a Boolean for filter steps; as in mapping, anything that is not a
                // QuestionItem is cast to QuoteItem.
                if (obj instanceof QuestionItem) {
                    return ((QuestionItem) obj).status == QuestionStatus.NOT_SEEN;
                }
                return ((QuoteItem) obj).status == QuoteStatus.NOT_SEEN;
            // Every kind other than 0 and 1 passes every item, which is how the retry filters keep
            // cards that were already seen.
            default:
                return true;
        }
    }
}
